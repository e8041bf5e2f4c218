/*
 * Shows the cart as one row per shop, each row holding a nested ListView of that shop's lines
 * served by a ShoppingCarProdAdapter. The ticked state lives in the shared ShoppingCarProd
 * objects, so changeAllSelected, getChechedIds and the total all read the same flags. A change
 * reported by any nested adapter sets off a recount over every shop here.
 */
package com.cydefen.zhubao.view.adapter.shoppingcar;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnTotalMoneyChangeListener;
import com.cydefen.zhubao.pojo.ShoppingCarProd;
import com.cydefen.zhubao.pojo.Shoppingcar;
import com.cydefen.zhubao.presenter.ShoppingCarPresenter;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

/**
 * Cart groups, one row per shop holding that shop's lines. The total reported to the listener
 * covers the checked lines of every shop.
 */
public class ShoppingCarAdapter extends InitializedBaseAdapter<Shoppingcar> {

    /**
     * Passed on to each nested line adapter; this class makes no other use of it.
     */
    private ShoppingCarPresenter presenter;

    /**
     * Null until set, and notifyTotalMoney skips the call in that case.
     */
    private OnTotalMoneyChangeListener onTotalMoneyChangeListener;

    public ShoppingCarAdapter(Context context, ShoppingCarPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public void setOnTotalMoneyChangeListener(OnTotalMoneyChangeListener onTotalMoneyChangeListener) {
        this.onTotalMoneyChangeListener = onTotalMoneyChangeListener;
    }

    @Override
    protected View getView(int position, View view, Shoppingcar item) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_shoppingcar, null, false);
            viewHolder.shopName = (TextView) view.findViewById(R.id.shopName);
            viewHolder.prodList = (ListView) view.findViewById(R.id.prodList);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.shopName.setText(item.getBname());
        // A new line adapter is made on every getView, recycled rows included, so the nested list
        // always shows item's current lines.
        ShoppingCarProdAdapter adapter = new ShoppingCarProdAdapter(context, item.getCars(), presenter);
        // A shop's adapter reports its own lines only, so the total is summed here over all shops.
        adapter.setOnTotalMoneyChangeListener(new OnTotalMoneyChangeListener() {
            @Override
            public void onTotalMoneyChange(double totalMoney) {
                notifyTotalMoney();
            }
        });
        viewHolder.prodList.setAdapter(adapter);
        return view;
    }

    /**
     * Ticks or unticks every line of every shop.
     */
    public void changeAllSelected(boolean isSelected) {
        for (Shoppingcar shop : data) {
            for (ShoppingCarProd prod : shop.getCars()) {
                prod.setChecked(isSelected);
            }
        }
        // Redraws the rows so each nested adapter is rebuilt from the updated flags, then reports
        // the new total.
        notifyDataSetChanged();
        notifyTotalMoney();
    }

    /**
     * The ids of the ticked lines joined by commas, e.g. "3,5"; empty when none is ticked.
     */
    public String getChechedIds() {
        StringBuilder ids = new StringBuilder();
        for (Shoppingcar shop : data) {
            for (ShoppingCarProd prod : shop.getCars()) {
                if (prod.isChecked()) {
                    // A comma goes only before the second and later ids, so a single ticked line
                    // gives "3" with no trailing comma.
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(prod.getId());
                }
            }
        }
        return ids.toString();
    }

    private void notifyTotalMoney() {
        double totalMoney = 0;
        for (Shoppingcar shop : data) {
            for (ShoppingCarProd prod : shop.getCars()) {
                if (prod.isChecked()) {
                    // Sums unit price times quantity: with lines of 12.5 x 2 and 30 x 1 ticked,
                    // the total is 55.0.
                    totalMoney += prod.getPrice() * prod.getQty();
                }
            }
        }
        if (onTotalMoneyChangeListener != null) {
            onTotalMoneyChangeListener.onTotalMoneyChange(totalMoney);
        }
    }

    /**
     * Kept in the row's tag so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView shopName;
        ListView prodList;
    }
}
