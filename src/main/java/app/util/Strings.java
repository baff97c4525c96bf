package app.util;

import android.os.Build;

/**
 * The type Strings.
 */
public class Strings {
    /**
     * Is empty boolean.
     *
     * @param value the value
     * @return the boolean
     */
    public static boolean isEmpty(String value) {
        // The literal "null" in any case also counts as empty, e.g. "NULL" returns true.
        if (value == null || value.length() == 0 || value.equalsIgnoreCase("null"))
            return true;
        return false;
    }

    /**
     * Gets model.
     *
     * @return the model
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Gets brand.
     *
     * @return the brand
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
