/*
 * Home screen. On setup it starts crash reporting, flags a pending update, checks orders, hides
 * the store tab when ads are off, starts the door shake and rolls the daily records over to today;
 * it may also offer a VIP dialog and, for non-VIP users, a full-screen video ad. Tapping the
 * shaking door plays a sound, opens the door image, launches the classroom and restores the closed
 * door 1100 ms after the tap. The other tabs open settings, focus records or the store. Payment
 * results return through onActivityResult, and leaving needs two back presses within one second.
 */
package com.obrivio.zzig.bce;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyLogin;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.app.MyApplication;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.WelfareResult;
import com.obrivio.zzig.bce.util.CommonUtil;
import com.tencent.bugly.crashreport.CrashReport;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {
    /**
     * Default preference store shared by the first-login flag and both daily records.
     */
    private final SPUtils spUtils = SPUtils.getInstance();
    @BindView(R.id.ivBgDoor)
    ImageView ivBgDoor;
    @BindView(R.id.ivOpenDoor)
    ImageView ivOpenDoor;
    @BindView(R.id.tvTabStore)
    TextView tvTabStore;

    @BindView(R.id.viewTag)
    View viewTag;

    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    @BindArray(R.array.rewardType)
    String[] rewardType;

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        getSwipeBackLayout().setEnableGesture(false);
        // Both versions are parsed as integers, so a server value of "12" against a build code of
        // "11" shows the update badge and sets the static isOldUpdate flag that onResume reads; a
        // non-numeric value throws NumberFormatException here.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            MyApplication.isOldUpdate = false;
        }
        checkOrder();
        if (!CommonUtil.isShowAd()) {
            tvTabStore.setVisibility(View.GONE);
        }
        shakeAnimation();

        resetSaveData(); //判断是否是跨天
        showProDialog();

        showNewInsertAd();
    }

    private void showProDialog() {
        if (!CommonUtil.isShowAd()) {
            return;
        }
        // Defaults to true, so on a first launch the dialog never shows; that launch clears the
        // flag, so the offer shows from the second launch on.
        boolean isFirstLogin = spUtils.getBoolean("isFirstLogin", true);
        if (isFirstLogin) {
            spUtils.put("isFirstLogin", false);
            return;
        }

        // Logged-in users with any vipType other than 0 never see the offer.
        if (BfyLogin.getInstance().isLogin() && BfyAccount.getInstance().getUserInfo().getVipType() != 0) {
            return;
        }

        // The sheet is anchored to the bottom, slides in and out from the bottom and ignores taps
        // outside it; ivDismiss only closes it, while tvBuyVip closes it and opens the pro page
        // with ("", 1).
        AnyLayer.with(this)
            .contentView(R.layout.dialog_guide_buy_vip)
            .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(false)
            .contentAnim(new LayerManager.IAnim() {
                @Override
                public Animator inAnim(View target) {
                    return AnimHelper.createBottomInAnim(target);
                }

                @Override
                public Animator outAnim(View target) {
                    return AnimHelper.createBottomOutAnim(target);
                }
            })
            .onClickToDismiss(R.id.ivDismiss)
            .onClickToDismiss(R.id.tvBuyVip, (layer, v) -> openProPager("", 1)).show();
    }

    private void showNewInsertAd() {
        Log.e("assfaf", "0");
        // Only non-VIP users get the ad; its callbacks are empty, so a close, a reward or an error
        // changes nothing on this screen.
        if (!CommonUtil.isVip(this)) {
            Log.e("assfaf", "1");
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {}
                @Override
                public void OnClose() {}
                @Override
                public void error(boolean show, String errorMsg, int adRecordMode) {}
            });
        }
    }

    /**
     * Keeps two preference records, focusRecord and welfare_result, pinned to today's "yyyy.MM.dd"
     * string. A record that is missing, has no date or is from another day is replaced by a fresh
     * record for today with a count of 0; for focusRecord, both receive flags are also set to
     * false. A record already dated today is left untouched.
     */
    private void resetSaveData() {
        String focusRecordJson = spUtils.getString("focusRecord", "");
        FocusDayRecord focusRecord = new Gson().fromJson(focusRecordJson, FocusDayRecord.class);
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        // When focusRecord is absent or undated, the method returns right after recreating it, so
        // welfare_result is not checked on that launch; a stale but dated record falls through to
        // the welfare check.
        if (focusRecord == null) {
            focusRecord = new FocusDayRecord(today, 0);
            focusRecord.hasOneReceive = false;
            focusRecord.hasFiveReceive = false;
            spUtils.put("focusRecord", new Gson().toJson(focusRecord));
            return;
        } else {
            if (TextUtils.isEmpty(focusRecord.date)) {
                focusRecord = new FocusDayRecord(today, 0);
                focusRecord.hasOneReceive = false;
                focusRecord.hasFiveReceive = false;
                spUtils.put("focusRecord", new Gson().toJson(focusRecord));
                return;
            } else if (!focusRecord.date.equals(today)) {
                focusRecord = new FocusDayRecord(today, 0);
                focusRecord.hasOneReceive = false;
                focusRecord.hasFiveReceive = false;
                spUtils.put("focusRecord", new Gson().toJson(focusRecord));
            }
        }
        String resultJson = spUtils.getString("welfare_result", "");
        if (TextUtils.isEmpty(resultJson)) {
            WelfareResult result = new WelfareResult(today, 0);
            spUtils.put("welfare_result", new Gson().toJson(result));
        } else {
            WelfareResult result = new Gson().fromJson(resultJson, WelfareResult.class);
            if (result == null) {
                result = new WelfareResult(today, 0);
                spUtils.put("welfare_result", new Gson().toJson(result));
            } else {
                if (TextUtils.isEmpty(result.date)) {
                    result = new WelfareResult(today, 0);
                    spUtils.put("welfare_result", new Gson().toJson(result));
                } else if (!result.date.equals(today)) {
                    result = new WelfareResult(today, 0);
                    spUtils.put("welfare_result", new Gson().toJson(result));
                }
            }
        }

    }


    public void shakeAnimation() {
        // Swings the door image between 0 and 20 degrees around a pivot at the horizontal centre
        // of its top edge.
        RotateAnimation animation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        // One cycle goes out, back through and returns over each 3000 ms run, repeated forever.
        animation.setInterpolator(new CycleInterpolator(1f));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        ivOpenDoor.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isOldUpdate is the static flag set during initView; while it is true, viewTag stays
        // hidden on every resume.
        if (MyApplication.isOldUpdate) {
            viewTag.setVisibility(View.GONE);
        } else {
            privacyPolicyShowState(viewTag);
        }
    }

    private void checkOrder() {
        // The price falls back to "2" when the remote money parameter is absent, and the
        // completion callback does nothing.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(),
            BFYConfig.getStatisticalAppSecret(), goodCode, goodName, BFYConfig.getOtherParamsForKey("money", "2"), true, () -> { });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.tvTabStore, R.id.tvTabRecord, R.id.tvTabArchives, R.id.ivOpenDoor})
    protected void onClick(View v) {
        // Each tab returns early when its screen is already the top activity, so a double tap
        // cannot start a second copy; this screen stays open underneath.
        switch (v.getId()) {
            case R.id.tvTabArchives:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) {
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tvTabRecord:
                if (ActivityUtils.getTopActivity() instanceof FocusRecordActivity) {
                    return;
                }
                startActivity(new Intent(this, FocusRecordActivity.class));
                break;
            case R.id.tvTabStore:
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
                    return;
                }
                startActivity(new Intent(this, ProVipActivity.class).putExtra("isStore", true));
                break;
            // Timeline after a tap: at 0 ms the shake stops and the door opens and grows to 84%;
            // at 600 ms the classroom starts; at 1100 ms the door shrinks back to 80%, shows its
            // closed image and shakes again.
            case R.id.ivOpenDoor:
                playBgMusic("bg_open_door.mp3");
                ivBgDoor.setImageResource(R.mipmap.ic_bg_main_open);
                ivOpenDoor.clearAnimation();
                ivOpenDoor.setVisibility(View.GONE);
                changeDoorHeight(0.84f);
                ivOpenDoor.postDelayed(() -> {
                    startActivity(new Intent(MainActivity.this, ClassroomActivity.class));
                    ivBgDoor.postDelayed(() -> {
                        shakeAnimation();
                        changeDoorHeight(0.80f);
                        ivOpenDoor.setVisibility(View.VISIBLE);
                        ivBgDoor.setImageResource(R.mipmap.ic_bg_main_close);
                    }, 500);
                }, 600);
                break;
        }
    }

    /**
     * Sets the door's height as a fraction of its constraint space, so 0.84 makes it 84% of that
     * height. The params are set again so that the new value takes effect on the next layout.
     */
    private void changeDoorHeight (float value) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBgDoor.getLayoutParams();
        layoutParams.matchConstraintPercentHeight = value;
        ivBgDoor.setLayoutParams(layoutParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled; any other result leaves the
        // screen unchanged and plays no music.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // A missing payType reads as 0 and shows the present dialog. Values 1 and 3 both show the
        // yearly tip and 2 shows the monthly tip; any other value shows no dialog, but the music
        // below still plays.
        int payType = data.getIntExtra("payType", 0);
        switch (payType) {
            case 0:
                CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, getString(R.string.vip_ten_tip), getString(R.string.vip_ten_content), null);
                break;
            case 1:
                CommonUtil.showVipProDialog(this, getString(R.string.vip_year_tip), null);
                break;
            case 2:
                CommonUtil.showVipProDialog(this, getString(R.string.vip_month_tip), null);
                break;
            case 3:
                CommonUtil.showVipProDialog(this, getString(R.string.vip_year_tip), null);
                break;
        }
        playBgMusic("bg_vip.mp3");
    }

    /**
     * Starts at 0, so the first back press always shows the exit toast. For presses at 5000 ms and
     * 5700 ms, the gap of 700 is under 1000 and the app leaves; a second press at 6200 ms would
     * instead show the toast again and restart the window.
     */
    private long lastClickTime = 0;
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            super.onBackPressed();
        } else {
            lastClickTime = System.currentTimeMillis();
            ToastUtils.showLong(R.string.toast_exist_app);
        }
    }

    /**
     * Marks the update as pending for onResume and swaps the viewTag marker for the new-update
     * badge; INVISIBLE keeps viewTag's layout space.
     */
    private void showUpdateTips() {
        MyApplication.isOldUpdate = true;
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }
}
