/*
 * Builds adapter rows for TryBean items, each row showing the item's spec name and the image at
 * its try URL, which xUtils loads. A row is inflated from adapter_try_ring only when no recycled
 * view is passed in. A ViewHolder kept as the view's tag caches the two child views, so reused
 * rows skip the lookups.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.TryBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import org.xutils.x;

public class TryRingAdapter extends InitializedBaseAdapter<TryBean>{
    public TryRingAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View convertView, TryBean item) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_try_ring,null,false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.desc.setText(item.getSpecname());
        x.image().bind(viewHolder.image,item.getTryurl());
        return convertView;
    }
    private class ViewHolder{
        ImageView image;
        TextView desc;
    }
}
