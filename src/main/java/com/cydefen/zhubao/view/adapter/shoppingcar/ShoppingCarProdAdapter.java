/*
 * Shows shopping cart lines with a checkbox, image, name, spec, price and a quantity stepper, and
 * keeps a running total of the checked lines. Quantity changes are written into the shared list
 * and sent to ShoppingCarPresenter.updateCarQty, and checkbox changes update the item's flag.
 * After either change, and on every row bind, getTotalMoney recomputes the sum and passes it to
 * the OnTotalMoneyChangeListener if one is set.
 */
package com.cydefen.zhubao.view.adapter.shoppingcar;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnTotalMoneyChangeListener;
import com.cydefen.zhubao.pojo.ShoppingCarProd;
import com.cydefen.zhubao.presenter.ShoppingCarPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.wedget.AddAndReductView;

import java.util.List;

public class ShoppingCarProdAdapter extends InitializedBaseAdapter<ShoppingCarProd> {

    private ShoppingCarPresenter presenter;

    private OnTotalMoneyChangeListener onTotalMoneyChangeListener;

    public ShoppingCarProdAdapter(Context context, List<ShoppingCarProd> datas,ShoppingCarPresenter presenter) {
        super(context);
        this.presenter = presenter;
        // The caller's list is kept by reference, so qty and checked changes made here are visible
        // to its owner.
        this.data = datas;
    }

    public void setOnTotalMoneyChangeListener(OnTotalMoneyChangeListener onTotalMoneyChangeListener) {
        this.onTotalMoneyChangeListener = onTotalMoneyChangeListener;
    }

    @Override
    protected View getView(final int i, View view, final ShoppingCarProd item) {
        ViewHolder viewHolder;
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_shoppingcar_prod,null,false);
            viewHolder.checkProd = (CheckBox) view.findViewById(R.id.checkProd);
            viewHolder.prodPic = (ImageView) view.findViewById(R.id.prodPic);
            viewHolder.prodName = (TextView) view.findViewById(R.id.prodName);
            viewHolder.prodSpec = (TextView) view.findViewById(R.id.prodSpec);
            viewHolder.prodPrice = (TextView) view.findViewById(R.id.prodPrice);
            viewHolder.prodNum = (AddAndReductView) view.findViewById(R.id.prodNum);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }


       // Quantity and checked state come from the list, not the view, so recycled rows show the
       // current item's values.
       viewHolder.prodNum.setCount(data.get(i).getQty());
       // detach the recycled row's listener so restoring the state doesn't change another item
       viewHolder.checkProd.setOnCheckedChangeListener(null);
       viewHolder.checkProd.setChecked(data.get(i).isChecked());
       viewHolder.prodName.setText(data.get(i).getPname());
       viewHolder.prodSpec.setText(item.getSpecname());
       ImageUtil.loadImg(context,viewHolder.prodPic,item.getPurl());
       viewHolder.prodPrice.setText("￥"+item.getPrice());
       // The callback captures position i, so it has to be replaced on every bind, which happens
       // here.
       viewHolder.prodNum.setOnCountChangeListener(new AddAndReductView.OnCountChangeListener() {
           @Override
           public void onCountChange(int count) {
                data.get(i).setQty(count);
                // The list is updated before the presenter call, so the total reported next
                // already includes the new count.
                presenter.updateCarQty(item.getId(),count);
               if (onTotalMoneyChangeListener != null){
                   onTotalMoneyChangeListener.onTotalMoneyChange(getTotalMoney());
               }
           }
       });

       viewHolder.checkProd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               data.get(i).setChecked(isChecked);
               if(onTotalMoneyChangeListener != null){
                   onTotalMoneyChangeListener.onTotalMoneyChange(getTotalMoney());
               }
           }
       });
        // Reporting on each bind keeps the displayed total in step with data even when no control
        // was touched, at the cost of one full scan per row.
        if(onTotalMoneyChangeListener != null){
            onTotalMoneyChangeListener.onTotalMoneyChange(getTotalMoney());
        }
        return view;
    }

    /**
     * Sums price times quantity over checked items only; for example, a checked 100×2 line and an
     * unchecked 50×1 line give 200. An empty list gives 0.
     */
    private double getTotalMoney(){
        double totalMoney = 0;
        for(int i=0;i < data.size();i++){
            ShoppingCarProd bean = data.get(i);
            if (bean.isChecked()){
                totalMoney += bean.getPrice() * bean.getQty();
            }
        }

        return  totalMoney;
    }

    private class ViewHolder{
        CheckBox checkProd;
        ImageView prodPic;

        TextView prodName;
        TextView prodSpec;
        TextView prodPrice;

        AddAndReductView prodNum;
    }
}
