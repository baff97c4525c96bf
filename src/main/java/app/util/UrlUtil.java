/*
 * Turns an object's non-static fields into a URL query string by reflection. Each field becomes an
 * encoded name=value pair, pairs are joined by '&', and null values are left out.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

public class UrlUtil {
    /**
     * The URL-encoded query of an object's instance fields, e.g. "appId=1&platId=2&version=1.0";
     * fields that are null are left out.
     */
    public static String buildQuery(Object src) throws IllegalAccessException, UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        // getDeclaredFields sees only this class's own fields, not inherited ones, and the JDK
        // does not promise their order.
        for (Field field : src.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(src);
            if (value == null) continue;
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(field.getName(), "UTF-8"));
            query.append('=');
            // For example, 101 becomes "101", and "1.0 beta&x" becomes "1.0+beta%26x", so a value
            // cannot split the query.
            query.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        }
        return query.toString();
    }
}
