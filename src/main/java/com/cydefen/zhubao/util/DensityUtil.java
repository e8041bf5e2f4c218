/*
 * Converts dp to pixels and formats byte counts in steps of 1024.
 */
package com.cydefen.zhubao.util;

import android.content.Context;

import java.text.DecimalFormat;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5, where a plain cast would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 文件大小格式化，如 512B、1.50KB、2.00MB。
     */
    public static String getFormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }
}
