/*
 * Builds the collection list's rows from CollectItem entries, reusing the general product row
 * layout. Each row shows the image, name, description and a price prefixed with the yuan sign. The
 * layout's quantity field is hidden.
 */
package com.cydefen.zhubao.view.collect.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.CollectItem;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class CollectProdAdapter extends InitializedBaseAdapter<CollectItem> {
    public CollectProdAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View view, CollectItem item) {
        ViewHolder viewHolder;
        // A new row is inflated only when the list offers no recycled one. The holder stored in
        // the view's tag lets reused rows skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_prod, null, false);
            viewHolder.prodImage = (ImageView) view.findViewById(R.id.prodImage);
            viewHolder.prodTitle = (TextView) view.findViewById(R.id.prodTitle);
            viewHolder.prodSpec = (TextView) view.findViewById(R.id.prodSpec);
            viewHolder.prodPrice = (TextView) view.findViewById(R.id.prodPrice);
            viewHolder.prodNum = (TextView) view.findViewById(R.id.prodNum);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The quantity field is hidden on every bind, recycled rows included, so the count slot of
        // the shared layout never appears in this list.
        viewHolder.prodNum.setVisibility(View.GONE);
        ImageUtil.loadImg(context,viewHolder.prodImage,item.getUrl());
        viewHolder.prodTitle.setText(item.getPname());
        viewHolder.prodSpec.setText(item.getDescval());
        // The full-width yuan sign is prepended to the price, so a price of 199 shows as ￥199.
        viewHolder.prodPrice.setText("￥"+ item.getPrice());
        return view;
    }

    private class ViewHolder {
        ImageView prodImage;
        TextView prodTitle;
        TextView prodSpec;
        TextView prodPrice;
        TextView prodNum;
    }
}
