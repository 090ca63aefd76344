/*
 * Writes messages at error level under a fixed or a given tag, and can dump an object's fields by
 * reflection.
 */
package com.wellavan.tools;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Logging on top of android.util.Log.
 */
public class Logger {

    private static final String TAG = "wellavan";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs each field of the object, one line each, under the title.
     */
    public static void Print(Object obj, String title) {
        StringBuilder sb = new StringBuilder(title).append(":\n");
        // Covers only the fields declared on the object's own class, not inherited ones; static
        // fields are included.
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                sb.append(field.getName()).append(" = ").append(field.get(obj)).append("\n");
            } catch (IllegalAccessException e) {
                sb.append(field.getName()).append(" = ?\n");
            }
        }
        e(sb.toString());
    }
}
