/*
 * Shows the comments of one news item as a paged pull-to-refresh list, and lets the user add a
 * comment from the keyboard action or the send button. initView finds the views, loadView reads
 * the item id and wires the list and inputs, and initData fetches the current page for that id.
 * After the base reports a finish, onFinish reloads from page 1, so the list is rebuilt from its
 * start.
 */
package com.cydefen.zhubao.view.information.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.SysRemark;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.KeyboardUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.information.adapter.InformationRemarkAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class InformationRemarkActivity extends BaseTitleActivity{


    private EditText remarkContent;
    private PullToRefreshListView listView;
    private View send;

    private InformationRemarkAdapter adapter;
    private IndexPresenter presenter;
    /**
     * The next page to fetch. At 1, a result replaces the list rather than being appended.
     */
    private int page=1;
    /**
     * The item id from the "id" extra, or 0 when absent. Every fetch and every post uses it.
     */
    private int id;
    @Override
    protected void initView() {
        super.initView();
        remarkContent=(EditText)findViewById(R.id.remarkContent);
        listView=(PullToRefreshListView)findViewById(R.id.listView);
        send=findViewById(R.id.send);
    }

    @Override
    protected void loadView() {
        super.loadView();
        adapter=new InformationRemarkAdapter(this);
        presenter=new IndexPresenter(this);
        listView.setAdapter(adapter);
        // Read in loadView, so initData needs loadView to have run first.
        id=getIntent().getIntExtra("id",0);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                page=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                    initData();
            }
        });

        // The keyboard action and the send button both post the input text for this item.
        KeyboardUtil.setKeyboardSearchListener(this, "请输入评论内容", remarkContent, new KeyboardUtil.KeyboardSearchListener() {
            @Override
            public void onSearch(String content) {
                presenter.addSysNewsEvaluates(id,content);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.addSysNewsEvaluates(id,remarkContent.getText().toString());
            }
        });
    }

    @Override
    public void onFinish(Object content) {
        super.onFinish(content);
        // Resets paging so the next result replaces the list instead of appending to it.
        page=1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.sysNewsEvaluates(page, id, new OnRequestListener<List<SysRemark>>() {
            @Override
            public void onRequestSuccess(List<SysRemark> object) {
                // Same page rule as the news list: page 1 replaces and later pages append. page
                // advances only on success, so a failed pull-up retries the same page.
                if (page==1){
                    adapter.setData(object);
                }else{
                    adapter.addData(object);
                }
                listView.onRefreshComplete();
                page++;
            }

            @Override
            public void onRequestFailed(String errorReason) {
                super.onRequestFailed(errorReason);
                // Stops the refresh indicator on failure as well.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_remark;
    }
}
