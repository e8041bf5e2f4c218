/*
 * Binds a list of BalanceDetail cart items to rows showing each item's image, name, spec, price,
 * quantity and lettering text, reusing row views through a ViewHolder cached in each view's tag.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.BalanceDetail;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.util.List;

public class BalanceProductAdapter extends InitializedBaseAdapter<BalanceDetail.MapBean.PayVosBean.CarsBean> {


    public BalanceProductAdapter(Context context, List<BalanceDetail.MapBean.PayVosBean.CarsBean> datas) {
        super(context);
        // The caller's list is stored directly as the inherited data field; this adapter makes no
        // copy.
        data = datas;
    }

    @Override
    protected View getView(int i, View view, BalanceDetail.MapBean.PayVosBean.CarsBean bean) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_balance_prod, null, false);
            viewHolder.prodImage = (ImageView) view.findViewById(R.id.prodImage);
            viewHolder.prodTitle = (TextView) view.findViewById(R.id.prodTitle);
            viewHolder.prodSpec = (TextView) view.findViewById(R.id.prodSpec);
            viewHolder.prodPrice = (TextView) view.findViewById(R.id.prodPrice);
            viewHolder.prodNum = (TextView) view.findViewById(R.id.prodNum);
            viewHolder.prodLetter = (TextView) view.findViewById(R.id.prodLetter);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageUtil.loadImg(context,viewHolder.prodImage, bean.getPurl(),R.drawable.default_bg);
        viewHolder.prodTitle.setText(bean.getPname());
        viewHolder.prodSpec.setText(bean.getSpecname());
        // Values get a display prefix; a quantity of 2, for example, shows as "x2".
        viewHolder.prodPrice.setText("￥"+bean.getPrice());
        viewHolder.prodNum.setText("x"+bean.getQty());
        viewHolder.prodLetter.setText("刻字："+bean.getLettering());
        return view;
    }

    /**
     * Holds the row's child views so each rebind only sets values.
     */
    private class ViewHolder {
        ImageView prodImage;
        TextView prodTitle;
        TextView prodSpec;
        TextView prodPrice;
        TextView prodNum;
        TextView prodLetter;
    }
}
