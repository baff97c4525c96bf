package com.gallefen.activity;

import android.app.Activity;

/**
 * The splash shown when the app comes back from background.
 */
public class SplashHotStartActivity extends Activity {
}
