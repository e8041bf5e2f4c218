/*
 * List adapter for category names that highlights at most one row, the one whose position equals
 * currentChecked, with a red border and red text, while every other row gets a transparent
 * background and gray text; check moves the highlight and triggers a redraw.
 */
package com.cydefen.zhubao.view.adapter.classify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class ClassifyNameAdapter extends InitializedBaseAdapter{

    /**
     * Starts at 0, so the first row is highlighted until check is called; a position outside the
     * list highlights nothing.
     */
    private int currentChecked = 0;

    private Drawable transparent;
    private int textRedColor;
    private int textGrayColor;

    private Drawable redBorder;

    public ClassifyNameAdapter(Context context) {
        super(context);
        textRedColor = context.getResources().getColor(R.color.textRedColor);
        textGrayColor = context.getResources().getColor(R.color.textGrayColor2);

        transparent = context.getResources().getDrawable(R.drawable.transparent);

        redBorder = context.getResources().getDrawable(R.drawable.red_border);
    }

    public void check(int currentChecked) {
        this.currentChecked = currentChecked;
        // Rebinds the visible rows so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    protected View getView(int i, View view, Object o) {
        ViewHolder viewHolder;
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_classify_name,null,false);
            viewHolder.parentView = view.findViewById(R.id.parentView);
            viewHolder.classifyName = (TextView) view.findViewById(R.id.classifyName);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the background and the colour because a recycled view still carries
        // the style of the row it last showed.
        if (i == currentChecked){
            viewHolder.parentView.setBackgroundDrawable(redBorder);
            viewHolder.classifyName.setTextColor(textRedColor);
        }else {
            viewHolder.parentView.setBackgroundDrawable(transparent);
            viewHolder.classifyName.setTextColor(textGrayColor);
        }
        return view;
    }

    private class ViewHolder{
        TextView classifyName;
        View parentView;
    }
}
