/*
 * Application variant that runs the shared base startup and then sets isLand to true.
 */
package com.gallefen.jni;

public class GalleFenSDKLandApplication extends GalleFenSDKBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        isLand = true;

    }

}
