/*
 * Supplies the twelve cells of a numeric keypad: digits 1 to 9, a blank cell, 0, and a delete
 * button. getNum maps a touched position to the digit text to append and returns null for the two
 * non-digit cells.
 */
package com.cydefen.zhubao.view.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydefen.zhubao.R;

public class InputNumAdapter extends BaseAdapter{

    private int [] num = {1,2,3,4,5,6,7,8,9,0,0,0};

    private LayoutInflater inflater;

    private Context context;

    private final int TYPE_NUMBER = 0, TYPE_DELETE = 1;

    public InputNumAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public String getNum(int position) {
        // Positions 0 to 8 hold 1 to 9, so position 4 gives "5". Position 10 gives "0", and 9, 11
        // and anything higher give null.
        if(position <= 8) {
            return num[position] + "";
        } else if(position == 10) {
            return "0";
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return num[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 9 and 11 share the delete layout. This matches the two types declared in
        // getViewTypeCount.
        return (position == 9 || position == 11) ? TYPE_DELETE : TYPE_NUMBER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int type = getItemViewType(position);
        // Each call inflates a new view and ignores convertView.
        if(type == TYPE_NUMBER){
            view = inflater.inflate(R.layout.adapter_input,null,false);
            TextView btn = ((TextView) view.findViewById(R.id.inputNum));
            btn.setText(num[position]+"");
        } else {
            view = inflater.inflate(R.layout.adapter_delete,null,false);
            // Only position 11 shows the delete button. Position 9 hides it and acts as an empty
            // cell.
            if(position == 11) {
                view.findViewById(R.id.deleteBtn).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.deleteBtn).setVisibility(View.GONE);
            }
        }
        return view;
    }
}
