/*
 * Lists reviews for one product code in a pull-to-refresh list, one page per request. The page
 * field is shared between the refresh callbacks and initData. Pulling down resets it to 1 and
 * reloads; pulling up increments it and fetches the next page. The response replaces the adapter's
 * data when page is 1 and extends it otherwise.
 */
package com.cydefen.zhubao.view.product.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.EvluateBean;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.product.adapter.ProdRemarkAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProductRemarkActivity extends BaseTitleActivity {

    private PullToRefreshListView listView;
    private ProdRemarkAdapter adapter;
    private ProductPresenter presenter;
    private String pcode;
    /**
     * Page number of the next request, starting at 1.
     */
    private int page=1;

    @Override
    protected void initView() {
        super.initView();
        listView=(PullToRefreshListView)findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("评论");
        presenter=new ProductPresenter(this);
        pcode=getIntent().getStringExtra("pcode");
        adapter=new ProdRemarkAdapter(this);
        listView.setAdapter(adapter);
        // BOTH enables pulling down to reload and pulling up to load more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                initData();
            }
        });

    }

    /**
     * The "pcode" extra is the only input, and loadView reads it back under the same key.
     */
    public static Intent getStartIntent(Context context,String pcode){
        Intent intent=new Intent(context,ProductRemarkActivity.class);
        intent.putExtra("pcode",pcode);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.queryEvaluate(page, pcode, new OnRequestListener<EvluateBean>() {
            @Override
            public void onRequestSuccess(EvluateBean object) {
                // Page 1 replaces the list, so a pull-down discards earlier pages; later pages are
                // appended, so pages 1, 2 and 3 show their rows in that order.
                if(page==1){
                    adapter.setData(object.getList());
                }else{
                    adapter.addData(object.getList());
                }
                // Called on both success and failure so the refresh indicator always stops.
                listView.onRefreshComplete();


            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // A failed pull-up leaves the counter on the last page shown, so the next pull-up asks again.
                if(page>1){
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
