package cn.brimetec.chat.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One preferences file per name: each newInstance opens the named file, and the calls on the
 * returned object read and write that file.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil sInstance;
    private static final Gson sGson = new Gson();
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil newInstance(Context context, String fileName) {
        sInstance = new SharedPreferencesUtil(context, fileName);
        return sInstance;
    }

    /**
     * Clears the file that the last newInstance opened.
     */
    public static void reset() {
        if (sInstance != null) {
            sInstance.mPreferences.edit().clear().apply();
            sInstance = null;
        }
    }

    /**
     * A null value removes the key.
     */
    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the object as Gson JSON; null removes the key.
     */
    public void saveString(String key, Object value) {
        saveString(key, value == null ? null : sGson.toJson(value));
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
