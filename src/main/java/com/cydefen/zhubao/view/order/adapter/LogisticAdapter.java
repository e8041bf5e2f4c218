/*
 * Binds each logistic tracking entry to a timeline row that shows the entry's remark and time
 * beside a dot on a vertical line. The row's place in the list picks its look. The first row gets
 * the green dot and no line above it. Later rows get the gray dot. The last row drops the line
 * below it and its divider, so the lines join into one track from top to bottom.
 */
package com.cydefen.zhubao.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.LogisticItem;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.text.SimpleDateFormat;

public class LogisticAdapter extends InitializedBaseAdapter<LogisticItem>{
    /**
     * Both dots are loaded once in the constructor and shared by every row instead of being
     * fetched on each bind.
     */
    private Drawable greenDot,grayDot;
    private SimpleDateFormat simpleDataFormat;

    public LogisticAdapter(Context context) {
        super(context);
        grayDot = context.getResources().getDrawable(R.drawable.gray7_dot);
        greenDot = context.getResources().getDrawable(R.drawable.green12_dot);
        simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected View getView(int position, View convertView, final LogisticItem item) {
        final ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. The holder kept in the tag
        // lets a recycled row skip findViewById on later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_logistic, null, false);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
            viewHolder.topLine = convertView.findViewById(R.id.topLine);
            viewHolder.statusDot = (ImageView) convertView.findViewById(R.id.statusDot);
            viewHolder.itemDesc = (TextView) convertView.findViewById(R.id.itemDesc);
            viewHolder.itemTime = (TextView) convertView.findViewById(R.id.itemTime);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemDesc.setText(item.getRemark());
        viewHolder.itemTime.setText(item.getDatetime());

        // Each branch sets both lines, the dot and the divider, because a recycled row would
        // otherwise keep the previous row's look. With one item, position 0 takes this branch
        // only, and as the last row it hides its bottom line and divider.
        if(position == 0){
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            // With three items, row 0 keeps its bottom line and divider so the track runs down to
            // row 1. With a single item both are hidden because nothing follows.
            viewHolder.bottomLine.setVisibility(getCount() > 1 ? View.VISIBLE : View.INVISIBLE);

            viewHolder.statusDot.setBackgroundDrawable(greenDot);
            viewHolder.divider.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);

        } else if(position != 0 && position != getCount() - 1){
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);

            viewHolder.statusDot.setBackgroundDrawable(grayDot);
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else if(position == getCount() - 1){
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);

            viewHolder.statusDot.setBackgroundDrawable(grayDot);
            viewHolder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        View bottomLine,topLine,divider;
        ImageView statusDot;
        TextView itemDesc,itemTime;
    }

}
