/*
 * Shows a bottom popup with a numeric keypad and six digit slots for entering a pay password. It
 * builds the password as digits are tapped and hands the six-digit string to the listener once the
 * last slot is filled. The typed digits, the count and the slot views live on the instance and are
 * reset every time the dialog opens. A forgot-password link opens ModifyPayPwdActivity.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.account.activity.ModifyPayPwdActivity;
import com.cydefen.zhubao.view.account.adapter.InputNumAdapter;

import java.util.ArrayList;
import java.util.List;

public class PasswordUtil {
    private String payPwd;
    /**
     * Number of digits entered so far, from 0 to 6; it is also the index of the next slot to fill.
     */
    private int inputCount = 0;
    private List<TextView> numText;
    private Activity activity;

    public PasswordUtil(Activity activity) {
        this.activity = activity;
    }

    public void showInputDialog(final OnPayPasswordInputedListener listener){
        View view = PopupUtil.showFromBottom(activity, R.layout.pop_input_pay_pwd, activity.findViewById(R.id.parentView), true);
        initPayPwdPopEvent(view,listener);
    }
    /**
     * Resets the typed state first so that a reopened dialog starts empty.
     */
    private void initPayPwdPopEvent(View popView, final OnPayPasswordInputedListener listener) {
        inputCount = 0;
        numText = new ArrayList<>();
        payPwd = "";
        popView.findViewById(R.id.forgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ModifyPayPwdActivity.class));
            }
        });
        //键盘输入数字
        GridView inputNum = (GridView) popView.findViewById(R.id.inputNum);
        final InputNumAdapter inputNumAdapter = new InputNumAdapter(activity);
        inputNum.setAdapter(inputNumAdapter);
        // Slots are added in order num1 to num6, so list index 0 to 5 matches the digit's
        // position.
        numText.add((TextView) popView.findViewById(R.id.num1));
        numText.add((TextView) popView.findViewById(R.id.num2));
        numText.add((TextView) popView.findViewById(R.id.num3));
        numText.add((TextView) popView.findViewById(R.id.num4));
        numText.add((TextView) popView.findViewById(R.id.num5));
        numText.add((TextView) popView.findViewById(R.id.num6));
        inputNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position 11 deletes the last digit and position 9 is ignored; every other
                // position appends the digit the adapter maps it to.
                if (position != 9 && position != 11) {
                    String inputNum = inputNumAdapter.getNum(position);
                    payPwd += inputNum;
                    numText.get(inputCount).setText(inputNum);
                    inputCount++;
                    // On the sixth digit the popup closes and the full string is delivered, so no
                    // seventh tap can index past the slots.
                    if (inputCount == 6) {
                        PopupUtil.dismissPop();
                        listener.onPayPasswordInputed(payPwd);
                    }
                } else if (position == 11) {
                    // Delete is ignored when nothing is typed. For example, after "123", a delete
                    // lowers the count from 3 to 2, trims the string to "12" and clears slot index
                    // 2.
                    if (inputCount > 0) {
                        inputCount--;
                        payPwd = payPwd.substring(0, inputCount);
                        numText.get(inputCount).setText("");
                    }
                }
            }
        });
        popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.dismissPop();
            }
        });
    }
    public interface OnPayPasswordInputedListener {
        void onPayPasswordInputed(String payPassword);
    }
}
