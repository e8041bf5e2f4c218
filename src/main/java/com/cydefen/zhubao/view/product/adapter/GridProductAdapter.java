/*
 * Fills a product grid with cards showing picture, name, price and sales count, and wires each
 * card to two actions. Tapping a card opens ProductDetailActivity. The try button is shown only
 * for customizable products; it asks for camera and storage permissions and then opens
 * AndroidCameraActivity. A product record may have either productname or pname filled, and either
 * id or pid, so each bind falls back from one field to the other. Row views are inflated once and
 * reused through a ViewHolder stored in the view's tag.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.Product;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.tryprod.activity.AndroidCameraActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class GridProductAdapter extends InitializedBaseAdapter<Product> {


    public GridProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int i, View v, Product bean) {
        ViewHolder viewHolder;
        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_classify_prod, null, false);
            viewHolder.prodPic = (ImageView) v.findViewById(R.id.prodPic);
            viewHolder.toTry = v.findViewById(R.id.toTry);
            viewHolder.prodName = (TextView) v.findViewById(R.id.prodName);
            viewHolder.prodPrice = (TextView) v.findViewById(R.id.prodPrice);
            viewHolder.saleNum = (TextView) v.findViewById(R.id.saleNum);
            viewHolder.parentView = v.findViewById(R.id.parentView);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Visibility is set in both branches because a recycled card may still show the button
        // from a previous product.
        if(bean.getCustomization()){
            viewHolder.toTry.setVisibility(View.VISIBLE);
        }else{
            viewHolder.toTry.setVisibility(View.GONE);
        }
        ImageUtil.loadImg(context, viewHolder.prodPic, bean.getPurl());
        // productname is preferred; pname is used only when productname is null.
        viewHolder.prodName.setText(bean.getProductname()==null?bean.getPname():bean.getProductname());
        // A price of exactly 0.0 falls back to money: price 0.0 and money 520.0 display as
        // "￥520.0".
        viewHolder.prodPrice.setText("￥" + ((bean.getPrice() == 0.0 ? bean.getMoney() : bean.getPrice())));
        viewHolder.saleNum.setText("已售：" + bean.getSaleqty());
        // Listeners are reattached on every bind so they capture this position's bean rather than
        // the one the recycled view showed last.
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // When id is 0, pid is sent instead.
                intent.putExtra("id",bean.getId()==0?bean.getPid():bean.getId());
                intent.putExtra("title",bean.getProductname()==null?bean.getPname():bean.getProductname());
                context.startActivity(intent);
            }
        });
        viewHolder.toTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter to have been built with an Activity context.
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                // RxPermissions emits one Boolean for the whole request, true only when all three
                // permissions are granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(context, AndroidCameraActivity.class);
                                    // The same id as the detail link: pid when id is 0.
                                    intent.putExtra("pid",bean.getId()==0?bean.getPid():bean.getId());
                                    context.startActivity(intent);
                                } else {
                                    // permission denied
                                    Toast.makeText(context, "请开启摄像头权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        return v;
    }

    protected class ViewHolder {
        ImageView prodPic;
        TextView prodName;
        TextView prodPrice;
        TextView saleNum;
        View parentView;
        View toTry;
    }
}
