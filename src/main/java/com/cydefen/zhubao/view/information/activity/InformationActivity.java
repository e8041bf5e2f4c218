/*
 * Shows a paged list of news items that loads more on pull-up and restarts on pull-down, and opens
 * a detail screen for a tapped item. initView finds the list, loadView builds the adapter and
 * presenter and wires the listeners, and initData asks the presenter for the current page. The
 * success callback replaces or appends rows and then advances the page. loadView uses listView, so
 * initView has to run before it.
 */
package com.cydefen.zhubao.view.information.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.SysNews;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.information.adapter.InformationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class InformationActivity extends BaseTitleActivity{

    private PullToRefreshListView listView;
    private InformationAdapter adapter;
    private IndexPresenter presenter;

    /**
     * The next page to request. At 1, a result replaces the list rather than extending it.
     */
    private int page=1;
    @Override
    protected void loadView() {
        super.loadView();
        setTitle("资讯活动");
        adapter=new InformationAdapter(this);
        listView.setAdapter(adapter);
        presenter=new IndexPresenter(this);
        // BOTH enables pull-down, which reloads, and pull-up, which fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Reset before loading, so the success callback replaces the list instead of
                // appending to it.
                page=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                    // Uses the page already advanced by the last success, so this requests the
                    // next page.
                    initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list counts its header row as position 0, so i-1 is the data
                // index. Tapping position 1 opens the first item.
                SysNews data=adapter.getData().get(i-1);
                Intent intent=new Intent(getActivity(), InformationDetailActivity.class);
                // The detail screen reads the item under these "id" and "title" keys.
                intent.putExtra("id",data.getId());
                intent.putExtra("title",data.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        listView=(PullToRefreshListView)findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.sysNews(page, new OnRequestListener<List<SysNews>>() {
            @Override
            public void onRequestSuccess(List<SysNews> object) {
                // Page 1 replaces the data and later pages append. page advances only on success,
                // so a failed pull-up retries the same page.
                if (page==1){
                    adapter.setData(object);
                }else{
                    adapter.addData(object);
                }
                page++;
                // Called on both success and failure, so the refresh indicator always stops.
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
    protected int getLayoutId() {
        return R.layout.layout_refresh_listview;
    }
}
