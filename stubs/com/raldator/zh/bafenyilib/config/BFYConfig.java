// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): the app's config, keeping what init gets
// and reading the remote params from the SharedPreferences file "bfy_params" (written by BFYRequest.getParams).
package com.raldator.zh.bafenyilib.config;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

public class BFYConfig {

    private static String appName;
    private static String packageName;
    private static String appId;
    private static String appSecret;
    private static String versionName;
    private static String versionCode;
    private static String channel;
    private static String oaid;
    private static Context context;

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Context context) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, null, context);
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid, Context context) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.oaid = oaid;
        BFYConfig.context = context;
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return Utils.getApp().getSharedPreferences("bfy_params", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static String getLastUpdateTime() {
        return getOtherParamsForKey("lastUpdateTime", "0");
    }

    public static String getUpdateVersion() {
        String v = getOtherParamsForKey("update_version", "");
        return TextUtils.isEmpty(v) ? getAppVersionCode() : v;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** What BFYMethod.getTenseCity last answered (kept as the "tenseCity" param); false by default. */
    public static boolean getTenseCity() {
        return "true".equals(getOtherParamsForKey("tenseCity", "false"));
    }
}
