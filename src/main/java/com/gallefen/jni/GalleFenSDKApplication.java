/*
 * Application variant that runs the shared base startup and then sets isLand to false.
 */
package com.gallefen.jni;

public class GalleFenSDKApplication extends GalleFenSDKBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        isLand = false;
    }

}
