/*
 * Adapter for the carat-range drop-down: one text row per weight bean, showing its name.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.WhiteDiamondBean;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

/**
 * Carat ranges ("low~high") in the drop-down list of DeamondQueryActivity.
 */
public class CaratAdapter extends InitializedBaseAdapter<WhiteDiamondBean.BWeightsBean> {

    public CaratAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View contentView, WhiteDiamondBean.BWeightsBean item) {
        // A recycled row only gets new text; a new one is inflated without a parent, so its root
        // layout_* attributes are not applied.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.adapter_carat, null, false);
        }
        ((TextView) contentView.findViewById(R.id.caratName)).setText(item.getName());
        return contentView;
    }
}
