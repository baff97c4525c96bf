/*
 * Robolectric tests of MainActivity's setup, lifecycle forwarding and exit paths. The first test
 * checks the window after setup: immersive full-screen flags, short-edges cutout mode and a font
 * scale reset to 1.0. It also expects the ad SDK to be started and analytics to be initialized,
 * then checks the lifecycle calls logged under the GALLEFEN tag. The second test expects both the
 * back key and UnityApi's back call to finish an activity.
 */
package com.gallefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.gallefen.jni.GalleFenSdkManager;
import com.gallefen.jni.UnityApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void goesFullScreenWithFontScaleOneAndForwardsLifecycle() {
        // A font scale of 1.5 is set before setup so that the later 1.0 shows the activity reset
        // it.
        RuntimeEnvironment.setFontScale(1.5f);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Only the three immersive bits are compared, by masking, so other system UI flags set on
        // the decor view do not affect the result.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & (View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0);
        assertTrue(GalleFenSdkManager.getInstance().GameAdSdk() != null);
        assertEquals("init: appId=gallefen-td-app channel=GalleFen", ShadowLog.getLogsForTag("TalkingDataSDK").get(0).msg);

        controller.pause().stop().destroy();
        // Stop logs nothing under GALLEFEN, so the expected list holds only onResume, onPause and
        // onDestroy, in that order.
        List<String> lifecycle = ShadowLog.getLogsForTag("GALLEFEN").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        assertEquals(List.of("onResume", "onPause", "onDestroy"), lifecycle);
    }

    @Test
    public void backKeyAndUnityBackExitTheGame() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());

        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        // The test passes null as the argument, and it is the second activity that is expected to
        // finish.
        UnityApi.onBackPressed(null);
        assertTrue(second.isFinishing());
    }
}
