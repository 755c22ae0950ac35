package com.priralio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's own preferences file.
 */
public class SharedPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns -1 when nothing was ever stored under key.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, -1);
    }
}
