/*
 * Process-wide helper that writes and reads values in the private SharedPreferences file
 * "GALLEFEN_FILE"; the first getInstance call fixes the Context, and later calls get the same
 * instance whatever Context they pass.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储帮助类
 */
public class Prefs {
    private Context context;
    private static Prefs instance;

    private Prefs(Context context) {
        this.context = context;
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        if (value == null) return;
        SharedPreferences prefs = context.getSharedPreferences("GALLEFEN_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Integer, Boolean, Float and Long keep their types; anything else is stored as its string
        // form, so a Double 1.5 becomes "1.5", and a null value writes nothing.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, "" + value);
        }
        // commit writes synchronously, so put blocks until the file is saved.
        editor.commit();
    }

    public boolean getBoolean(String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("GALLEFEN_FILE", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, value);
    }
}
