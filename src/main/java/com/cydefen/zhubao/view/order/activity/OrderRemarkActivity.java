/*
 * Lets the user rate and review one bought product line, then sends that review. A caller builds
 * the launch Intent with getStartIntent, and loadView reads those extras back to show the product
 * and keep the detail id. submitRemark sends the text, the star rating and that id through
 * OrderPresenter. On success a message dialog appears, and confirming it returns RESULT_OK and
 * closes the screen. loadView uses the views found in initView, so initView must run before it.
 */
package com.cydefen.zhubao.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.wedget.BaseRatingBar;

public class OrderRemarkActivity extends BaseTitleActivity {

    private OrderPresenter presenter;

    private ImageView   prodImage;
    private TextView    prodTitle;
    private TextView    prodSpec;
    private TextView    prodPrice;
    private TextView    prodNum;
    private CheckBox    anonimityRemark;
    private BaseRatingBar    ratingBar;
    private EditText    remarkContent;
    /**
     * Detail id from the launch extras. It falls back to 0 when the extra is absent and is passed
     * unchanged to the review request.
     */
    private int orderdetailId;

    /**
     * The extra keys written here are the ones loadView reads back, so renaming a key on only one
     * side leaves that field at its default.
     */
    public static Intent getStartIntent(Context context, int detailId, String url, String prodName, double price, int prodNum) {
        Intent intent = new Intent(context, OrderRemarkActivity.class);
        intent.putExtra("detailId", detailId);
        intent.putExtra("prodNum", prodNum);
        intent.putExtra("price", price);
        intent.putExtra("url", url);
        intent.putExtra("prodName", prodName);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark_prod;
    }

    @Override
    protected void initView() {
        super.initView();
        anonimityRemark = (CheckBox) findViewById(R.id.anonimityRemark);
        ratingBar       = (BaseRatingBar)     findViewById(R.id.ratingBar);
        remarkContent   = (EditText)          findViewById(R.id.remarkContent);
        prodNum         = (TextView)          findViewById(R.id.prodNum);
        prodPrice       = (TextView)          findViewById(R.id.prodPrice);
        prodSpec        = (TextView)          findViewById(R.id.prodSpec);
        prodTitle       = (TextView)          findViewById(R.id.prodTitle);
        prodImage       = (ImageView)          findViewById(R.id.prodImage);

    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("评价商品");
        presenter = new OrderPresenter(this);
        orderdetailId = getIntent().getIntExtra("detailId", 0);

        ImageUtil.loadImg(this, prodImage, getIntent().getStringExtra("url"));

        prodTitle.setText(getIntent().getStringExtra("prodName"));
        // A double is joined to the text in Java's default form, so a price of 12 shows as ￥12.0
        // and 12.5 as ￥12.5.
        prodPrice.setText("￥" + getIntent().getDoubleExtra("price", 0));
        prodNum.setText("x" + getIntent().getIntExtra("prodNum", 0));

    }

    public void submitRemark(View v) {
        // The float rating is cast to int, which truncates, so 3.5 stars is sent as 3. Only a
        // success callback is supplied here.
        presenter.addEvaluate(remarkContent.getText().toString(), ((int)ratingBar.getRating()), orderdetailId, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                PopupUtil.showMsgDialog(getActivity(), "评论成功",
                        new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // RESULT_OK is set and the screen closed only after the user
                                // confirms the dialog.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }
}
