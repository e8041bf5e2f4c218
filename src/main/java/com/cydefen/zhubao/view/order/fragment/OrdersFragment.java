/*
 * Shows the customer's orders for one order status as a paged pull-to-refresh list. newInstance
 * puts the status in the fragment arguments and getBundleValue reads it back. initView finds the
 * list, loadView creates the presenter and adapter, and initData asks the presenter for the
 * current page. The page counter is shared state: a pull down or onFinish resets it to 1 so the
 * result replaces the list, and a pull up keeps it so the result is appended.
 */
package com.cydefen.zhubao.view.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.OrderBean;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.order.adapter.OrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrdersFragment extends BaseFragment {
    private OrderPresenter presenter;
    private int orderstatus;
    private PullToRefreshListView listView;
    private View view;

    private OrderAdapter adapter;
    /**
     * Next page to request; starts at 1 and goes up by one after each successful load.
     */
    private int page = 1;

    public static OrdersFragment newInstance(int status){
        Bundle bundle = new Bundle();
        // The key must match the one read in getBundleValue; Bundle.getInt returns 0 when the key
        // is absent.
        bundle.putInt("orderstatus",status);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        orderstatus =bundle.getInt("orderstatus");
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Kept so onFinish, which receives no View, can pass one to initData.
        this.view = v;
        listView = (PullToRefreshListView) v.findViewById(R.id.listView);
    }

    @Override
    protected void loadView(final View v) {
        super.loadView(v);
        presenter = new OrderPresenter(this);
        adapter = new OrderAdapter(getActivity(),presenter);
        listView.setAdapter(adapter);
        // BOTH enables pulling down to reload from page 1 and pulling up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData(v);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(v);
            }
        });
    }

    @Override
    protected void initData(View v) {
        super.initData(v);
        presenter.customerOrder(orderstatus, page, new OnRequestListener<OrderBean>() {
            @Override
            public void onRequestSuccess(OrderBean object) {
                // Example: the first load runs with page 1, replaces the list and leaves page at
                // 2; a pull up then requests page 2, appends it and leaves page at 3.
                if (page==1){
                    adapter.setData(object.getPageInfo().getList());
                }else{
                    adapter.addData(object.getPageInfo().getList());
                }
                page++;
                listView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        // Resetting to 1 makes the reload replace the adapter's data instead of appending to it.
        this.page =1;
        initData(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
