/*
 * Holds app, ad-slot and GalleFen credential settings as mutable static fields, which start with
 * built-in defaults and are replaced when initSdkConfig reads a properties asset. Run
 * initSdkConfig with a Context before other code reads the fields; until then readers see the
 * defaults, such as empty strings and 0 ids. Fields are assigned one at a time in file order, so
 * an exception part way through leaves the earlier fields updated and the later ones at their old
 * values.
 */
package com.calretro.config;

import app.log.Logger;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SdkConfig {
    public static String CHANNEL_NAME ="GalleFen";//渠道名称

    public static String APP_NAME="";
    public static String APP_DESC="";
    public static String AD_APP_ID="";
    public static String APP_ID ="";
    public static String APP_SECRET="";
    public static String APP_KEY = "";
    public static String VIDEO_AD_ID = "";
    public static String INSERT_VIDEO_AD_ID = "";
    public static String INSERT_AD_ID = "";
    public static String BANNER_AD_ID = "";
    public static String SPLASH_AD_ID = "";
    public static String[] SPLASH_TWO_AD_ID = new String[]{};
    public static String[] NATIVE_AD_ID = new String[]{};

    /**
     * Stays 0 until initSdkConfig parses it, and also if the asset cannot be read.
     */
    public static int GALLEFEN_APP_ID;//gallefen app id（数据类型：Int）
    public static int GALLEFEN_PLAT_ID;//gallefen 平台 id（数据类型：Int）
    public static String GALLEFEN_SECRET = "";//app秘钥

    public static String TD_APP_ID = "";
    public static String SOFT_NAME = "";
    public static String SOFT_ID = "";
    /**
     * Opened through AssetManager, so the name is resolved inside the app's assets folder, not the
     * file system.
     */
    private static final String configName="GalleFenConfig.properties";
    /**
     * Loads GalleFenConfig.properties from assets and overwrites every field; a key absent from the
     * file sets its String field to null.
     */
    public static void initSdkConfig(Context context){
        Properties p = new Properties();
        // If the asset cannot be opened or read, the exception is printed and all fields keep
        // their defaults, so GALLEFEN_APP_ID stays 0.
        try (InputStream in = context.getAssets().open(configName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
            // InputStreamReader decodes with the platform default charset before Properties parses
            // the key=value lines.
            p.load(bf);

            // Logs only the key names, so the secret values are not written to the log.
            Logger.debug("initSdkConfig:"+p.stringPropertyNames().toString());

            CHANNEL_NAME = p.getProperty("CHANNEL_NAME");
            APP_NAME = p.getProperty("APP_NAME");
            APP_DESC = p.getProperty("APP_DESC");
            AD_APP_ID = p.getProperty("AD_APP_ID");
            APP_ID = p.getProperty("APP_ID");
            APP_SECRET = p.getProperty("APP_SECRET");
            APP_KEY = p.getProperty("APP_KEY");
            VIDEO_AD_ID = p.getProperty("VIDEO_AD_ID");
            INSERT_VIDEO_AD_ID = p.getProperty("INSERT_VIDEO_AD_ID");
            INSERT_AD_ID = p.getProperty("INSERT_AD_ID");
            BANNER_AD_ID = p.getProperty("BANNER_AD_ID");
            SPLASH_AD_ID = p.getProperty("SPLASH_AD_ID");
            // Commas are the only separator and surrounding spaces are kept, so "a, b" becomes
            // {"a", " b"}.
            SPLASH_TWO_AD_ID = p.getProperty("SPLASH_TWO_AD_ID").split(",");
            NATIVE_AD_ID = p.getProperty("NATIVE_AD_ID").split(",");
            // parseInt throws NumberFormatException on a non-numeric value, and the catch below
            // only handles IOException, so that exception leaves this method.
            GALLEFEN_APP_ID = Integer.parseInt(p.getProperty("GALLEFEN_APP_ID"));
            GALLEFEN_PLAT_ID = Integer.parseInt(p.getProperty("GALLEFEN_PLAT_ID"));
            GALLEFEN_SECRET = p.getProperty("GALLEFEN_SECRET");
            TD_APP_ID = p.getProperty("TD_APP_ID");
            SOFT_NAME = p.getProperty("SOFT_NAME");
            SOFT_ID = p.getProperty("SOFT_ID");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
