/*
 * Shows the banks fetched through BankCardPresenter and returns the one the user taps. A pull to
 * refresh reloads the list. A tap puts the bank's id and name into the result Intent and closes
 * the screen with RESULT_OK, which AddBankCardActivity reads under request code 582.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BankTypeItem;
import com.cydefen.zhubao.presenter.BankCardPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.person.adapter.BankTypeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class BankTypeActivity extends BaseTitleActivity {
    private BankTypeAdapter adapter;
    private PullToRefreshListView listView;
    private BankCardPresenter presenter;
    @Override
    protected void loadView() {
        super.loadView();
        setTitle("选择银行");
        adapter = new BankTypeAdapter(this);
        // listView must already have been found in initView, or this call fails.
        listView.setAdapter(adapter);
        presenter = new BankCardPresenter(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions from the pull-to-refresh list count its header row, so the first bank
                // arrives as i = 1 and maps to adapter index 0.
                BankTypeItem bank = adapter.getItem(i-1);
                Intent intent = new Intent();
                // The keys "bankId" and "bankName" are the ones AddBankCardActivity reads.
                intent.putExtra("bankId",bank.getId());
                intent.putExtra("bankName",bank.getBankname());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getBankTypes(new OnRequestListener<List<BankTypeItem>>() {
            @Override
            public void onRequestSuccess(List<BankTypeItem> object) {
               adapter.setData(object);
                // Ends the refresh indicator started by a pull; it is called only after a
                // successful load.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
