/*
 * Shows the current user's team partners in a pull-to-refresh list. loadView creates the presenter
 * and the adapter and attaches a refresh listener that calls initData. initData asks the presenter
 * for the partner list and replaces the adapter's data on success. On both success and failure it
 * ends the refresh indicator, so a pull never stays spinning.
 */
package com.cydefen.zhubao.view.mineteam.activity;

import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Partner;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.mineteam.adapter.MineTeamAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MineTeamActivity extends BaseTitleActivity {
    private PullToRefreshListView listView;
    private PersonPresenter presenter;
    private MineTeamAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        // The cast relies on the shared refresh-list layout from getLayoutId holding a
        // PullToRefreshListView with this id.
        listView = (PullToRefreshListView) findViewById(R.id.listView);

    }

    @Override
    protected void loadView() {
        super.loadView();
        // The presenter must exist before initData runs, and both the first load and every pull
        // use it.
        presenter = new PersonPresenter(this);
        setTitle("我的团队");
        adapter = new MineTeamAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reruns the same request as the first load, so the whole list is fetched
                // again and replaced rather than appended.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.mypartner(new OnRequestListener<List<Partner>>() {
            @Override
            public void onRequestSuccess(List<Partner> object) {
                // The pull indicator is cleared here and in the failure callback below.
                adapter.setData(object);
                listView.onRefreshComplete();
            }

            @Override
            public void onRequestFailed(String errorReason) {
                // The base listener's failure handling runs first, and then the pull indicator is
                // stopped.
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
