/*
 * Common base for this app's screens, built on BFYBaseActivity. It provides the layout and setup
 * hooks, a blocking loading overlay, a launcher for ProVipActivity, music playback from assets and
 * a reward-video flow. Subclasses supply getLayoutId and initView. initBaseView sets up the system
 * bars, calls initView, registers goodCode and goodName with PayUtil, then creates the
 * MediaPlayer. showVideoAd links the overlay, a 6000 countdown and the ad callbacks through
 * countDownTimerBase and isShowRewardVideoAd, and passes a valid reward to watchVideoAdDone.
 * onPause pauses the player and onDestroy releases it.
 */
package com.obrivio.zzig.bce;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Replaced each time showLoadingDialog finds no overlay showing.
     */
    public AnyLayer loadingDialog;
    /**
     * Passed to PayUtil in initBaseView after initView runs, so a subclass can reassign this and
     * goodName there.
     */
    protected String goodCode = "Focus_study_room_vip";
    protected String goodName = "专注自习室_VIP";
    protected MediaPlayer mediaPlayer;
    /**
     * True only between onShowRewardVideo and onCloseRewardVideo, which lets the close callback
     * tell a shown ad from one that never appeared.
     */
    private boolean isShowRewardVideoAd = false;
    private CountDownTimer countDownTimerBase;


    @Override
    protected int getBaseLayout() {
        // Passes the base class's layout request on to the subclass's getLayoutId.
        return this.getLayoutId();
    }

    @Override
    protected void initAnylayerShow() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Reads the fitsSystemWindows and statusBarDarkFont overrides once at this point, hides
        // the status bar and sets a black navigation bar.
        ImmersionBar.with(this).fitsSystemWindows(fitsSystemWindows()).statusBarDarkFont(statusBarDarkFont()).navigationBarColor(android.R.color.black).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        initView(savedInstanceState);
        PayUtil.setGoodInfo(goodCode, goodName);
        mediaPlayer = new MediaPlayer();
    }

    protected void initFitsSystemWindows() {
        ViewGroup contentView = this.findViewById(android.R.id.content);
        // Changes only the first child of the content frame; if no layout is set it is null and
        // nothing happens.
        View childView = contentView.getChildAt(0);
        if (childView != null) {
            childView.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onPrepareCreate() {

    }

    /**
     * 是否需要设置 fitsSystemWindows
     */
    public boolean fitsSystemWindows() {
        return false;
    }

    /**
     * 是否需要设置状态栏字体为深色
     *
     * @return true 深色  false 不设置
     */
    public boolean statusBarDarkFont() {
        return false;
    }

    public void jPushAnalyze(String className) {
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            return;
        }
        // Neither an outside tap nor the back key closes it, so only hideLoadingDialog removes it.
        loadingDialog = AnyLayer.with(this).contentView(R.layout.dialog_loading).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(getResources().getColor(R.color.cl_90000));
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 打开支付页
     */
    public void openProPager(String source, int requestCode) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Skips the launch when the pay page is already on top, so repeated taps don't stack
        // copies.
        if (topActivity instanceof ProVipActivity) {
            return;
        }
        Intent intent = new Intent(this, ProVipActivity.class);
        // The source string travels as the "property" extra, and the result comes back through
        // onActivityResult with requestCode.
        intent.putExtra("property", source);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void playBgMusic(String name) {
        // Recreated here if onDestroy released it or if this runs before initBaseView.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        // reset puts the player back to idle, so a new data source can be set even while it is
        // playing.
        mediaPlayer.reset();
        try (AssetFileDescriptor assetFileDescriptor = getAssets().openFd(name)) {
            // Offset and length pick out the asset's bytes inside the package file;
            // try-with-resources closes the descriptor after setDataSource.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.prepareAsync();
            // Playback starts only once the asynchronous preparation finishes.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            // If the asset is missing or unreadable, the error is only logged and the player stays
            // reset and silent.
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public void privacyPolicyShowState(View viewTag) {
        String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // The marker hides only when the stored URL matches the current remote one. AboutActivity
        // stores it when its privacy row is tapped, so the marker shows again whenever the remote
        // value changes.
        if (url.equals(SPUtils.getInstance().getString("PrivacyPolicy", "default_value"))) {
            viewTag.setVisibility(View.GONE);
        } else {
            viewTag.setVisibility(View.VISIBLE);
        }
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void showVideoAd(final int requestCode) {
        showLoadingDialog();
        // Runs six seconds in one-second ticks; if no ad has been shown by then, onFinish hides
        // the overlay and reports the failure.
        countDownTimerBase = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
                ToastUtils.showShort("加载失败，请重试！");
            }
        }.start();
        // onErrorRewardVideo does nothing, so after an error the user only sees the failure when
        // the countdown ends.
        BFYAdMethod.showRewardVideoAd(BaseActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean success, String error_type, int error_code, boolean video_cache) {
            }

            @Override
            public void onShowRewardVideo(boolean success) {
                // Waits 300 before cancelling the countdown and closing the overlay, so the
                // overlay stays up briefly after the ad appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownTimerBase != null) countDownTimerBase.cancel();
                        hideLoadingDialog();
                    }
                }, 300);
                isShowRewardVideoAd = true;
            }

            @Override
            public void onGetReward(boolean success, int type, String name, int rewardAmount, String error) {
            }

            @Override
            public void onCloseRewardVideo(boolean isRewardValid) {
                // The ad closed without having been shown: show the error toast and return,
                // leaving the flag false.
                if (!isShowRewardVideoAd) {
                    ToastUtils.showLong(R.string.toast_ad_error);
                    return;
                }
                // Only a valid reward reaches watchVideoAdDone, with the requestCode that was
                // given to showVideoAd.
                if (isRewardValid) {
                    watchVideoAdDone(requestCode);
                } else {
                    Toast.makeText(BaseActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
                // Reset so the next showVideoAd starts in the not-shown state.
                isShowRewardVideoAd = false;
            }
        });
    }

    /**
     * Empty here; subclasses override it to act on a video that was watched to the end.
     */
    public void watchVideoAdDone(final int requestCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPlaying keeps pause from being called on a player that is idle, preparing or stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A video ad still loading gives no timeout to a closed screen.
        if (countDownTimerBase != null) {
            countDownTimerBase.cancel();
        }
        // Nulling after release lets playBgMusic create a new player instead of using a released
        // one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
