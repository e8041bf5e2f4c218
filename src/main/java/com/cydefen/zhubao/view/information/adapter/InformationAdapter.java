/*
 * Binds each news item to a list row that shows its image, formatted creation time, title and
 * comment count. A row is inflated only when no recycled view is passed in, and its child views
 * are cached in a ViewHolder stored as the row's tag, so reused rows skip the findViewById
 * lookups.
 */
package com.cydefen.zhubao.view.information.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.SysNews;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.text.SimpleDateFormat;

public class InformationAdapter extends InitializedBaseAdapter<SysNews> {
    /**
     * One minute-precision formatter, built in the constructor and shared by every row, so the
     * pattern is not rebuilt on each bind.
     */
    private SimpleDateFormat simpleDateFormat;

    public InformationAdapter(Context context) {
        super(context);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected View getView(int position, View convertView, SysNews data) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent and with attachToRoot false, so the row comes back
            // unattached for the list to place; inflater and context come from the base adapter.
            convertView = inflater.inflate(R.layout.adapter_information, null, false);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            viewHolder.remarkCount = (TextView) convertView.findViewById(R.id.remarkCount);
            viewHolder.informationTitle = (TextView) convertView.findViewById(R.id.informationTitle);
            viewHolder.informationImg = (ImageView) convertView.findViewById(R.id.informationImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageUtil.loadImg(context, viewHolder.informationImg, data.getUrl());
        // format(Object) reads a Number as milliseconds since the epoch, which is why the value is
        // boxed with Long.valueOf first.
        viewHolder.createTime.setText(simpleDateFormat.format(Long.valueOf(data.getCreatetime())));
        viewHolder.informationTitle.setText(data.getTitle());
        // The count is followed by the comment suffix, so 5 shows as "5条评论".
        viewHolder.remarkCount.setText(data.getEvaluatenum() + "条评论");
        return convertView;
    }


    private class ViewHolder {
        TextView remarkCount;
        TextView createTime;
        TextView informationTitle;
        ImageView informationImg;
    }
}
