package com.calretro.base;

/**
 * Common base of the SDK parts.
 */
public abstract class SdkBase {
}
