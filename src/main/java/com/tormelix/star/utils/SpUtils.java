/*
 * Wraps one private preferences file with typed getters and setters, each put saved with apply,
 * and stores the logged-in user as Gson JSON under one key so getUser can rebuild it. The user
 * methods take their context from AppUtils, so they need AppUtils to have one.
 */
package com.tormelix.star.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormelix.star.model.UserLoginBean;

/**
 * desc   : SharedPreferences工具类. Everything lives in one preferences file; the logged-in user is
 * kept under "UserInfo" as Gson JSON.
 */
public class SpUtils {

    private static final String FILE_NAME = "config";
    private static final String KEY_USER = "UserInfo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, so a read right after already sees the value in
        // memory, but a process death before the write finishes can lose it.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveUser(UserLoginBean user) {
        // Each save replaces the whole stored JSON; nothing from the previous record is merged in.
        putString(AppUtils.getContext(), KEY_USER, new Gson().toJson(user));
    }

    /**
     * The saved user, or null when none is saved (never logged in, or logged out).
     */
    public static UserLoginBean getUser() {
        String json = getString(AppUtils.getContext(), KEY_USER, null);
        // An empty string is treated like no entry.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserLoginBean.class);
    }
}
