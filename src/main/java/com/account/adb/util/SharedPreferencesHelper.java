/*
 * Wraps one private preferences file. put picks the typed setter from the value's runtime type,
 * and getSharedPreference picks the typed getter from the default's runtime type. A key must
 * therefore be read with a default of the same type it was written with.
 */
package com.account.adb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置: one preferences file; values keep their type (String, Boolean, Integer, Long, Float).
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as their toString text; a null value stores
            // null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; reads made right after it already see the new
        // value.
        editor.apply();
    }

    /**
     * Returns the stored value of the default's type, or the default when the key is absent.
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        // A key stored with another type makes the getter throw ClassCastException, e.g. put("n",
        // 5) read back with the default 5L.
        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }
        return sharedPreferences.getString(key, (String) defaultValue);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
