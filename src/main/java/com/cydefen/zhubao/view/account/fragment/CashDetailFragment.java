/*
 * Shows a paged, pull-to-refresh list of CashDetail records fetched through PersonPresenter for
 * the isout value given at creation. newInstance stores isout in the arguments and getBundleValue
 * reads it back. loadView attaches the adapter and creates the presenter, and initData fetches one
 * page. Pull-down resets the shared page counter to 1 and reloads, while pull-up fetches the next
 * page. loadView must have run before initData, since initData uses presenter.
 */
package com.cydefen.zhubao.view.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.CashDetail;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.view.account.adapter.CashDetailAdapter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CashDetailFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private CashDetailAdapter adapter;
    private PersonPresenter presenter;

    /**
     * Next page to request; it starts at 1 and is advanced only after a successful load.
     */
    private int page = 1;

    private int isout;

    @Override
    protected void initView(final View view) {
        super.initView(view);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        adapter = new CashDetailAdapter(getActivity());
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the reload makes the success handler replace the list rather
                // than append to it.
                page = 1;
                initData(view);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page was already advanced by the last success, so this asks for the following
                // page; after a failure it retries the same one.
                initData(view);
            }
        });
    }

    public static CashDetailFragment newInstance(int isout){
        Bundle bundle = new Bundle();
        bundle.putInt("isout",isout);
        CashDetailFragment fragment = new CashDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // getInt returns 0 when the key is absent, so the query then runs with isout 0.
        isout = bundle.getInt("isout");
    }

    @Override
    protected void loadView(View view) {
        super.loadView(view);
        listView.setAdapter(adapter);
        presenter = new PersonPresenter(this);
        // BOTH enables the pull-down and pull-up gestures handled in initView.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        presenter.customerMoneyDetail(page,isout, new OnRequestListener<List<CashDetail>>() {
            @Override
            public void onRequestSuccess(List<CashDetail> object) {
                // Example: page 1 loads and page becomes 2; pull-up then loads page 2, appends it,
                // and page becomes 3.
                if (page == 1){
                    adapter.setData(object);
                }else {
                    adapter.addData(object);
                }
                page ++;
                listView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // Both outcomes end the refresh, so the indicator stops even when the request
                // fails.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
