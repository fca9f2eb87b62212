/*
 * Runs one timed focus session for a goal, whose name and length in milliseconds come from the
 * launching intent. A one-second CountDownTimer shows the time left and saves it in
 * pauseCountDuration. While the bound MusicService is playing, each tick also sends an animated
 * note floating across the screen. A minute-tick broadcast keeps the wall clock label current.
 * When the countdown ends, the music stops, a FocusResult is written to Realm, the per-day count
 * in preferences goes up, and HonorActivity opens. Trying to quit shows a dialog that freezes the
 * timer; it either resumes from pauseCountDuration or ends the session without saving.
 */
package com.obrivio.zzig.bce;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.login.BfyAccount;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.FocusResult;
import com.obrivio.zzig.bce.service.MusicService;

import io.realm.Realm;

import java.util.Calendar;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FocusActivity extends BaseActivity implements ServiceConnection {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvTargetName)
    TextView tvTargetName;
    @BindView(R.id.tvTargetDuration)
    TextView tvTargetDuration;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.flMusicView)
    RelativeLayout flMusicView;
    private CustomCountDownTimer customCountDownTimer;
    private SystemTimeChangedReceiver receiver;
    private AnyLayer punishDialog;
    /**
     * Milliseconds left in the current countdown; it starts at the full duration and is updated on
     * every tick. For a 25-minute session quit after 10 minutes it is about 900000, and the
     * dialog's cancel button restarts from that value.
     */
    private long pauseCountDuration;
    /**
     * Replaced only by a result for request code 1 in onActivityResult.
     */
    private int musicType = 1;
    private MusicService playerService;
    private SPUtils spUtils = SPUtils.getInstance();
    private String targetName;
    /**
     * Session length in milliseconds. It is shown in whole minutes, truncated: 1500000 shows
     * "25min", 90000 shows "1min".
     */
    private long focusDuration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus;
    }


    /**
     * Counts the notes spawned so far; its parity alternates between the two note images.
     */
    private long count;
    //动画时长
    private long mDuration = 3 * 1000;

    @Override
    public void initView(Bundle savedInstanceState) {

        // 禁用滑动退出界面
        getSwipeBackLayout().setEnableGesture(false);

        targetName = getIntent().getStringExtra("targetName");
        // A missing extra gives 0, which makes a countdown that ends almost at once.
        focusDuration = getIntent().getLongExtra("focusDuration", 0);
        // Without a target name the session is closed before any timer, receiver or service
        // starts, so onDestroy finds receiver and timer still null.
        if (targetName == null) {
            finish();
            return;
        }

        //根据用户性别设置背景
        int mipmap = BfyAccount.getInstance().getUserInfo().getSex() == 0 ? R.mipmap.ic_focus_boy : R.mipmap.ic_focus_girl;
        // Only a sex value of 0 picks the first image; every other value picks the second.
        ivSex.setImageResource(mipmap);

        tvTargetName.setText(targetName);
        tvTargetDuration.setText(String.format("%smin", focusDuration / 1000 / 60));

        //监听时间变化
        initReceiver();

        pauseCountDuration = focusDuration;
        // An interval of 1000 ms gives one onTick per second, each with the milliseconds still
        // left.
        customCountDownTimer = new CustomCountDownTimer(focusDuration, 1000);
        customCountDownTimer.start();
        // The music service plays the focus music; onServiceConnected starts it.
        bindService(new Intent(this, MusicService.class), this, BIND_AUTO_CREATE);

        // Set once now, because ACTION_TIME_TICK only fires on the next minute change.
        setCurTime();

        //默认播放背景音乐
        tvTime.postDelayed(() -> {

            // Posted on tvTime's message queue, so it runs 200 ms after setup instead of inside
            // initView.
            playBgMusic("bg_class.mp3");
        }, 200L);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        playerService = ((MusicService.MusicBinder) service).getService();
        playerService.setDataSource("ic_music_1.mp3");

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that every later playerService null check skips the player.
        playerService = null;
    }


    /**
     * Adds a note image at the bottom end of flMusicView and runs five animations on it together
     * for mDuration. The image is removed from the layout when the set ends. Because a note is
     * spawned each second and lives for three seconds, about three can be on screen at once.
     */
    private void showFlyView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(count % 2 == 0 ? R.mipmap.ic_music_note_1 : R.mipmap.ic_music_note_2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);

        imageView.setLayoutParams(params);
        count++;
        flMusicView.addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createTranslationX(imageView))
                .with(createTranslationY(imageView))
                .with(createScale(imageView))
                .with(createRotation(imageView))
                .with(createAlpha(imageView));

        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {//动画结束后移除view
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A null view means the screen was destroyed and unbound while the note flew.
                if (flMusicView != null) {
                    flMusicView.removeView(imageView);
                }
            }
        });
    }


    //位移动画x轴
    private Animator createTranslationX(View target) {
        // Drifts left by a third of the screen width, for example by 360 px on a 1080 px wide
        // screen, and speeds up as it goes.
        ObjectAnimator mTranslationX = ObjectAnimator.ofFloat(target, "translationX", 0, -ScreenUtils.getScreenWidth() / 3f);
        mTranslationX.setDuration(mDuration);
        //设置插值器
        mTranslationX.setInterpolator(new AccelerateInterpolator());
        return mTranslationX;
    }

    //位移动画y轴
    private Animator createTranslationY(View target) {
        // Rises by a random 0 to 300 px. The cycle count is the random draw capped at 0.3 and then
        // doubled, so it lies between 0 and 0.6: a draw of 0.7 gives 0.6 cycles and a draw of 0.1
        // gives 0.2, which makes the path bob rather than climb steadily.
        ObjectAnimator mTranslationY = ObjectAnimator.ofFloat(target, "translationY", 0, -(float) (Math.random() * 300));
        mTranslationY.setDuration(mDuration);
        double i = Math.random();
        mTranslationY.setInterpolator(new CycleInterpolator((float) ((i > 0.3 ? 0.3 : i) * 2)));
        return mTranslationY;
    }

    //缩放动画 x,y轴
    private Animator createScale(View target) {
        // Both axes grow from half size to full size together, so the note keeps its shape.
        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1);
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.play(mScaleX).with(mScaleY);
        return mAnimatorSet;
    }

    //透明度变化动画
    private Animator createAlpha(View target) {
        // Fades to 10% opacity but not to fully transparent; the view is removed when the
        // animation ends.
        ObjectAnimator mAlpha = ObjectAnimator.ofFloat(target, "alpha", 1, 0.1f);
        mAlpha.setDuration(mDuration);
        mAlpha.setInterpolator(new AccelerateInterpolator());
        return mAlpha;
    }

    //旋转动画
    private Animator createRotation(View target) {
        // The target angle is random up to 25 degrees, and a random cycle count from 0 to 6 makes
        // the note rock back and forth.
        ObjectAnimator mRotation = ObjectAnimator.ofFloat(target, "rotation", 0, (float) (Math.random() * 25));
        mRotation.setDuration(mDuration);
        mRotation.setInterpolator(new CycleInterpolator((float) (Math.random() * 6)));
        return mRotation;
    }


    /**
     * 保存好记录
     */
    private void saveToDatabase() {
        Realm realm = Realm.getDefaultInstance();
        // Realm allows createObject only inside a write transaction; the instance is closed after
        // the commit because nothing else here uses it.
        realm.beginTransaction();
        FocusResult focusResult = realm.createObject(FocusResult.class);
        focusResult.focusTarget = targetName;
        focusResult.focusDuration = focusDuration;
        focusResult.focusDate = System.currentTimeMillis();
        realm.commitTransaction();
        realm.close();

        //存储数据用来展示里程碑
        recordFocusCount();

        // The lifetime focus_count goes up only when a non-empty "wish_result" is stored.
        String result = spUtils.getString("wish_result", "");
        if (!TextUtils.isEmpty(result)) {
            int count = spUtils.getInt("focus_count", 0);
            spUtils.put("focus_count", ++count);
        }
        // Stops a second HonorActivity from being stacked on one that is already showing.
        if (ActivityUtils.getTopActivity() instanceof HonorActivity) {
            return;
        }
        startActivity(new Intent(this, HonorActivity.class));
        finish();
    }

    /**
     * 更改当天的专注记录
     */
    private void recordFocusCount() {
        String focusRecord = spUtils.getString("focusRecord", "");

        // Gson returns null for an empty string, which is the default when nothing has been saved
        // yet.
        FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecord, FocusDayRecord.class);
        // The day key is a local-time "yyyy.MM.dd" string compared by equality. A stored record
        // for today with count 2 becomes 3; a record from an earlier day resets to 0 and then
        // becomes 1.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        // A missing record, or one from an earlier day, starts today's count afresh.
        if (focusDayRecord == null || !today.equals(focusDayRecord.date)) {
            focusDayRecord = new FocusDayRecord(today, 0);
        }

        focusDayRecord.count++;
        spUtils.put("focusRecord", new Gson().toJson(focusDayRecord));
    }

    @OnClick({R.id.ivRadio, R.id.ivFinishFocus})
    protected void onClick(View view) {
        // A click on ivRadio matches a case but does nothing.
        switch (view.getId()) {
            case R.id.ivRadio:
                break;
            case R.id.ivFinishFocus:
                //结束专注
                jPushAnalyze("007_1.1.0_function7");
                //审核状态
                if (BFYMethod.isReviewState()) {
                    finish();
                    return;
                }

                playBgMusic("ic_finish_focus.mp3");
                showPunishDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries data and has request code 1 changes musicType; if the
        // extra is missing, the value becomes 0.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            musicType = data.getIntExtra("musicType", 0);
        }
    }

    private void showPunishDialog() {

        // The dialog cannot be closed by touching outside it or by pressing back, so only its
        // buttons close it. Showing it cancels the countdown, which leaves pauseCountDuration at
        // the last tick's value. Each call builds a new layer and replaces punishDialog.
        punishDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_punish)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer anyLayer) {
                        if (customCountDownTimer != null) {
                            customCountDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onDismiss(AnyLayer anyLayer) {

                    }
                })
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .onClickToDismiss(R.id.tvCancel, (anyLayer, view) -> {
                    // A cancelled CountDownTimer would run again from its original length, so a
                    // new one is built with only the time that was left.
                    customCountDownTimer = new CustomCountDownTimer(pauseCountDuration, 1000);
                    customCountDownTimer.start();
                })
                .onClick(R.id.iv_dismiss, (anyLayer, view) -> {
                    // Both exit buttons stop the music and close the screen without saving a
                    // record.
                    if (playerService != null) {
                        playerService.stopPlayer();
                    }
                    if (punishDialog != null) {
                        if (punishDialog.isShow()) {
                            punishDialog.dismiss();
                        }
                    }
                    finish();
                })
                .onClick(R.id.flAccept, (anyLayer, view) -> {
                    if (playerService != null) {
                        playerService.stopPlayer();
                    }
                    if (punishDialog != null) {
                        if (punishDialog.isShow()) {
                            punishDialog.dismiss();
                        }
                    }
                    finish();
                })
                .show();
    }


    @Override
    public void watchVideoAdDone(int videoId) {
        super.watchVideoAdDone(videoId);
        if (punishDialog != null) {
            if (punishDialog.isShow()) {
                punishDialog.dismiss();
            }
        }
        finish();
    }

    private class CustomCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeping the remaining time here is what lets the dialog's cancel button resume the
            // session.
            pauseCountDuration = millisUntilFinished;

            // Minutes come from integer division, and seconds come from the seconds field of the
            // formatted time. For example, 125000 ms shows "02:05". Sessions over 99 minutes show
            // three-digit minutes.
            long min = millisUntilFinished / 1000 / 60;
            String second = TimeUtils.millis2String(millisUntilFinished, "ss");
            tvCountDownTime.setText(String.format("%02d:%s", min, second));
            // Notes fly only while the music is actually playing.
            if (playerService != null && playerService.isPlaying()) {
                showFlyView();
            }
        }

        @Override
        public void onFinish() {
            // The label is forced to "00:00" because the last tick usually arrives with some time
            // still left.
            if (playerService != null) {
                playerService.stopPlayer();
            }
            tvCountDownTime.setText("00:00");
            //保存好记录
            saveToDatabase();
        }
    }

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why it is
     * registered here and not in the manifest.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        //监听分钟改变
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        receiver = new SystemTimeChangedReceiver();

        registerReceiver(receiver, intentFilter);
    }

    private class SystemTimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with no action is ignored.
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                //时间分钟变化
                setCurTime();
            }
        }
    }

    /**
     * 设置当前时间
     */
    private void setCurTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Local 24-hour time padded to two digits; 9:05 shows "09:05".
        tvTime.setText(String.format("%02d:%02d", hour, minute));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered and the service bound together when the session starts.
        if (receiver != null) {
            unregisterReceiver(receiver);
            unbindService(this);
        }
        if (customCountDownTimer != null) {
            // Cancelling stops a later onFinish from saving a record and opening HonorActivity
            // after this screen is gone.
            customCountDownTimer.cancel();
        }
        if (playerService != null) {
            playerService.stopPlayer();
        }
    }

    /**
     * Back does not call super, so outside review state it never closes the screen directly; it
     * always goes through the dialog.
     */
    @Override
    public void onBackPressed() {
        //审核状态
        if (BFYMethod.isReviewState()) {
            finish();
            return;
        }
        showPunishDialog();
    }
}
