/*
 * Robolectric tests of the application that the manifest starts. One test checks that startup
 * loads the SdkConfig values and that the ad SDK logs a successful init. Another checks that a
 * config that cannot be read leaves SdkConfig's static fields as they were. A third checks that
 * coming back after MainActivity has stopped counts as a hot start. The last checks that the
 * portrait application class leaves isLand false. The assertions read SdkConfig's static fields
 * and ShadowLog's captured logs.
 */
package com.gallefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.calretro.config.SdkConfig;
import com.gallefen.jni.GalleFenSDKApplication;
import com.gallefen.jni.GalleFenSDKBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HeyApplicationTest {

    @Test
    public void startLoadsConfigAndInitsAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HeyApplication);
        assertEquals("gallefen-app-key", SdkConfig.APP_KEY);
        assertEquals(101, SdkConfig.GALLEFEN_APP_ID);
        assertEquals("1003", SdkConfig.INSERT_AD_ID);
        assertTrue(ShadowLog.getLogsForTag("MetaAdApi").stream()
                .anyMatch(log -> log.msg.equals("init: appKey=gallefen-app-key")));
        assertTrue(ShadowLog.getLogsForTag("HYGMSDK_Application").stream()
                .anyMatch(log -> log.msg.equals("onInitSuccess")));
    }

    @Test
    public void unreadableConfigKeepsValues() {
        // A marker value: if the failed read overwrote APP_KEY, the assertion below would see
        // something other than "kept".
        SdkConfig.APP_KEY = "kept";
        // An AssetManager without the app's assets: opening the config fails.
        SdkConfig.initSdkConfig(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        });
        assertEquals("kept", SdkConfig.APP_KEY);
    }

    @Test
    public void comingBackAfterTheMainActivityIsAHotStart() {
        HeyApplication app = (HeyApplication) RuntimeEnvironment.getApplication();
        assertTrue(GalleFenSDKBaseApplication.isLand);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Creating and starting MainActivity should set hasJumpMainActivity, yet this first start
        // is not a hot start.
        assertTrue(app.hasJumpMainActivity);
        assertFalse(app.isHotStart());

        // Pausing and stopping the activity should record a leave time above zero, which the next
        // start needs to count as a hot start.
        controller.resume().pause().stop();
        assertTrue(app.getLeaveAppTime() > 0);
        controller.start();
        assertTrue(app.isHotStart());
    }

    @Test
    @Config(application = GalleFenSDKApplication.class)
    public void portraitApplicationIsNotLand() {
        assertFalse(GalleFenSDKBaseApplication.isLand);
    }
}
