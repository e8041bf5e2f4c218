/*
 * Two-column product grid for one category, loaded page by page with pull-to-refresh at both ends.
 * newInstance stores the category id in the arguments, getBundleValue reads it back before the
 * view hooks run, and initData requests the current page from the presenter. The page counter is
 * shared by the refresh callbacks and the response handler. Pulling down resets it to 1 so the
 * response replaces the data, while pulling up keeps it so the response is appended.
 */
package com.cydefen.zhubao.view.classify.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ClassifyProduct;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.adapter.prod.ClassifyProdAdapter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ClassifyProdFragment extends BaseFragment {

    private PullToRefreshGridView gridView;

    /**
     * Next page to fetch, starting at 1; it advances only on a successful response.
     */
    private  int   page=1;

    private  int   typeid;

    private   ClassifyProdAdapter  adapter;

    private  ProductPresenter  presenter;

    public  static  ClassifyProdFragment  newInstance(int typeid){
        Bundle args=new Bundle();
        args.putInt("typeid",typeid);
        ClassifyProdFragment  fragment = new ClassifyProdFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // This expects the arguments written by newInstance; with no arguments the bundle is null.
        typeid=bundle.getInt("typeid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_gridview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        gridView=(PullToRefreshGridView)view.findViewById(R.id.gridView);
    }

    @Override
    protected void loadView(final View view) {
        super.loadView(view);

        adapter=new ClassifyProdAdapter(getActivity());
        gridView.setAdapter(adapter);
        presenter=new ProductPresenter(this);

        gridView.getRefreshableView().setNumColumns(2);
        // The 12 dp spacing is converted to pixels for the screen density.
        gridView.getRefreshableView().setVerticalSpacing(DensityUtil.dip2px(12));
        gridView.getRefreshableView().setHorizontalSpacing(DensityUtil.dip2px(12));

        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page=1;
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
        presenter.getClassifyFirsts(page, typeid, new OnRequestListener<List<ClassifyProduct>>() {
            @Override
            public void onRequestSuccess(List<ClassifyProduct> object) {
                // Example: the first load requests page 1 and replaces the data, and page becomes
                // 2; a pull-up then requests page 2 and appends it, and page becomes 3.
                if(page==1){
                    adapter.setData(object);
                }else{
                    adapter.addData(object);
                }
                page++;
                gridView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                gridView.onRefreshComplete();
            }
        });
    }
}
