/*
 * Gates a reward behind a reward-video ad. showRewardVideoAd skips the ad for members and needs a
 * network; it then shows a blocking loading dialog, starts a six-second timer and asks the ad
 * library for a video. If the video appears first, its callback cancels the timer and closes the
 * dialog. If the timer fires first, the dialog closes and a shared failure counter either shows a
 * retry toast or, after enough timeouts, grants the reward. The dialog, the timer and the counter
 * are static, so every call shares them and each call replaces the previous dialog and timer.
 */
package com.obrivio.zzig.bce.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.obrivio.zzig.bce.R;

import per.goweii.anylayer.AnyLayer;

public class AdUtil {
    /**
     * Holds only the most recent loading dialog, so closeLoadingDialog dismisses whichever one
     * showLoadingDialog created last.
     */
    private static AnyLayer loadingDialog;

    /**
     * Timeout for the current ad request; each call to showRewardVideoAd replaces it.
     */
    private static CountDownTimer countDownTimer;

    /**
     * Counts timeouts across calls, not per call. It is reset when an ad shows, when an ad closes,
     * or when a timeout grants the reward.
     */
    private static int mAdError = 0;


    /**
     * 激励视频广告
     */
    public static void showRewardVideoAd(Activity activity, String text, boolean isTwoError, AdConfig.RewardVideoCallBack rewardVideoCallBack) {
        // Nothing is shown and no callback runs for an activity that is already finishing.
        if (activity.isFinishing()) return;
        // isVip also returns true when ads are switched off, so in that state the reward is
        // granted at once without any ad.
        if (CommonUtil.isVip(activity)) {
            rewardVideoCallBack.onSuccessGetReward(true);
            return;
        }
        // Without a network the caller's callback is not invoked at all; only a toast appears.
        if (!isNetworkConnected(activity)) {
            ToastUtils.showLong("网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(activity, text);
        // 6000 ms total with 1000 ms ticks; the ticks only log the remaining seconds, and all the
        // logic sits in onFinish.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
                try {
                    // Each timeout counts and shows a retry toast, until with isTwoError true the
                    // second timeout, and otherwise the third, grants the reward anyway.
                    if (mAdError == (isTwoError ? 1 : 2)) {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(true);
                    } else {
                        ToastUtils.showLong("加载失败，请重试！");
                        mAdError++;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }.start();
        // The ad server and the "adJson" parameter come from BFYConfig, which is filled in by the
        // parameter request in CommonUtil.initDaHangHaiParams.
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean isSuccess, int rewardType, String rewardName, int rewardAmount, String oaid) {
            }

            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // The "banAd" preference is true while the video is on screen, and
                // onCloseRewardVideo sets it back to false.
                PreferenceUtil.put("banAd", true);
                rewardVideoCallBack.adShow();
                // Runs on the UI thread because it cancels the timer and dismisses the dialog.
                // Cancelling here keeps onFinish from counting a timeout after the ad has already
                // appeared.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isSuccess, String message, int code, boolean isLoopedEnd) {

            }

            @Override
            public void onCloseRewardVideo(boolean rewardVerify) {
                PreferenceUtil.put("banAd", false);
                // The result is delivered 100 ms after the close, on the looper of the thread that
                // runs this callback. rewardVerify is passed through unchanged, so a close without
                // a verified reward reports false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(rewardVerify);
                    }
                }, 100);
            }

        });
    }

    /**
     * Reports false for a null context or when there is no active network; otherwise it returns
     * that network's isAvailable().
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static void showLoadingDialog(Context mContext, String text) {
        // Back and outside taps are disabled, so the dialog stays up until closeLoadingDialog
        // dismisses it.
        loadingDialog = AnyLayer.with(mContext)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(mContext.getResources().getColor(R.color.dialog_bg))
                .bindData(anyLayer -> {
                    TextView textView = anyLayer.getView(R.id.tv_text);
                    // An empty text keeps whatever text the layout already defines for tv_text.
                    if (!text.equals("")) {
                        textView.setText(text);
                    }
                    ImageView imageView = anyLayer.getView(R.id.ivLoading);
                    // Rotates a full turn around the image's centre, one turn per second at
                    // constant speed.
                    RotateAnimation rotateAnimation = new RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    // Spins until the dialog is dismissed.
                    rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                    rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
                    imageView.startAnimation(rotateAnimation);
                }).show();
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
