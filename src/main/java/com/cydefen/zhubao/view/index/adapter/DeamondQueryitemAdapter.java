/*
 * Lists the details of one spec property as check boxes and tracks a single chosen position.
 * Ticking a box makes its position current and refreshes the list, so every other box is drawn
 * unticked. getCurrentCheckedId turns that position into the detail's id for the parent adapter's
 * map.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.WhiteDiamondBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.util.List;

public class DeamondQueryitemAdapter extends InitializedBaseAdapter<WhiteDiamondBean.BHomeProductBean.SpecPropertiesBean.DetailsBean> {

    /**
     * A position within data, not an id. It starts at 0, so the first detail counts as chosen
     * until the user ticks another.
     */
    private int currentChecked;

    public void setCurrentChecked(int currentChecked) {
        this.currentChecked = currentChecked;
        // Rebinding every row lets getView untick the box that was chosen before.
        notifyDataSetChanged();
    }

    public int getCurrentCheckedId() {
        // Reads the detail at currentChecked. With the default 0 this is the first detail.
        return getItem(currentChecked).getId();
    }

    public DeamondQueryitemAdapter(Context context,List<WhiteDiamondBean.BHomeProductBean.SpecPropertiesBean.DetailsBean> data) {
        super(context);
        this.data=data;
    }

    public interface OnItemCheckedListener{
        void onItemChecked(int checkedId);
    }


    @Override
    protected View getView(final int position, View contentView, WhiteDiamondBean.BHomeProductBean.SpecPropertiesBean.DetailsBean item) {
        ViewHolder viewHolder;
        if (contentView==null){
            contentView=inflater.inflate(R.layout.adapter_design_item,null,false);
            viewHolder=new ViewHolder();
            viewHolder.itemName=(CheckBox)contentView.findViewById(R.id.itemName);
            viewHolder.parentView = contentView.findViewById(R.id.parentView);
            contentView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)contentView.getTag();
        }

        // Only the row at currentChecked is ticked. Every other row is set unticked explicitly,
        // because a recycled view may still carry an earlier tick.
        if (currentChecked==position){
            viewHolder.itemName.setChecked(true);
        }else{
            viewHolder.itemName.setChecked(false);
        }

        viewHolder.itemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unticking is ignored, so the choice changes only when another box is ticked.
                if(isChecked){
                    setCurrentChecked(position);
                }
            }
        });

        viewHolder.itemName.setText(item.getName());
        return contentView;
    }


    private class ViewHolder{
        CheckBox itemName;
        View parentView;
    }

}
