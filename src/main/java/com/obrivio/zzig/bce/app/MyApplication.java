/*
 * Process-wide setup for shared libraries, with a static handle to the running Application.
 * onCreate starts utilcode and a Realm default configuration that allows UI-thread reads and
 * writes, then initialises BFYConfig without an OAID. initOaidAndDaHangHai initialises BFYConfig
 * again with an OAID. It uses the id cached under the preference key "oaid_", or else fetches one
 * through OaidHelper and caches the result or "error". initAllSdk reads that same key and hands a
 * usable id to the ad library, so an id reaches the ads only if initOaidAndDaHangHai has already
 * stored one. Nothing in this class enforces that order.
 */
package com.obrivio.zzig.bce.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.raldator.login.BfyLogin;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.obrivio.zzig.bce.util.CommonUtil;
import com.obrivio.zzig.bce.util.OaidHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;

public class MyApplication
        extends Application
{

    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication instance;

    /**
     * Holds the id from the last OaidHelper callback, or "error" on failure, for the main-thread
     * runnables to read.
     */
    private String oaid = "";
    public static boolean isOldUpdate;
    public boolean isApplyInitPermission = false;
    /**
     * Set true only after BFYConfig has been initialised with an OAID value. On the fetch paths
     * this happens in a posted runnable, so a check right after initOaidAndDaHangHai returns can
     * still see false.
     */
    public boolean isInit = false;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("weibo", "onCreate: " + new Date());

        instance = this;

        //使用utilcode 需要初始化
        Utils.init(this);

        // Realm.init must come before setDefaultConfiguration, which needs the initialised
        // context.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                        .allowWritesOnUiThread(true)
                        .allowQueriesOnUiThread(true)
                .build());

        // First initialisation passes no OAID. initOaidAndDaHangHai later calls the same init with
        // the OAID appended.
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                String.valueOf(AppUtils.getAppVersionCode()), "vivo", MyApplication.this);    }

    public void initAllSdk() {
        BfyLogin.getInstance().initialize(this);
        String oaid_ = SPStaticUtils.getString("oaid_", "");
        // An empty value means no fetch has been cached yet, and "error" marks a failed fetch;
        // neither is passed to the ad library.
        if (!TextUtils.isEmpty(oaid_) && !oaid_.equals("error")) {
            BFYAdMethod.setOAID(oaid_);
        }
        // Android ID requests are enabled only when the "reportUserData" parameter is exactly
        // "true". A missing key gives the default "", which leaves them disabled.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalAdJson(), false);
    }

    public void initOaidAndDaHangHai(){
        // Only an empty cache starts a fetch. A stored "error" also skips the fetch, so after one
        // failure later calls reuse "error" without trying again.
        if (SPStaticUtils.getString("oaid_", "").equals("")) {
            OaidHelper oaidHelper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String ids) {
                    SPStaticUtils.put("oaid_", ids);
                    oaid = ids;
                    // Posting to the main looper makes BFYConfig.init and the isInit update run on
                    // the main thread, whatever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(
                            () -> {
                                BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                                        "YOUR_APP_ID",
                                        "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                                        String.valueOf(AppUtils.getAppVersionCode()), "vivo", oaid,
                                        MyApplication.this);
                                MyApplication.this.isInit = true;
                            }
                    );

                }

                @Override
                public void OnFaild(String message) {
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);
                    new Handler(Looper.getMainLooper()).post(
                            () -> {
                                BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                                        "YOUR_APP_ID",
                                        "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                                        String.valueOf(AppUtils.getAppVersionCode()), "vivo", oaid,
                                        MyApplication.this);
                                MyApplication.this.isInit = true;
                            }
                    );

                }
            });
            oaidHelper.getDeviceIds(this);
        } else {
            // With a cached value, initialisation runs right away and isInit becomes true before
            // the method returns. A cached "error" is passed through as the OAID.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                    String.valueOf(AppUtils.getAppVersionCode()), "vivo", SPStaticUtils.getString("oaid_", ""),
                    MyApplication.this);
            MyApplication.this.isInit = true;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here loads the secondary dex files before onCreate touches any class
        // that may live in them.
        MultiDex.install(base);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
