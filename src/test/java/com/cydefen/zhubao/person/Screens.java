package com.cydefen.zhubao.person;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.PopupUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** Test-side helpers for the account area's screens: typing, clicking by label, the app's popup, new users. */
public final class Screens {
    private static final Random RANDOM = new Random();

    private Screens() {
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this label (or its nearest clickable parent), as a finger on the label would. */
    public static void click(View root, String label) {
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no view shows " + label);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void click(Activity activity, String label) {
        click(activity.findViewById(R.id.parentView), label);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the app's popup (PopupUtil's single window) while it shows, else null. */
    public static View popup() {
        PopupWindow window = PopupUtil.getCurrentPopup();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Waits for PopupUtil's message dialog, returns its text and confirms it. */
    public static String confirmDialog() {
        AppTestBase.waitFor(() -> popup() != null && popup().findViewById(R.id.comfirmText) != null);
        View dialog = popup();
        String text = ((TextView) dialog.findViewById(R.id.comfirmText)).getText().toString();
        dialog.findViewById(R.id.comfirm).performClick();
        return text;
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a fresh user straight at the stand-in (password and pay password 123456) and returns the phone. */
    public static String newUser(String inviterPhone) throws Exception {
        String phone = newPhone();
        get("/sendValid?phone=" + phone);
        get("/register?phone=" + phone + "&password=123456&psword=123456&tjphone=" + inviterPhone
                + "&validcode=" + AppTestBase.smsCode(phone));
        return phone;
    }

    /** Adds a bank card for the user straight at the stand-in. */
    public static void addCard(int cid, int typeid, String bankcode) throws Exception {
        read("http://api.example/editBank?cid=" + cid + "&typeid=" + typeid + "&bankcode=" + bankcode
                + "&realname=Li&idcard=440106199001011234&phone=13900000000&proid=1&cityid=2&areaid=3");
    }

    public static String get(String path) throws Exception {
        return read("http://app.shop.example" + path);
    }

    public static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
