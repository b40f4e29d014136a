package xg.com.xnoption.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getPrefs(ctx).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        getPrefs(ctx).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return getPrefs(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        getPrefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return getPrefs(ctx).getInt(key, defValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        getPrefs(ctx).edit().putInt(key, value).apply();
    }

    public static long getLong(Context ctx, String key, long defValue) {
        return getPrefs(ctx).getLong(key, defValue);
    }

    public static void putLong(Context ctx, String key, long value) {
        getPrefs(ctx).edit().putLong(key, value).apply();
    }

    public static void remove(Context ctx, String key) {
        getPrefs(ctx).edit().remove(key).apply();
    }
}
