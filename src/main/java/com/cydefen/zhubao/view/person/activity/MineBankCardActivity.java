/*
 * Shows the user's bank cards and reloads them when a card is added or changed. loadView sets up
 * the adapter with the "isChoose" flag from the launching Intent and creates the presenter.
 * initData fetches the cards and replaces the adapter's data with the list inside the returned
 * BankCardBean.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BankCardBean;
import com.cydefen.zhubao.presenter.BankCardPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.person.adapter.MineBankAdapter;

public class MineBankCardActivity extends BaseTitleActivity {
    private ListView listView;
    private MineBankAdapter adapter;
    private BankCardPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        this.setTitle("我的银行卡");

        adapter = new MineBankAdapter(this);
        // Defaults to false when no "isChoose" extra was passed.
        adapter.setChoose(getIntent().getBooleanExtra("isChoose",false));
        listView.setAdapter(adapter);

        presenter = new BankCardPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs the presenter created in loadView, so loadView must run first.
        presenter.getBankList(new OnRequestListener<BankCardBean>() {
            @Override
            public void onRequestSuccess(BankCardBean object) {
                adapter.setData(object.getList());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bankcard;
    }

    public void toAddBankCard(View view){
        // Started with no "id" extra, so AddBankCardActivity opens in add mode.
        startActivityForResult(new Intent(this,AddBankCardActivity.class),582);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An added card (here) or an edited one (MineBankAdapter, 582) reloads the list.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
