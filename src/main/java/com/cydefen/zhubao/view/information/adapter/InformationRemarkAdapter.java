/*
 * Binds each remark to a list row that shows the commenter's avatar, name and text. Child views
 * are looked up only when a row is first inflated, then cached in a ViewHolder kept as the row's
 * tag.
 */
package com.cydefen.zhubao.view.information.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.SysRemark;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class InformationRemarkAdapter extends InitializedBaseAdapter<SysRemark> {
    public InformationRemarkAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View convertView, SysRemark data) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_information_remark, null, false);
            viewHolder.remarkContent = (TextView) convertView.findViewById(R.id.remarkContent);
            viewHolder.userHead = (ImageView) convertView.findViewById(R.id.userHead);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes every recycled view came from this adapter, which set a ViewHolder
            // tag when it inflated the row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The avatar is loaded on every bind, including for recycled rows, so the image always
        // matches the current remark.
        ImageUtil.loadImg(context, viewHolder.userHead, data.getCheadurl());
        viewHolder.userName.setText(data.getCname());
        viewHolder.remarkContent.setText(data.getContent());
        return convertView;
    }


    private class ViewHolder {
        ImageView userHead;
        TextView userName;
        TextView remarkContent;
    }
}
