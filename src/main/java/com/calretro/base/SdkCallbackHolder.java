/*
 * Holds one shared static integer completion handler for SDK subclasses.
 */
package com.calretro.base;

import com.gallefen.jni.CompletionHandler;

/**
 * Sdk回调
 */
public abstract class SdkCallbackHolder extends SdkBase {

    public static CompletionHandler<Integer> integerCallback;

}
