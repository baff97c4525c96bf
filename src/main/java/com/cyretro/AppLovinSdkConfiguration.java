/*
 * Init result given to Listener; AdManager sends ConsentDialogState ordinals to Unity.
 */
package com.cyretro;

public interface AppLovinSdkConfiguration {

    String getCountryCode();

    ConsentDialogState getConsentDialogState();

    enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }
}
