/*
 * Writes a map of values into SharedPreferences through one editor, choosing the put method from
 * each value's runtime type, and then applies all the changes together.
 */
package com.galvovex.product.common;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * 批量写入偏好设置，按值的类型存
 */
public class PrefsUtil {

    public static void save(SharedPreferences prefs, Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Only Integer, Boolean, Long and Float keep their types. Anything else, such as a
            // Double 1.5, is stored as the string "1.5".
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                // Storing a null string through the editor removes the key.
                editor.putString(entry.getKey(), value == null ? null : value.toString());
            }
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
