/*
 * Renders each Partner as a team-list row: a row layout is inflated only when no recycled row is
 * supplied, its child views are cached in a ViewHolder stored as the view's tag, and on every call
 * the avatar and nickname are refilled from the item.
 */
package com.cydefen.zhubao.view.mineteam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.Partner;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class MineTeamAdapter extends InitializedBaseAdapter<Partner> {

    public MineTeamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View getView(int position, View convertView, Partner item) {
        // A null convertView means there is no recycled row yet, so the layout is inflated and its
        // views are looked up once; recycled rows take the holder from their tag instead of
        // calling findViewById again.
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_mine_team, null, false);
            viewHolder = new ViewHolder();
            viewHolder.userHead = (ImageView) convertView.findViewById(R.id.userHead);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
            viewHolder.parentName = (TextView) convertView.findViewById(R.id.parentName);
            viewHolder.userLevel = (TextView) convertView.findViewById(R.id.userLevel);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageUtil.loadImg(context, viewHolder.userHead, item.getHeadurl());
        viewHolder.userName.setText(item.getNickname());
        return convertView;
    }


    private class ViewHolder{
        ImageView userHead;
        TextView userName, parentName, userLevel;
    }
}
