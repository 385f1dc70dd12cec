package com.zd.manageesb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file, opened by init from APP.onCreate.
 */
public class SharedPrefsUtils {
    private static SharedPrefsUtils instance;
    private SharedPreferences prefs;

    private SharedPrefsUtils() {
    }

    public static synchronized SharedPrefsUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefsUtils();
        }
        return instance;
    }

    public void init(Context context, String fileName) {
        prefs = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Integers are stored as ints, anything else as a String; a null value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The type of def decides how the key is read: an Integer def reads an int, anything else a
     * String.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        if (def instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) def));
        }
        return (T) prefs.getString(key, (String) def);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
