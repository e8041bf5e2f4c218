/*
 * Binds the rows of the user's bank card list and decides what a tap on a row does. With isChoose
 * set through setChoose, a tap returns the card to the hosting Activity's caller and closes the
 * Activity. Otherwise it opens AddBankCardActivity prefilled with the card, using request code
 * 582. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.cydefen.zhubao.view.person.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.BankCardItem;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.view.person.activity.AddBankCardActivity;

public class MineBankAdapter extends InitializedBaseAdapter<BankCardItem> {
    /**
     * False by default, so taps open AddBankCardActivity unless setChoose(true) is called before
     * rows are clicked.
     */
    private boolean isChoose = false;

    public MineBankAdapter(Context context) {
        super(context);
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    protected View getView(int position, View convertView, final BankCardItem item) {
        ViewHolder viewHolder;
        // Each child view is looked up once per inflated row and kept in the holder, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mine_bankcard, null, false);
            viewHolder = new ViewHolder();

            viewHolder.bankCardNum = (TextView) convertView.findViewById(R.id.bankCardNum);
            viewHolder.delBtn = convertView.findViewById(R.id.delBtn);
            viewHolder.setIsDefault = (CheckBox) convertView.findViewById(R.id.setIsDefault);
            viewHolder.bankLogo = (ImageView) convertView.findViewById(R.id.bankLogo);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bankName);
            viewHolder.parentView = convertView.findViewById(R.id.parentView);
            viewHolder.bankCardType = (TextView) convertView.findViewById(R.id.bankCardType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageUtil.loadImg(context, viewHolder.bankLogo, item.getLogo());
        viewHolder.bankName.setText(item.getBankname());
        viewHolder.bankCardType.setText(item.getBanktype());
        viewHolder.bankCardNum.setText(item.getBankcode());
        // A new listener is set on every bind, so a recycled row always acts on the item it
        // currently shows, captured through the final parameter.
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity in both branches, so this adapter must be built with
                // an Activity context. Request code 582 identifies the result in the host's
                // onActivityResult.
                if (isChoose) {
                    Intent intent = new Intent();
                    intent.putExtra("bankItem", item);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                } else {
                    ((Activity)context).startActivityForResult(AddBankCardActivity.getStartIntent(context,item.getRealname(),
                            item.getBankname(),item.getBankcode(),item.getIdcard(),item.getPhone(),"",item.getTypeid(),
                            0,0,0,item.getId())
                            ,582);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView bankCardNum;
        TextView bankCardType;
        View delBtn;
        CheckBox setIsDefault;
        ImageView bankLogo;
        TextView bankName;
        View parentView;
    }
}
