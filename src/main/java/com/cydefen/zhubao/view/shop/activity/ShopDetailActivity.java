/*
 * Displays one shop's details for the intent extra bid, requested through
 * IndexPresenter.bussinessDetail once the views from initView and the presenter and image adapter
 * from loadView exist. The success callback fills the name, phones, address, rating, review count,
 * shop images and newest review, and stores the coordinates. The View-taking handlers act on that
 * shown state. Two of them dial the phone texts, one starts navigation with the stored coordinates
 * and address text, and one opens ProductRemarkActivity.
 */
package com.cydefen.zhubao.view.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ShopDetail;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.NavigateUtil;
import com.cydefen.zhubao.util.PhoneUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.index.adapter.ImgAdapter;
import com.cydefen.zhubao.view.product.activity.ProductRemarkActivity;
import com.cydefen.zhubao.wedget.BaseRatingBar;

import java.text.SimpleDateFormat;

public class ShopDetailActivity extends BaseTitleActivity {
    private TextView shopPhone;
    private TextView shopPhone2;
    private TextView shopName;
    private BaseRatingBar ratingBar;
    private TextView shopAddress;
    private GridView imgGrid;
    private ImgAdapter adapter;
    private TextView remarkContent;
    private TextView remarkTime;
    private TextView userName;
    private ImageView userHead;
    private View noRemark;
    private TextView evaluateNum;
    private IndexPresenter presenter;
    /**
     * The coordinates stay null until the detail request succeeds, and only toAddress reads them.
     */
    private String lonval;
    private String latval;

    @Override
    protected void initView() {
        super.initView();
        evaluateNum = (TextView) findViewById(R.id.evaluateNum);
        noRemark = findViewById(R.id.noRemark);
        shopPhone = (TextView) findViewById(R.id.shopPhone);
        shopPhone2 = (TextView) findViewById(R.id.shopPhone2);
        remarkContent = (TextView) findViewById(R.id.remarkContent);
        remarkTime = (TextView) findViewById(R.id.remarkTime);
        userName = (TextView) findViewById(R.id.userName);
        userHead = (ImageView) findViewById(R.id.userHead);
        shopAddress = (TextView) findViewById(R.id.shopAddress);
        imgGrid = (GridView) findViewById(R.id.imgGrid);
        ratingBar = (BaseRatingBar) findViewById(R.id.ratingBar);
        shopName = (TextView) findViewById(R.id.shopName);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("店铺详情");
        presenter = new IndexPresenter(this);
        adapter = new ImgAdapter(this);
        imgGrid.setAdapter(adapter);
    }


    /**
     * Dials whatever text the view holds at the time, which is the layout's own text until the
     * detail response arrives.
     */
    public void toCallPhone1(View view) {
        PhoneUtil.dialPhoneNumber(this, shopPhone.getText().toString());
    }

    public void toCallPhone2(View view) {
        PhoneUtil.dialPhoneNumber(this, shopPhone2.getText().toString());
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing bid extra falls back to 0.
        presenter.bussinessDetail(getIntent().getIntExtra("bid", 0), new OnRequestListener<ShopDetail>() {
            @Override
            public void onRequestSuccess(ShopDetail object) {
                shopPhone.setText(object.getPhone());
                shopPhone2.setText(object.getPhones());
                shopAddress.setText(object.getAddressdetail());
                shopName.setText(object.getNickname());
                // The product grade is narrowed to float for the rating bar.
                ratingBar.setRating((float) object.getProductnumgrade());
                lonval = object.getLonval();
                latval = object.getLatval();
                // Puts the evaluation count in parentheses after the user-review label.
                evaluateNum.setText("用户评价（" + object.getBevaluatenum() + "）");
                adapter.setData(object.getBusurl());
                // The empty-review placeholder is visible exactly when there is no review. The
                // review fields below are filled only when a review exists; otherwise they keep
                // their prior content.
                noRemark.setVisibility(object.getBEvaluate() == null?View.VISIBLE:View.GONE);
                ShopDetail.BEvaluateBean item = object.getBEvaluate();
                if (item != null){
                    // The pattern gives a four-digit year, month and day, then the hour on a
                    // 24-hour clock and the minute.
                    remarkTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getCreatetime()));
                    // The reviewer name is read from the shop detail itself, not from the review
                    // item.
                    userName.setText(object.getCusname());
                    remarkContent.setText(item.getContents());
                    ImageUtil.loadImg(getActivity(), userHead, item.getCurl());
                }

            }
        });
    }

    public void toAddress(View view) {
        NavigateUtil.startGuide(this,latval,lonval,shopAddress.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    public void showMoreEvaluate(View view) {
        Intent intent = new Intent(getActivity(), ProductRemarkActivity.class);
        intent.putExtra("pcode", "");
        startActivity(intent);
    }
}
