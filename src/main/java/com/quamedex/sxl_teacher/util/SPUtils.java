/*
 * Reads and writes the "config" SharedPreferences of the application object. Objects are stored as
 * Gson JSON strings under a key and read back into a given class.
 */
package com.quamedex.sxl_teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quamedex.sxl_teacher.MyApplication;

/**
 * SharedPreferences 存取，对象以 Gson 的 JSON 保存
 */
public class SPUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return MyApplication.getMyApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBaseBean(String key, Object bean) {
        setString(key, new Gson().toJson(bean));
    }

    public static <T> T getBaseBean(String key, Class<T> clazz) {
        // A key never stored gives "", and Gson turns that into null rather than an object.
        return new Gson().fromJson(getString(key), clazz);
    }
}
