/*
 * Lists suggestion texts, each with a check box, and tracks a single chosen position. A tap
 * anywhere on a row's parent view makes that row current and refreshes the list, so only that row
 * is ticked. getCurrentChecked turns the choice into the suggestion's id.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.SuggestBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class SuggessAdapter extends InitializedBaseAdapter<SuggestBean> {

    /**
     * A position in data, or -1 for none. It is public, so callers can also write it directly,
     * which bypasses the refresh in setCurrentChecked.
     */
    public int currentChecked=-1;
    public SuggessAdapter(Context context) {
        super(context);
    }

    public void setCurrentChecked(int currentChecked) {
        this.currentChecked = currentChecked;
        notifyDataSetChanged();
    }

    public int getCurrentChecked() {
        // Returns 0 when nothing is chosen, otherwise the id at that position. For example,
        // position 2 with ids [4,6,9] returns 9.
        return currentChecked==-1?0:getData().get(currentChecked).getId();
    }

    @Override
    protected View getView(final int position, View contentView, SuggestBean item) {
        ViewHolder viewHolder;
        if (contentView==null){
            viewHolder=new ViewHolder();
            contentView=inflater.inflate(R.layout.adapter_suggerr_text,null,false);
            viewHolder.suggessChecked=(CheckBox)contentView.findViewById(R.id.suggessChecked);
            viewHolder.suggessText=(TextView)contentView.findViewById(R.id.suggessText);
            viewHolder.parentView = contentView.findViewById(R.id.parentView);
            contentView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)contentView.getTag();
        }

        viewHolder.suggessText.setText(item.getContent());
        // Every row's box is set explicitly, so a recycled view does not keep an old tick.
        if (position==currentChecked){
            viewHolder.suggessChecked.setChecked(true);
        }else{
            viewHolder.suggessChecked.setChecked(false);
        }
        // The listener captures this bind's position. It is replaced on every bind, so a recycled
        // row selects its new position.
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentChecked(position);
            }
        });
        return contentView;
    }



    private class ViewHolder{
        TextView suggessText;
        CheckBox suggessChecked;
        View parentView;

    }
}
