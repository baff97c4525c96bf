/*
 * JSON helpers: one shared Gson instance, built once with HTML escaping off, serialises and parses
 * objects, while getValue and the put methods use org.json and print, then swallow, any
 * JSONException.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = null;

    private static GsonBuilder gsonBuilder = new GsonBuilder();

    static {
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static Object getValue(String jsonData, String key, int valueType) {
        Object obj = null;
        JSONObject result;
        // Strings.isEmpty also treats the text "null" as empty, so such input returns null;
        // valueType 0 reads a string and any other value reads an int.
        if (!(Strings.isEmpty(jsonData)) && !(Strings.isEmpty(key))) {
            try {
                result = new JSONObject(jsonData);
                if (result.has(key)) {
                    if (valueType == 0)
                        obj = result.getString(key);
                    else {
                        obj = result.getInt(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJSONObject(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String toJson(Object src) {
        if (gson != null)
            return gson.toJson(src);
        return null;
    }

    /**
     * Null or empty text, or text Gson cannot map to typeOfT, returns null; the cast to T is
     * unchecked.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return (T) gson.fromJson(json, typeOfT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
