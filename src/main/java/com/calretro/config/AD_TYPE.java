/*
 * The three native ad variants a caller can pick from.
 */
package com.calretro.config;

public enum AD_TYPE {
    NATIVE_BIG,
    NATIVE_BANNER,
    NATIVE_BANNER_MINI
}
