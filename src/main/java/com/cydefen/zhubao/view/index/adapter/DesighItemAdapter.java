/*
 * Lists one option's details as check boxes, with at most one chosen position, and reports each
 * pick to an optional listener as the detail's id. The parent sets the starting position before
 * attaching the adapter. After that, a change on any box moves the choice there and refreshes the
 * list.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.CustomizationBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.util.List;

public class DesighItemAdapter extends InitializedBaseAdapter<CustomizationBean.DetailsBean> {

    /**
     * -1 means no detail is chosen, so getView ticks no row.
     */
    private int currentChecked=-1;

    public interface OnItemCheckedListener{
        /**
         * Receives the detail's id, not its position in the grid.
         */
        void onItemChecked(int childId);
    }

    public DesighItemAdapter(Context context,List<CustomizationBean.DetailsBean>datas) {
        super(context);
        setData(datas);
    }

    public int getCurrentChecked() {
        return currentChecked;
    }

    public void setCurrentChecked(int currentChecked) {
        // No refresh here. The parent calls this before the adapter is set on its grid, so the
        // first layout already draws the tick.
        this.currentChecked = currentChecked;
    }

    private OnItemCheckedListener listener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getView(final int position, View contentView, final CustomizationBean.DetailsBean item) {
        ViewHolder viewHolder;
        if (contentView==null){
            contentView=inflater.inflate(R.layout.adapter_design_item,null,false);
            viewHolder=new ViewHolder();
            viewHolder.itemName=(CheckBox)contentView.findViewById(R.id.itemName);
            contentView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)contentView.getTag();
        }
        // The reused box still has the listener of its earlier bind: detach it before the tick is set.
        viewHolder.itemName.setOnCheckedChangeListener(null);
        // Only the current position is ticked. Recycled boxes are reset explicitly, and this
        // happens while no listener is attached.
        if (currentChecked==position){
            viewHolder.itemName.setChecked(true);
        }else{
            viewHolder.itemName.setChecked(false);
        }
        viewHolder.itemName.setText(item.getName());
        // Runs when the user ticks or unticks the box. Either way this position becomes current and the
        // listener gets the detail id. The refresh then leaves only this box ticked.
        viewHolder.itemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                currentChecked=position;
                // The listener is optional. Without one, the choice still moves and the grid still
                // refreshes, but nothing is recorded outside this adapter.
                if (listener!=null){
                    listener.onItemChecked(item.getId());
                }
                notifyDataSetChanged();
            }
        });

        return contentView;
    }

    private class ViewHolder{
        CheckBox itemName;
    }
}
