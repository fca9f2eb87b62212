/*
 * Runs the launch screen. A short bounce-and-fade animation plays while two asynchronous setups
 * run, and whichever of their callbacks reports second starts loadSplash. loadSplash may show a
 * notice dialog, then reaches showSplashAd, which waits up to eight seconds for
 * MyApplication.isInit. startSplash then initializes the ad library and either waits up to ten
 * seconds to show a splash ad or moves on after one second. Each path ends in skipNext, and
 * boolean flags make each stage run once even when timers, callbacks and the permission result
 * call it again.
 */
package com.obrivio.zzig.bce;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.obrivio.zzig.bce.app.MyApplication;
import com.obrivio.zzig.bce.util.CommonUtil;
import com.obrivio.zzig.bce.util.DialogClickInterface;
import com.obrivio.zzig.bce.util.NotifyUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    FrameLayout container;
    @BindView(R.id.ivPlate)
    ImageView ivPlate;
    @BindView(R.id.ivPaint)
    ImageView ivPaint;
    /**
     * Requested only when the stored version differs from the current one and the
     * isApplyInitPermission remote parameter is true.
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerAd;
    private final Handler handler = new Handler();
    /**
     * isStartLoad guards loadSplash against a second run, isStartSplash guards startSplash, and
     * intoMain guards skipNext so MainActivity opens only once.
     */
    private boolean isStartLoad, isStartSplash, intoMain, initTenseCity, initParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        getSwipeBackLayout().setEnableGesture(false);
        Log.e("asfas", "a=" + PreferenceUtil.getBoolean("isAudit", false));
        // Posted to the view so the animation starts on the UI thread once the view is attached,
        // after initView returns.
        ivPaint.post(this::showTranslateAnimation);
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // initParams is set before initTenseCity is read, so if getTenseCity already
                // reported, this callback is the second one and starts loadSplash; loadSplash
                // shows a dialog, hence the switch to the UI thread.
                initParams = true;
                if (initTenseCity) {
                    runOnUiThread(() -> {
                        loadSplash();
                    });
                }
            }
        });
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "vivo", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isShow, boolean isSuccess, String failCode, String failDesc) {
                // The result arguments are not read, so a failed request still lets the flow go
                // on; if the other callback has not reported yet, only initTenseCity is set and
                // that callback starts loadSplash later.
                if (initParams) {
                    runOnUiThread(() -> {
                        loadSplash();
                    });
                } else {
                    initTenseCity = true;
                }
            }
        });
    }

    private void loadSplash() {
        // container is null once the bindings are cleared, so a callback that arrives after the
        // activity is gone does nothing; isStartLoad stops the second callback from running this
        // again.
        if (container != null && !isStartLoad) {
            isStartLoad = true;
            // Only the exact string true enables the permission request; a missing key gives the
            // empty default and so false.
            MyApplication.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
            //第一次安装走动态申请权限逻辑
            String version = SPUtils.getInstance().getString("app_version", "");
            // An empty stored version, as on a fresh install, or one that differs from the current
            // version name shows the notice dialog; only a matching version goes straight to SDK
            // setup.
            if (TextUtils.isEmpty(version) || !version.equals(AppUtils.getAppVersionName())) {
                NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        //初始化SDK
                        MyApplication.getInstance().initAllSdk();
                        // The version is saved only after the user accepts, so refusing makes the
                        // dialog appear again on the next launch.
                        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                        if (MyApplication.getInstance().isApplyInitPermission) {
                            //申请动态权限
                            requestPermission();
                        } else {
                            PreferenceUtil.put("PhoneState", false);
                            showSplashAd();
                        }
                    }

                    @Override
                    public void onRefused() {
                        // Refusing closes the splash without opening MainActivity.
                        finish();
                    }
                });
            } else {
                //启动app
                MyApplication.getInstance().initAllSdk();
                // PhoneState is not written on this path, so startSplash passes on the value saved
                // on an earlier launch.
                showSplashAd();
            }
        }
    }

    /**
     * 申请动态权限
     */
    private void requestPermission() {
        // The permission result arrives later in onRequestPermissionsResult, while the ad flow
        // starts at once. PhoneState holds what is granted now; a later grant sets it true.
        NotifyUtil.checkPermission(this, generalPermission);
        PreferenceUtil.put("PhoneState", ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        showSplashAd();
    }

    private void showTranslateAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Paint moves from 50 dp above to its rest position while the plate fades in; with repeat
        // count 4 and REVERSE each runs five 600 ms passes, down-up-down-up-down, so after 3
        // seconds paint rests at 0 and the plate is fully opaque.
        ObjectAnimator paintAnimator = ObjectAnimator.ofFloat(ivPaint, "translationY", SizeUtils.dp2px(-50), 0);
        paintAnimator.setRepeatCount(4);
        paintAnimator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator plateAnimator = ObjectAnimator.ofFloat(ivPlate, "alpha", 0, 1);
        plateAnimator.setRepeatCount(4);
        plateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.setDuration(600);
        animatorSet.play(paintAnimator).with(plateAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());// 插值器
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void showSplashAd() {
        MyApplication.getInstance().initOaidAndDaHangHai();
        if (MyApplication.getInstance().isInit) {
            startSplash();
        } else {
            // Polls isInit about every 500 ms for up to 8000 ms; the first poll that sees it true
            // starts the splash, then cancels and nulls the timer, so a tick already queued finds
            // countDownTimer null and does not start it again.
            countDownTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MyApplication.getInstance().isInit) {
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // If init never finishes, oaid_ is stored as error and isInit is forced true
                    // so the flow continues instead of stalling on the splash.
                    SPStaticUtils.put("oaid_", "error");
                    MyApplication.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }

    private void startSplash() {
        // showSplashAd can run twice, once from requestPermission and again from
        // onRequestPermissionsResult, so this flag keeps the ad setup and the timers below from
        // starting twice.
        if (isStartSplash) return;
        isStartSplash = true;
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android",
                false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (CommonUtil.isShowAd()) {
            // Polls every 500 ms for up to 10 seconds until the ad library is initialized and
            // isTTInit is true, then shows the ad; if that never happens, onFinish opens
            // MainActivity without an ad.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            startSplashAd();
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    skipNext();
                }
            }.start();
        } else {
            // With ads off, MainActivity opens after a one-second pause; onDestroy removes this
            // runnable if the splash is left first.
            handler.postDelayed(() -> {
                skipNext();
            }, 1000);
        }
    }

    private void startSplashAd() {
        // Treated as VIP when either the stored isVip flag or the tense-city config is true; the
        // value goes to showSplashAd as its vip argument.
        boolean isVip = SPUtils.getInstance().getBoolean("isVip", false) ||
                BFYConfig.getTenseCity();
        String splashAdValue = BFYConfig.getOtherParamsForKey("splashAd", "");
        BFYAdMethod.showSplashAd(this, container, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), isVip
                , splashAdValue, new SplashAdCallBack() {
                    @Override
                    public void OnShow(boolean isCache) {
                    }

                    @Override
                    public void skipNextPager() {
                        // Only this callback leaves the splash; the show, click and error
                        // callbacks do nothing here.
                        skipNext();
                    }

                    @Override
                    public void OnClick() {
                    }

                    @Override
                    public void OnError(boolean isWebShowAd, String event, int type) {
                    }
                });
    }

    private void skipNext() {
        // The ad callback, the ad timer's onFinish and the delayed runnable can all reach this
        // point, so intoMain lets only the first of them open MainActivity.
        if (intoMain) {
            return;
        }
        intoMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash ends its waits, so none of them opens MainActivity later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerAd != null) {
            countDownTimerAd.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null container means the bindings were cleared, so a late permission result is
        // ignored.
        if (container == null) {
            return;
        }
        if (permissions.length != 0) {
            switch (requestCode) {
                // Only request code 1315 is handled: a granted READ_PHONE_STATE raises PhoneState
                // to true, and showSplashAd runs again, where startSplash's flag prevents a second
                // splash.
                case 1315:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        PreferenceUtil.put("PhoneState", true);
                    }
                    showSplashAd();
                    break;
            }
        }
    }
}
