/*
 * Shows one order line to be returned and sends a return request for it. getStartIntent packs the
 * line's id, title, spec, price and quantity, and loadView shows them and keeps the id. toSubmit
 * sends that id with the typed description through OrderPresenter. The onFinish override shows a
 * confirmation dialog whose confirm button closes the screen. loadView uses the views looked up in
 * initView, so initView must run first.
 */
package com.cydefen.zhubao.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class RefunActivity extends BaseTitleActivity {

    private GridView refunImg;
    private TextView refunDescription;
    private TextView withdrawCount;
    private TextView refunReason;
    private RadioGroup refunType;
    private ImageView prodImage;
    private TextView  prodTitle;
    private TextView prodSpec;
    private TextView prodPrice;
    private TextView prodNum;
    private OrderPresenter presenter;
    /**
     * Order line id from the "id" extra, 0 when absent. It is the only identifier toSubmit sends.
     */
    private int id;

    public static Intent getStartIntent(Context context, int id, String title, String spec,double price, int qty) {
        Intent intent = new Intent(context, RefunActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("spec", spec);
        intent.putExtra("price", price);
        intent.putExtra("qty", qty);
        return intent;
    }
    @Override
    protected void initView() {
        super.initView();
        refunImg = (GridView) findViewById(R.id.refunImg);
        refunDescription = (TextView) findViewById(R.id.refunDescription);
        withdrawCount = (TextView) findViewById(R.id.withdrawCount);
        refunReason = (TextView) findViewById(R.id.refunReason);
        refunType = (RadioGroup) findViewById(R.id.refunType);
        prodNum         = (TextView)          findViewById(R.id.prodNum);
        prodPrice       = (TextView)          findViewById(R.id.prodPrice);
        prodSpec        = (TextView)          findViewById(R.id.prodSpec);
        prodTitle       = (TextView)          findViewById(R.id.prodTitle);
        prodImage       = (ImageView)          findViewById(R.id.prodImage);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("退货");
        presenter = new OrderPresenter(this);
        id = getIntent().getIntExtra("id",0);
        prodTitle.setText(getIntent().getStringExtra("title"));
        prodSpec.setText(getIntent().getStringExtra("spec"));
        // The price renders in Java's default double form, so 99 shows as ￥99.0.
        prodPrice.setText("￥" + getIntent().getDoubleExtra("price", 0));
        prodNum.setText("x" + getIntent().getIntExtra("qty", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refun;
    }

    public void toSubmit(View v) {
        // Only the id and the description text are sent; an empty description goes out as an empty
        // string.
        presenter.addRefund(id,refunDescription.getText().toString());
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        PopupUtil.showMsgDialog(this, "退货申请成功，请耐心等待平台审核", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                finish();
            }
        });
    }
}
