/*
 * Grid adapter that binds each image url to the ImageView of one shop cell.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

/**
 * Grid cells of the shop page, one image url each.
 */
public class ImgAdapter extends InitializedBaseAdapter<String> {
    public ImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View view, String url) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_shop_img, null, false);
        }
        // On every bind, reused or new, the url is handed to ImageUtil.loadImg for this cell's
        // ImageView.
        ImageUtil.loadImg(context, (ImageView) view.findViewById(R.id.imageView), url);
        return view;
    }
}
