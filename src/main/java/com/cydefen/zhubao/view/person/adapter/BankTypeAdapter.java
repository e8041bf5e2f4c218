/*
 * Builds list rows showing a bank's logo and name for BankTypeItem data. Inflated rows are reused
 * through a ViewHolder stored as the row's tag.
 */
package com.cydefen.zhubao.view.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.BankTypeItem;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class BankTypeAdapter extends InitializedBaseAdapter<BankTypeItem> {
    public BankTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(int position, View convertView, BankTypeItem item) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached. Otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_banktype, null, false);

            viewHolder.bankLogo = (ImageView) convertView.findViewById(R.id.bankLogo);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bankName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The logo address joins the item's path and file name with no separator. A path of img/
        // and a name of abc.png give img/abc.png, so the path must carry its own trailing slash.
        ImageUtil.loadImg(context, viewHolder.bankLogo, item.getLogofilepath()+item.getLogofilename());
        viewHolder.bankName.setText(item.getBankname());
        return convertView;
    }

    private class ViewHolder {
        ImageView bankLogo;
        TextView bankName;
    }
}
