/*
 * Renders one cash record per list row: time, remark and a signed amount. Row views are reused
 * through a ViewHolder stored as the view's tag.
 */
package com.cydefen.zhubao.view.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.CashDetail;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

import java.text.SimpleDateFormat;

public class CashDetailAdapter extends InitializedBaseAdapter<CashDetail> {

    /**
     * Formats to the minute, with no seconds. One formatter is shared by every row of this
     * adapter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CashDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View convertView, CashDetail item) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. Recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_cash_detail, null, false);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.createTime.setText(simpleDateFormat.format(item.getCreatetime()));
        viewHolder.title.setText(item.getRemark());
        // Only isout 1 gets a plus sign. Any other value, including 0, gets a minus, so a cost of
        // 50 with isout 0 reads -50.
        viewHolder.money.setText((item.getIsout() == 1 ? "+" : "-") + item.getCost());

        return convertView;
    }

    private class ViewHolder {
        TextView createTime, title, money;
    }
}
