/*
 * Typed get and put helpers over one private SharedPreferences file; every call looks the file up
 * again by name through the given context.
 */
package com.galtavik.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息本地存储
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "galtavik_user";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return getSp(context).getString(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return getSp(context).getInt(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get that
        // follows sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in this file in one edit.
        getSp(context).edit().clear().apply();
    }
}
