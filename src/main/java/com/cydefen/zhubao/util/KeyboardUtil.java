/*
 * Turns an EditText's keyboard action into a search callback: on submit the text is trimmed, a
 * toast is shown if nothing remains, and otherwise the keyboard is hidden and the text is passed
 * to the listener.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class KeyboardUtil {

    public interface KeyboardSearchListener {
        void onSearch(String content);
    }

    /**
     * 软键盘的搜索/发送键（或回车）提交输入框内容。内容为空时提示 emptyToast。
     */
    public static void setKeyboardSearchListener(final Activity activity, final String emptyToast, final EditText editText,
                                                 final KeyboardSearchListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search and Send actions submit, and so does an Enter key event, but only on
                // ACTION_DOWN so the key-up of the same press does not submit again; keyEvent can
                // be null, hence the check before reading it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = editText.getText().toString().trim();
                    if (content.length() == 0) {
                        Toast.makeText(activity, emptyToast, Toast.LENGTH_SHORT).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        listener.onSearch(content);
                    }
                    // Returns true even when the text was empty, consuming the action so the
                    // default editor handling does not run; any other action returns false and is
                    // left to it.
                    return true;
                }
                return false;
            }
        });
    }
}
