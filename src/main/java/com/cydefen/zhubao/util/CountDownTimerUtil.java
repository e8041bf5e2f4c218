/*
 * Locks a button for a one-minute countdown that shows the seconds left, then restores it.
 */
package com.cydefen.zhubao.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownTimerUtil {

    /**
     * 发送验证码后按钮倒计时60秒，期间不可点击，结束后恢复原文字。
     */
    public static void startCountDown(final Button button) {
        // The label is saved before the countdown text replaces it, so onFinish can put it back.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59400 ms left shows as 59.
                button.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
