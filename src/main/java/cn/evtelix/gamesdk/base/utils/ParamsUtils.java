/*
 * Reads SDK settings from two places: keys in the bundled properties file named by CONFIG_NAME,
 * looked up through PropertiesUtils, and meta-data entries in the app manifest, read through
 * PackageManager with GET_META_DATA. All methods are static and keep no state, so every call
 * re-reads its source. Properties getters fall back to "", -1 or false when a value is empty or
 * missing. Manifest getters fall back to "" or 0 when a key is absent, and the two array getters
 * return null only when the package lookup fails.
 */
package cn.evtelix.gamesdk.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.evtelix.support.PropertiesUtils;
import cn.evtelix.support.jarvis.OwnDebugUtils;

public class ParamsUtils {

    /**
     * Every PropertiesUtils lookup in this class reads this file; HL_GAME_SITE through
     * HL_BUGLY_ENABLE, plus HL_H5_GAME and HL_HAS_SPLASH, are looked up in it.
     */
    public final static String CONFIG_NAME = "evtelix_game.properties";
    private final static String HL_GAME_SITE = "HL_GAME_SITE";
    private final static String HL_GID = "HL_GID";
    private final static String HL_AID = "HL_AID";
    private final static String HL_FORM_ID = "HL_FORM_ID";
    private final static String HL_CID = "HL_CID";
    private final static String HL_BUGLY_ID = "HL_BUGLY_ID";
    private final static String HL_BUGLY_ENABLE = "HL_BUGLY_ENABLE";
    /**
     * The keys from here through HL_MERCHANTID are read from manifest meta-data, not from the
     * properties file; each must match the manifest's android:name exactly as written, including
     * HLAppSecret.
     */
    private final static String HL_SERVER_NAME = "HL_ServerName";
    private final static String HL_AppId = "HL_AppId";
    private final static String HL_CpId = "HL_CpId";
    private final static String HL_SERVER_SEQ_NUM = "HL_ServerSeqNum";
    private final static String HL_APPKEY="HL_AppKey";
    private final static String HL_APPSECRET="HLAppSecret";
    private final static String HL_MERCHANTID="HL_MerchantId";
    private final static String HL_H5_GAME = "HL_H5_GAME";
    private final static String HL_HAS_SPLASH = "HL_HAS_SPLASH";

