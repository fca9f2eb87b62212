// Stand-in for the maker's ad library (com.bfy.adlibrary): an ad SDK with no ad to show; every ad reports an error.
// Only a test's own setNextRewardVideoPlays(true) lets the next reward video play to its end.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static boolean initialized;
    private static String oaid;
    private static boolean isRequestAndroidId;
    private static boolean nextRewardVideoPlays;

    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isVip) {
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static boolean isTTInit() {
        return initialized;
    }

    public static void setOAID(String value) {
        oaid = value;
    }

    public static void setIsRequestAndroidId(boolean value) {
        isRequestAndroidId = value;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean isVip, String splashAdValue, final SplashAdCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.OnError(false, "no ad", 0);
                cb.skipNextPager();
            }
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             final FullScreenVideoAdCallback cb) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.error(false, "no ad", 0);
            }
        });
    }

    public static void showRewardVideoAd(Activity activity, boolean isVertical, String adServer, String adJson,
                                         final RewardVideoAdCallBack cb) {
        final boolean plays = nextRewardVideoPlays;
        nextRewardVideoPlays = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (plays) {
                    cb.onShowRewardVideo(true);
                    cb.onGetReward(true, 0, "", 0, "");
                    cb.onCloseRewardVideo(true);
                } else {
                    cb.onErrorRewardVideo(false, "no ad", 0, false);
                }
            }
        });
    }

    /** Test-only: the next showRewardVideoAd plays to its end (consumed by that call). */
    public static void setNextRewardVideoPlays(boolean plays) {
        nextRewardVideoPlays = plays;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
