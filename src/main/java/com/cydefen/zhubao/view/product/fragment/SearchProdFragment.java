/*
 * Shows product search results for a keyword and typeid in a two-column pull-to-refresh grid,
 * loaded page by page through ProductPresenter.showSearch. initView must run before loadView,
 * which needs the grid. loadView must run before initData, which needs the presenter and adapter.
 * The page field is shared: pulling down resets it to 1, and each successful response replaces the
 * grid's data on page 1 or appends it otherwise, then advances the page.
 */
package com.cydefen.zhubao.view.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ProdSearchResult;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.product.adapter.GridProductAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.xutils.common.util.DensityUtil;

public class SearchProdFragment extends BaseFragment {
    private GridProductAdapter adapter;
    private PullToRefreshGridView gridView;
    private ProductPresenter presenter;
    private int typeid;
    /**
     * key is null when the arguments lack a "key" entry, and typeid is 0 when they lack "typeid".
     */
    private String key;
    private int page =1;
    @Override
    protected void initView(View view) {
        super.initView(view);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(DensityUtil.dip2px(10));
        gridView.getRefreshableView().setVerticalSpacing(DensityUtil.dip2px(10));
    }

    @Override
    protected void loadView(final View view) {
        super.loadView(view);
        presenter = new ProductPresenter(this);
        adapter = new GridProductAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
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
        // isup is 0 only for typeid 2, and 1 for every other typeid, including the default 0.
        int isup =1 ;
        if(typeid == 2 ){
            isup = 0;
        }
        presenter.showSearch(page,key, typeid,isup, new OnRequestListener<ProdSearchResult>() {
            @Override
            public void onRequestSuccess(ProdSearchResult object) {
                // Products come from the result's product list. With page 3 pending, a success
                // appends them and moves page to 4.
                if(page == 1){
                    adapter.setData(object.getProducts());
                }else{
                    adapter.addData(object.getProducts());
                }
                page ++ ;
                gridView.onRefreshComplete();
            }
            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // On failure the page stays the same, so a retry asks for it again, while the
                // refresh state is still ended.
                gridView.onRefreshComplete();
            }
        });
    }

    /**
     * The arguments set here are what getBundleValue reads back.
     */
    public static SearchProdFragment newInstance(int typeid,String key){
        Bundle bundle = new Bundle();
        bundle.putInt("typeid",typeid);
        bundle.putString("key",key);
        SearchProdFragment fragment = new SearchProdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        typeid = bundle.getInt("typeid");
        key = bundle.getString("key");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_refresh_gridview;
    }
}
