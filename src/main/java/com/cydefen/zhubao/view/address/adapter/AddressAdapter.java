/*
 * Binds ReceiveAddress items to rows of the address list and sends row actions to the presenter.
 * Ticking a row's checkbox makes that address the default, and the delete button asks for
 * confirmation before deleting by id. In choose mode, tapping a row returns the address to the
 * calling activity as its result and closes it. The context must be an Activity, because the
 * delete and row-tap actions cast it.
 */
package com.cydefen.zhubao.view.address.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.presenter.AddressPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;

public class AddressAdapter extends InitializedBaseAdapter<ReceiveAddress>{

    private AddressPresenter presenter;

    /**
     * When true, a row tap returns that row's address. It is read at click time, so a change also
     * applies to rows already on screen.
     */
    private boolean isChoose;

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public AddressAdapter(Context context, AddressPresenter presenter) {
        super(context);
        this.presenter=presenter;
    }

    class  ViewHolder{
        TextView  userName,userPhone,userLocation;
        CheckBox isDefault;

        View delBtn,parentView;
    }

    @Override
    protected View getView(int position, View convertView, final ReceiveAddress item) {
       final ViewHolder  viewHolder;

        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.adaoter_address,null,false);


            viewHolder.delBtn=convertView.findViewById(R.id.delBtn);
            viewHolder.userName=(TextView) convertView.findViewById(R.id.userName);
            viewHolder.userPhone=(TextView) convertView.findViewById(R.id.userPhone);
            viewHolder.userLocation=(TextView) convertView.findViewById(R.id.userLocation);
            viewHolder.isDefault=(CheckBox) convertView.findViewById(R.id.isDefault);

            viewHolder.parentView=convertView.findViewById(R.id.parentView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        viewHolder.userLocation.setText(item.getAddress());
        viewHolder.userName.setText(item.getName());
        viewHolder.userPhone.setText(item.getPhone());
        // a recycled row still carries the listener of its previous item
        viewHolder.isDefault.setOnCheckedChangeListener(null);
        // An isdefault value of 0 shows the box ticked; any other value leaves it unticked.
        viewHolder.isDefault.setChecked(item.getIsdefault()==0);

        viewHolder.isDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a tick reaches the presenter; unticking the box sends nothing.
                if(isChecked){
                    presenter.setDefault(item.getId());
                }
            }
        });
        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete runs only after the user confirms, and the id is passed as a string.
                PopupUtil.showComfirmDialog((Activity)context, "确认删除该收货地址？", new PopupUtil.OnComfirmClickListener() {
                    @Override
                    public void onComfirmClick() {
                        presenter.deleteRecceived(item.getId()+"");
                    }
                });
            }
        });
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isChoose){
                    Intent  intent=new Intent();
                    // putExtra accepts the item only because ReceiveAddress is Serializable or
                    // Parcelable.
                    intent.putExtra("addressDetail",item);
                    ((Activity)context).setResult(Activity.RESULT_OK,intent);
                    ((Activity)context).finish();
                }


            }
        });
        return convertView;
    }



}
