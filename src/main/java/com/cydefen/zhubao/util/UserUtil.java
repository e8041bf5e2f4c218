/*
 * Keeps the signed-in user's details in a private preferences file named spUser, through one
 * static SharedPreferences and one shared Editor. init must run before any other method, because
 * every accessor uses those fields and would otherwise throw a NullPointerException. A user counts
 * as logged in while the stored id is non-zero. login stores the id and phone, and logout wipes
 * the file and writes an id of 0. Each setter commits synchronously.
 */
package com.cydefen.zhubao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydefen.zhubao.pojo.User;

public class UserUtil {
    private UserUtil () {}
    private static SharedPreferences spUser;
    private static SharedPreferences.Editor editor;

    /**
     * Calling init again replaces both fields with a fresh preferences handle and editor.
     */
    public static void init (Context context) {
        spUser = context.getSharedPreferences("spUser", Context.MODE_PRIVATE);
        editor = spUser.edit();
    }

    public static void setHasPayPwd (Context context, boolean hasPayPwd) {
        editor.putBoolean("hasPayPwd", hasPayPwd);
        editor.commit();
    }

    public static boolean hasPayPwd (Context context) {
        return spUser.getBoolean("hasPayPwd", false);
    }

    public static void setString (Context context, String key, String string) {
        editor.putString(key, string);
        editor.commit();
    }

    public static void setNickName (Context context, String nickname) {
        setString(context, "nickname", nickname);
    }

    public static void setHeadUrl (Context context, String headurl) {
        setString(context, "headUrl", headurl);
    }
    public static String getHeadUrl (Context context) {
        return getString(context, "headUrl");
    }

    public static void setPassword (Context context, String password) {
        setString(context, "password", password);
    }


    public static String getPassword (Context context) {
        return getString(context, "password");
    }

    public static String getNickName (Context context) {
        return getString(context, "nickname");
    }

    public static String getCity (Context context) {
        return getString(context, "city");
    }

    public static void setCity (Context context, String city) {
        setString(context, "city", city);
    }

    public static String getPhone (Context context) {
        return getString(context, "phone");
    }

    public static void setPhone (Context context, String phone) {
        setString(context, "phone", phone);
    }

    public static String getString (Context context, String key) {
        return spUser.getString(key, "");
    }

    public static void setUserId (Context context, int userId) {
        editor.putInt("userId", userId);
        editor.commit();
    }

    /**
     * Coordinates are narrowed to float, keeping about seven significant digits; the getters below
     * return 133 and 28 when nothing has been stored.
     */
    public static void setLocation (double longa, double lati) {
        editor.putFloat("longtitude", (float)longa);
        editor.putFloat("latutite", (float) lati);
        editor.commit();
    }

    public static float getLongtitude (Context context) {
        return spUser.getFloat("longtitude", 133f);
    }

    public static float getLatutite (Context context) {
        return spUser.getFloat("latutite", 28f);
    }

    public static int getUserId (Context context) {
        return spUser.getInt("userId", 0);
    }

    /**
     * An id of 0 means no user, matching both the default in getUserId and the value logout
     * writes.
     */
    public static boolean isUserLogin (Context context) {
        return getUserId(context) != 0;
    }

    /**
     * Editor.clear is applied before the puts when committing, so this removes every key and then
     * leaves userId set to 0, all in the single commit inside setUserId.
     */
    public static void logout(Context context) {
        editor.clear();
        setUserId(context, 0);
    }

    /**
     * Only the id and phone are stored here; nickname, head URL and the other fields need their
     * own setters.
     */
    public static void login(Context context, User user) {
        setUserId(context, user.getId());
        setPhone(context, user.getPhone());
    }
}
