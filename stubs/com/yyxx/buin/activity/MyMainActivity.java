// Stand-in for the engine's player activity, which is not to be had here: a plain Activity.
package com.yyxx.buin.activity;

import android.app.Activity;

public class MyMainActivity extends Activity {
}
