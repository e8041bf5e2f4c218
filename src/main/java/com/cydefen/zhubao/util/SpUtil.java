/*
 * Stores and reads string values in a private preferences file named spCache, which is opened on
 * the first call and kept in a static field. Writes commit synchronously. Reads return an empty
 * string, or the given default, for missing keys.
 */
package com.cydefen.zhubao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences spCache;
    private static SharedPreferences.Editor editor;

    private static void init (Context context) {
        if (spCache == null) {
            spCache = context.getSharedPreferences("spCache", Context.MODE_PRIVATE);
        }
    }

    public static void set (Context context, String key, String value) {
        init(context);
        editor = spCache.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String get (Context context, String key) {
        init(context);
        return spCache.getString(key, "");
    }

    public static String get (Context context, String key, String defaultStr) {
        init(context);
        return spCache.getString(key, defaultStr);
    }

}
