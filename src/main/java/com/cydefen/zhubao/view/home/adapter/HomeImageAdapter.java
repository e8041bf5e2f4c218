/*
 * Supplies the home page grid cells, each showing only the item's image loaded through ImageUtil
 * from the item's url.
 */
package com.cydefen.zhubao.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class HomeImageAdapter extends InitializedBaseAdapter<HomeBean.BHomeProductsBean> {
    public HomeImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View view, HomeBean.BHomeProductsBean item) {
        ViewHolder viewHolder;
        // Only new cells are inflated and looked up; recycled ones take their holder from the tag.
        // The image is set on every bind because a reused cell may still show another item's
        // picture.
        if (view==null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_image,null,false);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
         ImageUtil.loadImg(context,viewHolder.imageView, item.getUrl());
        return view;

    }

    private class ViewHolder {
        ImageView imageView;
    }
}