    public static String getGameSite(Context context) {
        // A null context returns an empty string without reaching PropertiesUtils; getGid and
        // getAid follow the same rule.
        if (context == null) {
            Logger.e("getGameSite Context is null");
            return "";
        }
        return PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_GAME_SITE);
    }


    public static String getGid(Context context) {
        if (context == null) {
            Logger.e("getGId Context is null");
            return "";
        }
        return PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_GID);
    }

    public static String getAid(Context context) {
        if (context == null) {
            Logger.e("getAId Context is null");
            return "";
        }
        return PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_AID);
    }

    /**
     * Reads HL_FORM_ID and parses it as a decimal int; -1 means a null context or an empty or
     * missing value. A present but non-numeric value such as "abc" makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static int getFromId(Context context) {
        if (context == null) {
            Logger.e("getFromId context is null");
            return -1;
        }
        String result = PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_FORM_ID);
        if (!TextUtils.isEmpty(result)) {
            return Integer.parseInt(result);
        }
        return -1;
    }

    /**
     * Same parsing as getFromId but for HL_CID: "12" yields 12, an empty value yields -1, and
     * non-numeric text throws NumberFormatException.
     */
    public static int getCid(Context context) {
        if (context == null) {
            Logger.e("getCid context is null");
            return -1;
        }
        String result = PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_CID);
        if (!TextUtils.isEmpty(result)) {
            return Integer.parseInt(result);
        }
        return -1;
    }

    public static String getBuglyId(Context context) {
        if (context == null) {
            Logger.e("getBuglyId Context is null");
        }
        return PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_BUGLY_ID);
    }

    public static boolean getBuglyEnable(Context context) {
        String result = PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_BUGLY_ENABLE);
        // Boolean.parseBoolean is true only for "true" in any letter case; "1" or "yes" give
        // false.
        if (!TextUtils.isEmpty(result)) {
            return Boolean.parseBoolean(result);
        }
        return false;
    }
    /**
     * Returns true if this is an H5 game, false otherwise.
     * @param context context.
     * @return True if this is an H5 game, false otherwise.
     */
    public static boolean getH5GameFlag(Context context) {
        String result = PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_H5_GAME);
        // Only null is checked here; an empty string still reaches Boolean.parseBoolean, which
        // returns false for it, so the result matches the empty check in getBuglyEnable.
        if (result != null) {
            return Boolean.parseBoolean(result);
        }
        return false;
    }

    /**
     * Returns the HL_HAS_SPLASH flag from the config, false if it is not set.
     * @param context context.
     * @return True if the HL_HAS_SPLASH flag is set to true, false otherwise.
     */
    public static boolean getHasSplashFlag(Context context) {
        String result = PropertiesUtils.getValue4Properties(context, CONFIG_NAME, HL_HAS_SPLASH);
        if (result != null) {
            return Boolean.parseBoolean(result);
        }
        return false;
    }

    /**
     * 是否OWN调试应用
     *
     * @params context 上下文
     */
    public static boolean getOWNDebug(Context context) {
        return OwnDebugUtils.isOwnDebug(context);
    }

    /**
     * Returns HL_AppId as an int, or 0 when the key is absent or the package lookup fails.
     * Bundle.getInt also returns 0 when the key holds a value that is not an Integer.
     */
    public static int getEvtelixIntegerAppId(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        int appId = 0;
        try {
            // GET_META_DATA is needed; without it ApplicationInfo.metaData is not filled in.
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle.containsKey(HL_AppId)){
                appId = bundle.getInt(HL_AppId);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Same lookup as getEvtelixIntegerAppId but read as a String. A numeric manifest value is
     * stored in the Bundle as an Integer, and Bundle.getString returns null for it, so a present
     * key can yield null rather than "".
     */
    public static String getEvtelixStringAppId(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String appId="";
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle.containsKey(HL_AppId)){
                appId = bundle.getString(HL_AppId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Same lookup as getEvtelixStringAppId, but for HL_CpId; returns "" when absent.
     */
    public static String getEvtelixStringCpId(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String cpId="";
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle.containsKey(HL_CpId)){
                cpId = bundle.getString(HL_CpId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cpId;
    }

    /**
     * Returns the HL_AppKey string, "" when the key is absent, or null when the value is stored as
     * a non-string type.
     */
    public static String getEvtelixAppKey(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String appKey="";
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle.containsKey(HL_APPKEY)){
                appKey = bundle.getString(HL_APPKEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appKey;
    }

    /**
     * Same rule as getEvtelixAppKey for the HLAppSecret key.
     */
    public static String getEvtelixAppSecret(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String appSecret="";
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle.containsKey(HL_APPSECRET)){
                appSecret = bundle.getString(HL_APPSECRET);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appSecret;
    }

    /**
     * Packs five manifest values into a fixed-order array: [0] HL_AppId, [1] HL_AppKey, [2]
     * HL_MerchantId, [3] HL_ServerSeqNum, [4] HL_ServerName.
     */
    public static String[] getBiliBiliParams(Context context){
        ApplicationInfo appInfo = null;

        String[] params = new String[5];
        PackageManager packageManager = context.getPackageManager();
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Integer values are turned into text with +"", so a missing integer key becomes "0",
            // not null; for example, an absent HL_MerchantId gives params[2] = "0", while a
            // missing string key at [1] or [4] stays null.
            params[0]= bundle.getInt(HL_AppId)+"";
            params[1]= bundle.getString(HL_APPKEY);
            params[2]= bundle.getInt(HL_MERCHANTID)+"";
            params[3]= bundle.getInt(HL_SERVER_SEQ_NUM)+"";
            params[4]= bundle.getString(HL_SERVER_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;

    }
    /**
     * Two-slot variant holding [0] HL_AppId and [1] HL_AppKey, both read as strings, so [0] is
     * null when the manifest stores the id as a number.
     */
    public static String[] getMIParams(Context context){
        ApplicationInfo appInfo = null;
        String[] params = new String[2];
        PackageManager packageManager = context.getPackageManager();
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            params[0]=bundle.getString(HL_AppId);
            params[1]=bundle.getString(HL_APPKEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }
    /**
     * Looks up the application meta-data but returns no AppId from it.
     * Always returns an empty string.
     */
    public static String getRealAppId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
