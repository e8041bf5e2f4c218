/*
 * Shows one titled row per customization option with a grid of its details, and records which
 * detail the user picks for each option. Each bind builds a fresh DesighItemAdapter and restores
 * its tick from checkedItem. The child's listener writes each new pick back into that map.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.CustomizationBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.util.TreeMap;

public class DesighAdapter extends InitializedBaseAdapter<CustomizationBean> {

    /**
     * Maps option id to chosen detail id. It holds only options whose detail the user has ticked.
     */
    private TreeMap<Integer, Integer>checkedItem = new TreeMap<>();

    public DesighAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View contentView, final CustomizationBean item) {
         ViewHolder viewHolder;
        if (contentView==null){
            viewHolder=new ViewHolder();
            contentView=inflater.inflate(R.layout.adapter_desigh,null,false);
            viewHolder.title=(TextView)contentView.findViewById(R.id.title);
            viewHolder.itemGrid=(GridView) contentView.findViewById(R.id.itemGrid);
            contentView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)contentView.getTag();
        }

        // A new child adapter is built on every bind, so it is given the choice already recorded
        // in checkedItem: the rebound row ticks the option that will be sent.
        DesighItemAdapter adapter=new DesighItemAdapter(context,item.getDetails());
        Integer chosenId=checkedItem.get(item.getId());
        // Finds the index of the recorded detail id. For example, details with ids [5,7,9] and a
        // recorded 7 give setCurrentChecked(1). A null chosenId skips the loop, so no box is
        // ticked.
        for (int i=0;chosenId!=null&&i<item.getDetails().size();i++){
            if (item.getDetails().get(i).getId()==chosenId){
                adapter.setCurrentChecked(i);
            }
        }
        adapter.setOnItemCheckedListener(new DesighItemAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int checkedId) {
                // item is final here, so the pick is stored under this bind's option. A later pick
                // for the same option replaces the earlier one.
                checkedItem.put(item.getId(),checkedId);
            }
        });
        viewHolder.itemGrid.setAdapter(adapter);
        viewHolder.title.setText(item.getName());
        return contentView;
    }



    private class ViewHolder{
        TextView title;
        GridView itemGrid;

    }

    /**
     * Returns the field itself, so picks made after this call also show in the returned map.
     */
    public TreeMap<Integer, Integer> getCheckedItem() {
        return checkedItem;
    }
}
