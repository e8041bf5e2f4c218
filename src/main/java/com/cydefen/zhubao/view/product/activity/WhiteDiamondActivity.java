/*
 * Lists white-diamond query results in a two-column pull-to-refresh grid, filtered by the
 * "sdetailid" and "wid" intent extras. The page field is shared by the refresh listeners and
 * initData. Pulling down resets it to 1 and reloads, and pulling up requests the current page.
 * Each successful response either replaces the adapter's data (page 1) or appends to it, then
 * advances page. loadView reads the extras and creates the presenter and adapter that initData
 * uses, so it must run before any load.
 */
package com.cydefen.zhubao.view.product.activity;

import android.widget.GridView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Product;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.product.adapter.GridProductAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class WhiteDiamondActivity extends BaseTitleActivity {
    private PullToRefreshGridView gridView;
    private ProductPresenter presenter;
    private GridProductAdapter adapter;
    private int page = 1;
    private String sdetailid;
    private int wid;

    @Override
    protected void initView() {
        super.initView();
        gridView = (PullToRefreshGridView) findViewById(R.id.gridView);
        gridView.getRefreshableView().setNumColumns(2);
        // Spacing is given in dp and converted to pixels for the current screen density.
        gridView.getRefreshableView().setHorizontalSpacing(DensityUtil.dip2px(10));
        gridView.getRefreshableView().setVerticalSpacing(DensityUtil.dip2px(10));
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("白钻查询");
        sdetailid = getIntent().getStringExtra("sdetailid");
        wid = getIntent().getIntExtra("wid", 0);

        presenter = new ProductPresenter(this);
        adapter = new GridProductAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.selectWhiteDiamondsResult(sdetailid, wid, page, new OnRequestListener<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> object) {
                if (page == 1) {
                    adapter.setData(object);
                } else {
                    adapter.addData(object);
                }
                // page always points at the next page to fetch: after pages 1 and 2 succeed it is
                // 3, so the next pull-up asks for page 3.
                page++;
                gridView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // page is left unchanged on failure, so the next pull-up retries the same page.
                // Both callbacks end the refresh so the spinner stops.
                gridView.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_gridview;
    }
}
