/*
 * Shows products for one typeid and bigclassify pair in a two-column pull-to-refresh grid, loaded
 * page by page through ProductPresenter.bhomeProduct. initView must run before loadView, which
 * needs the grid. loadView must run before initData, which needs the presenter and adapter. The
 * page field is shared by the refresh callbacks and the request callback: pulling down resets it
 * to 1, and each successful response replaces or appends adapter data and then advances it.
 */
package com.cydefen.zhubao.view.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Product;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.product.adapter.GridProductAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ProductFragment extends BaseFragment {
    private GridProductAdapter adapter;
    private PullToRefreshGridView gridView;
    private ProductPresenter presenter;
    /**
     * Both ids are read from the arguments in getBundleValue and are 0 when a key is missing.
     */
    private int typeid;
    private int bigclassify;
    private int page =1;
    @Override
    protected void initView(View view) {
        super.initView(view);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
        gridView.getRefreshableView().setNumColumns(2);
        // Spacing of 10 dp is converted to pixels for the current screen density.
        gridView.getRefreshableView().setHorizontalSpacing(DensityUtil.dip2px(10));
        gridView.getRefreshableView().setVerticalSpacing(DensityUtil.dip2px(10));
    }

    @Override
    protected void loadView(final View view) {
        super.loadView(view);
        presenter = new ProductPresenter(this);
        adapter = new GridProductAdapter(getActivity());
        gridView.setAdapter(adapter);
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page =1;
                initData(view);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                initData(view);
            }

        });

    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        presenter.bhomeProduct(bigclassify, page,typeid, new OnRequestListener<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> object) {
                // Page 1 replaces the shown products. For example, after page 1 loads, page
                // becomes 2, and a pull-up then fetches and appends page 2.
                if(page == 1){
                    adapter.setData(object);
                }else{
                    adapter.addData(object);
                }
                page ++;
                gridView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // Page is not advanced on failure, so the next pull-up requests the same page
                // again; the refresh state is ended either way.
                gridView.onRefreshComplete();
            }
        });
    }

    public static ProductFragment newInstance(int typeid,int bigclassify){
        Bundle bundle = new Bundle();
        bundle.putInt("typeid",typeid);
        bundle.putInt("bigclassify",bigclassify);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        typeid = bundle.getInt("typeid");
        bigclassify = bundle.getInt("bigclassify");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_refresh_gridview;
    }
}
