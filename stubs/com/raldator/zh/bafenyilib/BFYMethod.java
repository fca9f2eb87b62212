// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): review/ad switches from the remote params,
// city check, web pages, share, score and update; statistics reporting only logs (no server here).
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.activity.WebActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {

    private static boolean phoneState;

    public static boolean isReviewState() {
        return "true".equals(BFYConfig.getOtherParamsForKey("isReview", "false"));
    }

    public static boolean isShowAdState() {
        return "true".equals(BFYConfig.getOtherParamsForKey("isShowAd", "true"));
    }

    /** Answers a not-restricted city, successfully; BFYConfig.getTenseCity() then returns false. */
    public static void getTenseCity(String appId, String secret, String channel,
                                    final BFYMethodListener.ITenseCityCallback cb) {
        Utils.getApp().getSharedPreferences("bfy_params", Context.MODE_PRIVATE)
                .edit().putString("tenseCity", "false").apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onShowResult(true, true, "", "");
            }
        });
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void report(Activity activity, String event) {
        Log.i("BFYMethod", "report " + activity.getClass().getSimpleName() + " \"" + event + "\" phoneState=" + phoneState);
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String key;
        String title;
        if (type == Enum.UrlType.UrlTypeUserAgreement) {
            key = "UserAgreement";
            title = "用户协议";
        } else if (type == Enum.UrlType.UrlTypePrivacy) {
            key = "PrivacyPolicy";
            title = "隐私政策";
        } else {
            key = "FeedBack";
            title = "意见反馈";
        }
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("url", BFYConfig.getOtherParamsForKey(key, ""))
                .putExtra("title", title));
    }

    public static void share(Activity activity) {
        String appName = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "推荐你使用「" + appName + "」");
        activity.startActivity(Intent.createChooser(send, "分享"));
    }

    public static void score(Activity activity) {
        view(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void getUpdateType(boolean isShowDialog, boolean isManual,
                                     BFYMethodListener.GetUpdateTypeCallback cb) {
        Enum.ShowUpdateType type = Enum.ShowUpdateType.ShowUpdateTypeNone;
        try {
            if (Integer.parseInt(BFYConfig.getOtherParamsForKey("update_version", ""))
                    > Integer.parseInt(BFYConfig.getAppVersionCode())) {
                type = Enum.ShowUpdateType.ShowUpdateTypeNormal;
            }
        } catch (NumberFormatException e) {
            // no (valid) update_version: no update
        }
        cb.onResult(type);
    }

    public static void updateApk(Activity activity) {
        view(activity, BFYConfig.getOtherParamsForKey("update_url",
                "market://details?id=" + activity.getPackageName()));
    }

    public static String getRelyVersion(String version) {
        return version;
    }

    private static void view(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("BFYMethod", "nothing opens " + url);
        }
    }
}
