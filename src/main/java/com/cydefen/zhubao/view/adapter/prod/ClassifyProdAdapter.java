/*
 * Binds ClassifyProduct items to rows showing image, name, price and sold count, and wires two
 * actions per row. Tapping the row opens ProductDetailActivity with the product id and name.
 * Tapping the try-on view or button requests camera and storage permissions at runtime and, if
 * they are granted, opens AndroidCameraActivity with the product id. Listeners are created fresh
 * on each bind, so a recycled row always acts on the item it currently shows.
 */
package com.cydefen.zhubao.view.adapter.prod;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.ClassifyProduct;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.tryprod.activity.AndroidCameraActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.xutils.x;

import rx.functions.Action1;

public class ClassifyProdAdapter extends InitializedBaseAdapter<ClassifyProduct> {



    public ClassifyProdAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(final int i, View view, final ClassifyProduct item) {
        ViewHolder viewHolder;
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_classify_prod,null,false);
            viewHolder.prodPic = (ImageView) view.findViewById(R.id.prodPic);
            viewHolder.toTry = view.findViewById(R.id.toTry);
            viewHolder.prodName = (TextView) view.findViewById(R.id.prodName);
            viewHolder.prodPrice = (TextView) view.findViewById(R.id.prodPrice);

            viewHolder.parentView = view.findViewById(R.id.parentView);

            viewHolder.saleNum = (TextView) view.findViewById(R.id.saleNum);

            viewHolder.tryBtn = view.findViewById(R.id.tryBtn);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The picture is loaded by xUtils from the item's URL on every bind, including for
        // recycled rows.
        x.image().bind(viewHolder.prodPic,item.getPimgUrl());
        viewHolder.prodName.setText(item.getPname());
        viewHolder.prodPrice.setText("￥"+item.getPprice());
        // The label reads as "sold", followed by the sale quantity.
        viewHolder.saleNum.setText("已售："+item.getSaleQty());
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("title",item.getPname());
                context.startActivity(intent);
            }
        };
        // Only customizable products show the toTry view; both branches are needed because
        // recycled rows keep the previous visibility.
        if (item.getCustomization()){
            viewHolder.toTry.setVisibility(View.VISIBLE);
        }else {
            viewHolder.toTry.setVisibility(View.GONE);
        }


        View.OnClickListener tryClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to Activity, so this adapter must be built with an Activity
                // context or the click throws ClassCastException.
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // RxPermissions emits true only when all three permissions are
                                // granted; any denial shows the toast asking to enable the camera
                                // permission instead.
                                if (granted) {
                                    Intent intent = new Intent(context, AndroidCameraActivity.class);
                                    intent.putExtra("pid",item.getId());
                                    context.startActivity(intent);

                                } else {
                                    Toast.makeText(context, "请开启摄像头权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        };

        viewHolder.toTry.setOnClickListener(tryClick);
        // tryBtn gets the same handler whatever the customization flag is, since only toTry is
        // hidden.
        viewHolder.tryBtn.setOnClickListener(tryClick);

        // Only parentView opens the detail page; taps on the try controls go to tryClick.
        viewHolder.parentView.setOnClickListener(listener);
        return view;
    }

    protected class ViewHolder{
        View parentView;
        ImageView prodPic;

        View toTry;

        TextView prodName;
        TextView prodPrice;

        TextView saleNum;

        View tryBtn;
    }
}
