/*
 * List adapter for the help center: each row is one Problem, and only its title is shown.
 */
package com.cydefen.zhubao.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.Problem;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

/**
 * Help-center questions, one row per problem showing its title.
 */
public class HelpCenterAdapter extends InitializedBaseAdapter<Problem> {

    public HelpCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View contentView, Problem item) {
        // A row is inflated only when the list offers none to recycle; otherwise the old row just
        // gets the new title.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.adapter_help_center, null, false);
        }
        ((TextView) contentView.findViewById(R.id.problemTitle)).setText(item.getTitle());
        return contentView;
    }
}
