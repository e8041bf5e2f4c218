/*
 * Shows one titled row per spec property, each with a grid of that property's details. It keeps
 * one child adapter per property id, so each grid's choice lives outside the recycled row views.
 * getView looks up or creates the child for a row and attaches it to the row's grid, and
 * getCheckDataMap later reads every cached child to report the chosen detail per property.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.WhiteDiamondBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.util.Map;
import java.util.TreeMap;

public class DeamondQueryAdapter extends InitializedBaseAdapter<WhiteDiamondBean.BHomeProductBean.SpecPropertiesBean> {

    /**
     * Keyed by property id. A TreeMap, so getCheckDataMap reports properties in ascending id
     * order. Entries are added only as rows are bound and are never removed.
     */
    private Map<Integer,DeamondQueryitemAdapter>adapters=new TreeMap<>();
    public DeamondQueryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View contentView, WhiteDiamondBean.BHomeProductBean.SpecPropertiesBean item) {
        ViewHolder viewHolder;
        if (contentView==null){
            viewHolder=new ViewHolder();
            contentView=inflater.inflate(R.layout.adapter_deamond_query,null,false);
            viewHolder.gridView=(GridView) contentView.findViewById(R.id.gridView);
            viewHolder.title=(TextView) contentView.findViewById(R.id.title);
            contentView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)contentView.getTag();
        }
        DeamondQueryitemAdapter adapter;
        // Reusing the cached child keeps the user's pick when a row scrolls away and back. Items
        // with the same id share one child adapter.
        if (adapters.get(item.getId())==null){
              adapter=new DeamondQueryitemAdapter(context,item.getDetails());
              adapters.put(item.getId(),adapter);
        }else{
            adapter=adapters.get(item.getId());
        }
        viewHolder.title.setText(item.getName());
        viewHolder.gridView.setAdapter(adapter);
        return contentView;
    }

    /**
     * Maps each property id to the detail id chosen in its child, for example {3→12, 8→40}.
     * Properties whose rows were never bound are absent.
     */
    public  Map<Integer,Integer> getCheckDataMap(){
        TreeMap<Integer,Integer> checkedDatasMap=new TreeMap<>();
        for (Map.Entry<Integer,DeamondQueryitemAdapter> entry:adapters.entrySet()){
            checkedDatasMap.put(entry.getKey(),entry.getValue().getCurrentCheckedId());
        }
        return checkedDatasMap;
    }
    private class ViewHolder{
        GridView gridView;
        TextView title;
    }
}
