/*
 * Lets the user pick a carat range and spec options, then opens WhiteDiamondActivity with them.
 * One request, sent the first time the window gains focus, fills both the carat popup's adapter
 * and the spec list adapter. showChooseCarat and toQuery are click handlers: picking a range
 * stores its id in wid and shows its bounds, and toQuery refuses to continue until wid is
 * non-zero.
 */
package com.cydefen.zhubao.view.index.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.WhiteDiamondBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.index.adapter.CaratAdapter;
import com.cydefen.zhubao.view.index.adapter.DeamondQueryAdapter;
import com.cydefen.zhubao.view.product.activity.WhiteDiamondActivity;

import java.util.Map;

public class DeamondQueryActivity extends BaseTitleActivity {


    private TextView startCarat;
    private TextView endCarat;
    private View toChooseCarat;
    private ListView listView;

    private IndexPresenter presenter;
    private CaratAdapter caratAdapter;
    private DeamondQueryAdapter adapter;

    /**
     * Id of the chosen carat range; the default 0 means no range has been picked yet and blocks
     * toQuery.
     */
    private int wid;

    @Override
    protected void initView() {
        super.initView();
        startCarat = (TextView) findViewById(R.id.startCarat);
        endCarat = (TextView) findViewById(R.id.endCarat);
        toChooseCarat = findViewById(R.id.toChooseCarat);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("白钻查询");
        presenter = new IndexPresenter(this);
        adapter = new DeamondQueryAdapter(this);
        caratAdapter = new CaratAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Guards onWindowFocusChanged so the query runs only once, not each time the window regains
     * focus.
     */
    private boolean firstComing = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus && firstComing){
            firstComing = false;
            presenter.getWhiteDiamondQuery(new OnRequestListener<WhiteDiamondBean>() {
                @Override
                public void onRequestSuccess(WhiteDiamondBean object) {
                    // One response feeds both lists: the carat ranges go to the popup adapter and
                    // the product's spec properties to the main list.
                    caratAdapter.setData(object.getBWeights());
                    adapter.setData(object.getBHomeProduct().getSpecProperties());
                }
            });
        }
    }

    public void toQuery(View view){
        if(wid == 0){
            showToast("请选择克拉段");
        }else{
            // Each entry pairs a spec key with its checked value, as kept by the adapter.
            Map<Integer,Integer> dataMap = adapter.getCheckDataMap();
            StringBuilder idSb = new StringBuilder();
            StringBuilder valueSb = new StringBuilder();
            // flag counts entries so a comma goes before every entry except the first; for entries
            // 3=12 and 5=20 in that iteration order, idSb becomes "3,5" and valueSb "12,20".
            int flag = 0;
            for(Map.Entry entry : dataMap.entrySet()){
                if(flag != 0){
                    idSb.append(",");
                    valueSb.append(",");
                }
                flag++;
                idSb.append(entry.getKey());
                valueSb.append(entry.getValue());
            }
            Intent intent = new Intent(this,WhiteDiamondActivity.class);
            // Only the joined values and the range id travel to the result screen.
            intent.putExtra("sdetailid",valueSb.toString());
            intent.putExtra("wid",wid);
            startActivity(intent);

            Log.i("toQuery",idSb.toString() + ":" + valueSb.toString());
        }
    }

    public void showChooseCarat(View view){
        // The popup is anchored below toChooseCarat and reuses caratAdapter, which already holds
        // the ranges from the first-focus request.
        View popView = PopupUtil.showAsDrawDown(getActivity(),R.layout.pop_list,toChooseCarat);
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(caratAdapter);
        // Tapping the popup's parentView closes it without changing the selection.
        popView.findViewById(R.id.parentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.dismissPop();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WhiteDiamondBean.BWeightsBean caratRange = caratAdapter.getData().get(position);
                // The range name must hold two bounds separated by "~"; for "0.3~0.5" the start
                // field shows "0.3" and the end field "0.5".
                String[] carats = caratRange.getName().split("~");
                startCarat.setText(carats[0]);
                endCarat.setText(carats[1]);
                wid = caratRange.getId();
                PopupUtil.dismissPop();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_query;
    }
}
