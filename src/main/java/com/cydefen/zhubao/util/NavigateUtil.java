/*
 * Hands a shop's coordinates to whichever map app handles geo: URIs, and shows a toast when none
 * is installed.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class NavigateUtil {

    /**
     * 用手机上的地图应用打开店铺位置（geo: 协议），标注为地址。
     */
    public static void startGuide(Activity activity, String lat, String lon, String address) {
        // The address is encoded so spaces or brackets cannot break the URI: lat 31.2, lon 121.4
        // and "A B" give geo:31.2,121.4?q=31.2,121.4(A%20B).
        Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + Uri.encode(address) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
