/*
 * Shows the user's collected products in a pull-to-refresh list that pages through results from
 * ProductPresenter. loadView relies on the list found in initView. initData relies on the
 * presenter created in loadView. The page field decides how each load is used: pulling down resets
 * it to 1 so the response replaces the rows, pulling up keeps it so the rows are appended, and
 * every successful load advances it. Tapping a row opens ProductDetailActivity with that item's
 * name and id.
 */
package com.cydefen.zhubao.view.collect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.CollectBean;
import com.cydefen.zhubao.pojo.CollectItem;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.collect.adapter.CollectProdAdapter;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.util.DensityUtil;

/**
 * 我的收藏
 */

public class MineCollectActivity extends BaseTitleActivity {

    private PullToRefreshListView listView;
    private CollectProdAdapter adapter;
    /**
     * Next page to request, starting at 1. It is reset on pull-down and advanced after each
     * successful load, so its value chooses between replacing and appending rows.
     */
    private int page = 1;
    private ProductPresenter presenter;
    @Override
    protected void initView() {
        super.initView();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("收藏");
        presenter = new ProductPresenter(this);
        adapter = new CollectProdAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ededed")));
        // The divider is half a density-independent pixel converted to screen pixels, so on a
        // density-2 screen it is about one pixel.
        listView.getRefreshableView().setDividerHeight(DensityUtil.dip2px(0.5f));
        // BOTH enables both gestures: pull-down reloads from page 1 and pull-up loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page before the request makes the success callback replace the list
                // rather than append to it.
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions from the pull-to-refresh list count its header row, so position
                // 1 maps to adapter item 0.
                CollectItem item = adapter.getItem(i - 1);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("title", item.getPname());
                intent.putExtra("id", item.getPid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.queryCollectProduct(page, new OnRequestListener<CollectBean>() {
            @Override
            public void onRequestSuccess(CollectBean object) {
                // Page 1 replaces the rows and any later page is appended. For example, after two
                // successful loads page is 3, so the next pull-up appends the third page.
                if (page==1){
                    adapter.setData(object.getList());
                }else {
                    adapter.addData(object.getList());
                }
                // Page is advanced only on success, so a failed load asks for the same page again
                // on the next pull-up.
                page++;
                listView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);

                // The refresh indicator is ended on failure too, so the list does not stay in its
                // refreshing state. The page number is left as it was.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
