/*
 * Opens the dialer with the number filled in; ACTION_DIAL needs no call permission because the
 * user places the call.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    /**
     * 打开拨号界面并填好号码，由用户确认拨出。
     */
    public static void dialPhoneNumber(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
