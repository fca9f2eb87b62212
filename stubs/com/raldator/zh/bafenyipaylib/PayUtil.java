// Stand-in for the maker's billing library (com.raldator.zh.bafenyipaylib): it answers unpaid.
// Only a test's own setNextPaySucceeds(true) lets the next pay() call its success callback.
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class PayUtil {

    private static String goodCode;
    private static String goodName;
    private static boolean nextPaySucceeds;

    public interface PayCallback {
        void onPaySuccess();
    }

    public static void setGoodInfo(String code, String name) {
        goodCode = code;
        goodName = name;
    }

    public static void pay(Activity activity, String price, final PayCallback cb) {
        if (nextPaySucceeds) {
            nextPaySucceeds = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cb.onPaySuccess();
                }
            });
            return;
        }
        Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
    }

    /** Finds no paid order: the callback is never called. */
    public static void checkOrderForHome(Context app, Activity activity, String appId, String secret,
                                         String goodCode, String goodName, String money,
                                         boolean isHome, PayCallback cb) {
    }

    /** Test-only: the next pay() succeeds (consumed by that call). */
    public static void setNextPaySucceeds(boolean succeeds) {
        nextPaySucceeds = succeeds;
    }
}
