/*
 * Lists the user's receiving addresses and reloads them after changes. loadView creates the
 * presenter and adapter, passing the "isChoose" flag from the launching Intent to the adapter.
 * initData fetches the addresses and replaces the adapter's data. The list reloads after onFinish
 * and after any RESULT_OK result, such as a newly added address.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.presenter.AddressPresenter;
import com.cydefen.zhubao.view.address.adapter.AddressAdapter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

import java.util.List;

public class AddressActivity extends BaseTitleActivity {
    private ListView listView;
    private AddressPresenter presenter;

    private AddressAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("收货地址");

        presenter = new AddressPresenter(this);
        adapter = new AddressAdapter(this,presenter);
        // Defaults to false when the launching Intent has no "isChoose" extra.
        adapter.setChoose(getIntent().getBooleanExtra("isChoose",false));
        listView.setAdapter(adapter);
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.queryMyReceivedAddr(new OnRequestListener<List<ReceiveAddress>>() {
            @Override
            public void onRequestSuccess(List<ReceiveAddress> object) {
                adapter.setData(object);
            }
        });
    }

    public void toAddress(View view){
        // AddAddressActivity returns RESULT_OK after a successful add, which triggers the reload
        // in onActivityResult.
        startActivityForResult(new Intent(this, AddAddressActivity.class),583);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started from here that returns RESULT_OK
        // also causes a reload.
        if (resultCode == RESULT_OK ){
            initData();
        }
    }
}
