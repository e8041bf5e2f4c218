/*
 * Shows each payment group of a balance detail as a row holding its own ListView, which lists that
 * group's cart items through a BalanceProductAdapter.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.BalanceDetail;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class ShoppingBalanceAdapter extends InitializedBaseAdapter<BalanceDetail.MapBean.PayVosBean> {
    public ShoppingBalanceAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int i, View view, BalanceDetail.MapBean.PayVosBean payVosBean) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_listviewfor_scrollview, null, false);
            viewHolder.listView = (ListView) view.findViewById(R.id.listView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A new inner adapter is set on every bind, because a recycled row's ListView still holds
        // the adapter of the group it showed before.
        viewHolder.listView.setAdapter(new BalanceProductAdapter(context, payVosBean.getCars()));
        return view;
    }

    private class ViewHolder {
        ListView listView;
    }
}
