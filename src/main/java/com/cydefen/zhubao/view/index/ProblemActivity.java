/*
 * Shows a help-center list: loadView attaches an empty HelpCenterAdapter and creates a presenter,
 * initData asks that presenter for the problem list and fills the adapter on success, and tapping
 * a row opens HelpDetailActivity with that row's id. The adapter and presenter are created in
 * loadView, so they must exist before initData's request or the click handler runs.
 */
package com.cydefen.zhubao.view.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Problem;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.index.activity.HelpDetailActivity;
import com.cydefen.zhubao.view.index.adapter.HelpCenterAdapter;

import java.util.List;

public class ProblemActivity extends BaseTitleActivity {


    private ListView listView;

    private HelpCenterAdapter adapter;
    private IndexPresenter presenter;
    @Override
    protected void initView() {
        super.initView();
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("帮助中心");
        adapter = new HelpCenterAdapter(this);
        listView.setAdapter(adapter);
        presenter = new IndexPresenter(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HelpDetailActivity.class);
                // The item at the tapped position supplies the id that the detail screen reads
                // from the "id" extra.
                intent.putExtra("id",adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getHelpProblem(new OnRequestListener<List<Problem>>() {
            @Override
            public void onRequestSuccess(List<Problem> object) {
                // Replaces the adapter's rows with the fetched problems; the list stays empty
                // until this callback arrives.
                adapter.setData(object);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_list;
    }
}
