/*
 * Binds the products of one order to rows that show image, name, spec, price, quantity and
 * lettering, with optional remark and withdraw buttons. The owner chooses which buttons appear
 * through the two setters, and their flags apply to every row alike. Button taps open the refund
 * or remark screen with that product's details.
 */
package com.cydefen.zhubao.view.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.OrderBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.view.order.activity.OrderRemarkActivity;
import com.cydefen.zhubao.view.order.activity.RefunActivity;

import java.util.List;

import org.xutils.x;

public class OrderProdAdapter extends InitializedBaseAdapter<OrderBean.PageInfoBean.ListBean.BOrderDetailBean>{
   /**
    * Both flags start false, so neither button shows without a setter call. They are read on each
    * bind, so they should be set before the list is attached, as the order adapter does.
    */
   private boolean showBtnRefun = false,showBtnRemark = false;

    public OrderProdAdapter(Context context, List<OrderBean.PageInfoBean.ListBean.BOrderDetailBean> data) {
        super(context);
        // The given list becomes the adapter's data by reference, with no copy.
        this.data = data;
    }

    public void setShowBtnRemark(boolean showBtnRemark) {
        this.showBtnRemark = showBtnRemark;
    }

    /**
     * Drives the visibility of the orderWithdraw button on every row.
     */
    public void setShowBtnRefun(boolean showBtn){
        this.showBtnRefun = showBtn;
    }

    @Override
    protected View getView(int position, View convertView, final OrderBean.PageInfoBean.ListBean.BOrderDetailBean item) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_prod,null,false);
            viewHolder.prodImage = (ImageView) convertView.findViewById(R.id.prodImage);
            viewHolder.prodTitle = (TextView) convertView.findViewById(R.id.prodTitle);
            viewHolder.prodSpec = (TextView) convertView.findViewById(R.id.prodSpec);
            viewHolder.prodPrice = (TextView) convertView.findViewById(R.id.prodPrice);
            viewHolder.prodNum = (TextView) convertView.findViewById(R.id.prodNum);
            viewHolder.toRemark = (Button) convertView.findViewById(R.id.toRemark);
            viewHolder.orderWithdraw = (Button) convertView.findViewById(R.id.orderWithdraw);

            viewHolder.prodLetter = (TextView) convertView.findViewById(R.id.prodLetter);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Both buttons are set on every bind, so a recycled row follows the current flags instead
        // of keeping its old visibility.
        viewHolder.toRemark.setVisibility(showBtnRemark ? View.VISIBLE : View.GONE);
        viewHolder.orderWithdraw.setVisibility(showBtnRefun ? View.VISIBLE : View.GONE);

        // A null lettering shows just the label, so the word null never appears.
        viewHolder.prodLetter.setText("刻字：" + (item.getLettering() == null ? "" : item.getLettering()));

        // The image is loaded through xUtils and bound to the ImageView by URL.
        x.image().bind(viewHolder.prodImage, item.getPurl());
        viewHolder.prodTitle.setText(item.getPname());
        viewHolder.prodSpec.setText(item.getSpecname());
        // Price gets a yuan sign in front and quantity an x, so a quantity of 2 shows as x2.
        viewHolder.prodPrice.setText("￥" + item.getPrice());
        viewHolder.prodNum.setText("x"+item.getQty());


        // Built on each bind to capture this row's product. The withdraw and refund cases open the
        // same refund screen with identical product details.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.toRefun://申请售后
                        context.startActivity(RefunActivity.getStartIntent(context, item.getId(),item.getPname(),item.getSpecname(),item.getPrice(),item.getQty()));
                        break;
                    case R.id.orderWithdraw://订单撤回
                        context.startActivity(RefunActivity.getStartIntent(context, item.getId(),item.getPname(),item.getSpecname(),item.getPrice(),item.getQty()));
                        break;

                    case R.id.toRemark://申请评论
                        // The remark screen also receives the image URL, which the refund screen
                        // does not.
                        context.startActivity(OrderRemarkActivity.getStartIntent(context, item.getId(),item.getPurl(),item.getPname(),item.getPrice(),item.getQty()));
                        break;
                }
            }
        };

        viewHolder.toRemark.setOnClickListener(clickListener);
        viewHolder.orderWithdraw.setOnClickListener(clickListener);
        return convertView;
    }

    private class ViewHolder {
        ImageView prodImage;
        TextView prodTitle,prodSpec,prodPrice,prodNum;
        Button orderWithdraw,toRemark;

        TextView prodLetter;

    }
}
