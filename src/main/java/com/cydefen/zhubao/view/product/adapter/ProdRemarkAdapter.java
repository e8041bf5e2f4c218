/*
 * Renders product reviews as rows with the reviewer's avatar, name, review text and creation time,
 * reusing row views through a ViewHolder kept in each view's tag. A single SimpleDateFormat
 * created in the constructor formats the time in every row, so its pattern is the one place that
 * sets the displayed time format.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.ProductDetail;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.text.SimpleDateFormat;

public class ProdRemarkAdapter extends InitializedBaseAdapter<ProductDetail.EvaluateBean> {
    private SimpleDateFormat simpleDateFormat;

    public ProdRemarkAdapter(Context context) {
        super(context);
        // The pattern shows minutes but no seconds, on a 24-hour clock.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected View getView(int i, View view, ProductDetail.EvaluateBean evaluateBean) {
        ViewHolder viewHolder;
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_prod_remark,null,false);
            viewHolder.remarkContent = (TextView) view.findViewById(R.id.remarkContent);
            viewHolder.userHead = (ImageView) view.findViewById(R.id.userHead);
            viewHolder.userName = (TextView) view.findViewById(R.id.userName);
            viewHolder.remarkTime = (TextView) view.findViewById(R.id.remarkTime);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds; any other
        // createtime type makes it throw IllegalArgumentException.
        viewHolder.remarkTime.setText(simpleDateFormat.format(evaluateBean.getCreatetime()));
        viewHolder.userName.setText(evaluateBean.getCname());
        viewHolder.remarkContent.setText(evaluateBean.getContents());
        ImageUtil.loadImg(context,viewHolder.userHead,evaluateBean.getCurl());
        return view;
    }

    private class ViewHolder{
        TextView remarkContent;
        ImageView userHead;
        TextView userName;
        TextView remarkTime;
    }
}
