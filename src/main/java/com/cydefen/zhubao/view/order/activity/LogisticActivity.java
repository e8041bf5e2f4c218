/*
 * Shows shipment tracking for one order. initView looks up the views, loadView attaches a
 * LogisticAdapter and creates the IndexPresenter, and initData asks that presenter for logistics
 * using the "ordercode" extra. On success the tracking entries fill logisticList, and the carrier
 * name and delivery code fill the header.
 */
package com.cydefen.zhubao.view.order.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.LogisticBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.order.adapter.LogisticAdapter;

public class LogisticActivity extends BaseTitleActivity{

    private IndexPresenter presenter;
    private ImageView companyLogo;
    private ListView prodList, logisticList;
    private TextView companyName, deliveryCode;
    private LogisticAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        companyLogo = (ImageView) findViewById(R.id.companyLogo);
        companyName = (TextView) findViewById(R.id.companyName);
        deliveryCode = (TextView) findViewById(R.id.deliveryCode);
        prodList = (ListView) findViewById(R.id.prodList);
        logisticList = (ListView) findViewById(R.id.logisticList);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("查看物流");
        // Relies on initView having already found logisticList; the presenter created here is used
        // by initData, so loadView has to run first.
        adapter = new LogisticAdapter(this);
        logisticList.setAdapter(adapter);
        presenter = new IndexPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getLogistic(getIntent().getStringExtra("ordercode"), new OnRequestListener<LogisticBean>() {
            @Override
            public void onRequestSuccess(LogisticBean object) {
                // Each success replaces the adapter's entries with the detail list from the exp
                // part, while the carrier name and code come from the order part.
                adapter.setData(object.getExp().getDetailVos());
                companyName.setText(object.getOrder().getExpname());
                deliveryCode.setText(object.getOrder().getExpcode());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic;
    }
}
