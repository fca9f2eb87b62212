/*
 * Drives a reward screen that grants coupons and VIP time after rewarded video ads, and keeps all
 * progress in SPUtils preferences as Gson JSON. initView reads today's focus record and welfare
 * count to paint the buttons, and setWishValue renders any saved wish. onClick checks today's
 * limits for each reward, then calls showVideoAd with a type code. watchVideoAdDone switches on
 * that same code to update the stored records, add coupons or extend expiry through CommonUtil,
 * and show a dialog whose callback skipNextPage may close the page. Every reader compares a stored
 * date with today formatted as yyyy.MM.dd, so a record from an earlier day counts as empty.
 */
package com.obrivio.zzig.bce;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.WelfareResult;
import com.obrivio.zzig.bce.bean.WishResult;
import com.obrivio.zzig.bce.util.CommonUtil;

import java.util.Calendar;
import java.util.Random;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class StudentCouponActivity extends BaseActivity {
    @BindView(R.id.tvOneReceive)
    public TextView tvOneReceive;
    @BindView(R.id.tvFiveReceive)
    public TextView tvFiveReceive;
    @BindView(R.id.clWishProgress)
    public ConstraintLayout clWishProgress;
    @BindView(R.id.ivWish)
    public ImageView ivWish;
    @BindView(R.id.tvFreeWish)
    public TextView tvFreeWish;
    @BindView(R.id.flReceiveAward)
    public FrameLayout flReceiveAward;
    @BindView(R.id.tvWishTarget)
    public TextView tvWishTarget;
    @BindView(R.id.tvWishTime)
    public TextView tvWishTime;
    @BindView(R.id.tvCurrentProgress)
    public TextView tvCurrentProgress;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    //Get Welfare
    @BindView(R.id.tvGetWelfareNow)
    public TextView tvGetWelfareNow;
    @BindView(R.id.tvReceiveCount)
    public TextView tvReceiveCount;

    @BindView(R.id.tvWishPerson)
    public TextView tvWishPerson;

    /**
     * Shared preference store. This class reads and writes the keys welfare_result, focusRecord,
     * wish_result and focus_count.
     */
    public final SPUtils spUtils = SPUtils.getInstance();
    /**
     * Deadline chosen in the wish picker, formatted as year.month.day. It stays null until the
     * picker returns, and the done handler refuses to save while it is empty. It persists across
     * reopenings of the dialog for the life of this activity.
     */
    public String wishTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_coupon;
    }

    /**
     * 获取本地今日的看福利视频的次数
     */
    private int getTodayWelfareCount() {
        // Returns the stored count only when the record's date string equals today's. A missing
        // key reads as an empty string, which Gson parses to null, so a first run yields 0.
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String welfareResultJson = spUtils.getString("welfare_result", "");
        WelfareResult welfareResult = new Gson().fromJson(welfareResultJson, WelfareResult.class);
        if (welfareResult == null)
            return 0;
        if (TextUtils.isEmpty(welfareResult.date))
            return 0;

        // A record from an earlier day reads as 0 here but stays in storage until watchVideoAdDone
        // type 1 replaces it with a fresh record for today.
        if (!welfareResult.date.equals(currentTime))
            return 0;

        return welfareResult.count;
    }

    /**
     * 是否已领取今日专注满5次的额外奖励
     */
    private boolean isReceivedFiveFocus() {
        String focusRecordStr = spUtils.getString("focusRecord", "");
        FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecordStr, FocusDayRecord.class);
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        if (focusDayRecord == null)
            return false;
        if (TextUtils.isEmpty(focusDayRecord.date))
            return false;

        if (!focusDayRecord.date.equals(currentTime))
            return false;

        // True only when today's record has reached 5 focuses and the five-focus flag that
        // watchVideoAdDone type 3 sets is present.
        if (focusDayRecord.count >= 5 && focusDayRecord.hasFiveReceive)
            return true;

        return false;
    }

    /**
     * 是否已领取今日专注满1次的额外奖励
     */
    private boolean isReceivedOneFocus() {
        String focusRecordStr = spUtils.getString("focusRecord", "");
        FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecordStr, FocusDayRecord.class);
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        if (focusDayRecord == null)
            return false;
        if (TextUtils.isEmpty(focusDayRecord.date))
            return false;

        if (!focusDayRecord.date.equals(currentTime))
            return false;

        // Same shape as the five-focus check, with a threshold of 1 and the flag that
        // watchVideoAdDone type 2 sets.
        if (focusDayRecord.count >= 1 && focusDayRecord.hasOneReceive)
            return true;

        return false;
    }

    /**
     * 获取今日专注次数
     */
    public int getTodayFocusCount() {
        // Both receive buttons gate on this count: 1 for tvOneReceive and 5 for tvFiveReceive.
        String focusRecordStr = spUtils.getString("focusRecord", "");
        FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecordStr, FocusDayRecord.class);
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        if (focusDayRecord == null)
            return 0;
        if (TextUtils.isEmpty(focusDayRecord.date))
            return 0;

        if (!focusDayRecord.date.equals(currentTime))
            return 0;

        return focusDayRecord.count;
    }

    /**
     * 根据今日专注次数设置领取按钮
     */
    private void recordFocusCount() {
        // Only restyles the buttons. Without a record for today, both buttons keep the look
        // defined in the layout.
        String focusRecordStr = spUtils.getString("focusRecord", "");
        FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecordStr, FocusDayRecord.class);
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        if (focusDayRecord == null)
            return;
        if (TextUtils.isEmpty(focusDayRecord.date))
            return;

        if (!focusDayRecord.date.equals(currentTime))
            return;

        // Thresholds match the click checks. For example, count 3 highlights only tvOneReceive,
        // while count 5 or more highlights both. Each button reads received only if its own flag
        // is set.
        if (focusDayRecord.count >= 5) {
            tvOneReceive.setBackgroundResource(R.drawable.shape_bg_red_black_border_corner_2);
            tvFiveReceive.setBackgroundResource(R.drawable.shape_bg_red_black_border_corner_2);
            if (focusDayRecord.hasOneReceive)
                tvOneReceive.setText(R.string.received);
            if (focusDayRecord.hasFiveReceive)
                tvFiveReceive.setText(R.string.received);
        } else if (focusDayRecord.count >= 1) {
            tvOneReceive.setBackgroundResource(R.drawable.shape_bg_red_black_border_corner_2);
            if (focusDayRecord.hasOneReceive)
                tvOneReceive.setText(R.string.received);
        }
    }

    /**
     * 设置愿望进度
     */
    private void setWishValue() {
        // Three cases fall back to the empty-wish view and reset focus_count to 0: no stored wish,
        // JSON that parses to null, and a deadline already passed.
        String wishResultJson = spUtils.getString("wish_result", "");
        if (TextUtils.isEmpty(wishResultJson)) {
            ivWish.setVisibility(View.VISIBLE);
            tvFreeWish.setVisibility(View.VISIBLE);
            clWishProgress.setVisibility(View.GONE);
            flReceiveAward.setVisibility(View.GONE);
            spUtils.put("focus_count", 0);

        } else {

            WishResult wishResult = new Gson().fromJson(wishResultJson, WishResult.class);
            if (wishResult == null) {
                ivWish.setVisibility(View.VISIBLE);
                tvFreeWish.setVisibility(View.VISIBLE);
                clWishProgress.setVisibility(View.GONE);
                flReceiveAward.setVisibility(View.GONE);
                spUtils.put("focus_count", 0);

            } else {
                String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                // A negative difference between today and the stored wishTime is treated as an
                // expired wish.
                long sub = CommonUtil.calculateTimeDiff(currentTime, wishResult.wishTime);
                if (sub < 0) {
                    ivWish.setVisibility(View.VISIBLE);
                    tvFreeWish.setVisibility(View.VISIBLE);
                    clWishProgress.setVisibility(View.GONE);
                    flReceiveAward.setVisibility(View.GONE);
                    spUtils.put("focus_count", 0);

                } else {
                    ivWish.setVisibility(View.GONE);
                    tvFreeWish.setVisibility(View.GONE);
                    clWishProgress.setVisibility(View.VISIBLE);
                    // This class only ever writes 0 to focus_count; here it is read as progress
                    // toward the wish.
                    int focusCount = spUtils.getInt("focus_count", 0);
                    tvCurrentProgress.setText(String.format("%s%s", focusCount, getString(R.string.bout)));
                    tvTotalCount.setText(String.format("%s%s", wishResult.wishCount, getString(R.string.bout)));
                    tvWishTime.setText(String.format("%s%s", wishResult.wishTime, getString(R.string.expire)));
                    tvWishTarget.setText(String.format("%s%s%s%s", getString(R.string.done), wishResult.wishTargetName, wishResult.wishCount, getString(R.string.bout)));
                    // The float cast keeps fractions. For example, focusCount 3 of wishCount 10
                    // gives 0.3 * 100 = 30, whereas integer division would give 0 * 100 = 0.
                    int progress = (int) ((float) focusCount / wishResult.wishCount * 100f);
                    progressBar.setProgress(progress);
                    // Reaching the target reveals the award button. Its click plays ad type 4,
                    // which pays out wishCount coupons.
                    if (focusCount >= wishResult.wishCount) {
                        flReceiveAward.setVisibility(View.VISIBLE);
                        tvWishTarget.setText(R.string.wish_success);
                    }
                }
            }
        }
    }

    /**
     * Each reward branch checks its limit first and shows a toast instead of playing an ad.
     * Otherwise it sends a fixed string to jPushAnalyze and then calls showVideoAd with that
     * branch's type code.
     */
    @OnClick({R.id.tvOneReceive, R.id.tvFiveReceive, R.id.tvFreeWish, R.id.flReceiveAward, R.id.flGetWelfareNow, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOneReceive:
                //领取1个券
                if (getTodayFocusCount() < 1) {
                    ToastUtils.showLong(R.string.toast_no_focus_count);
                    return;
                }

                if (isReceivedOneFocus()) {
                    ToastUtils.showLong(R.string.toast_today_upper_limit_1);
                    return;
                }

                jPushAnalyze("019_1.1.0_function19");
                showVideoAd(2);
                break;

            case R.id.tvFiveReceive:
                //领取10个券
                if (getTodayFocusCount() < 5) {
                    ToastUtils.showLong(R.string.toast_no_focus_count);
                    return;

                }

                if (isReceivedFiveFocus()) {
                    ToastUtils.showLong(R.string.toast_today_upper_limit_1);
                    return;
                }

                jPushAnalyze("020_1.1.0_function20");
                showVideoAd(3);
                break;

            case R.id.tvFreeWish:
                jPushAnalyze("021_1.1.0_function21");
                showWishDialog();
                break;

            case R.id.flReceiveAward:
                // This branch does no check of its own, because setWishValue shows the button only
                // once the wish target is met.
                showVideoAd(4);
                break;

            case R.id.flGetWelfareNow:
                //看视频领取福利
                if (getTodayWelfareCount() >= 5) {
                    ToastUtils.showLong(R.string.toast_today_upper_limit);
                    return;
                }
                jPushAnalyze("018_1.1.0_function18");
                showVideoAd(1);
                break;

            case R.id.ivPageBack:
                finish();
                break;
        }
    }

    /**
     * 展示设置愿望弹窗
     */
    private void showWishDialog() {
        // Builds a bottom sheet that an outside tap cannot close. It closes through ivDismiss or a
        // valid submission, and any dismissal hides the soft keyboard if it is showing.
        AnyLayer.with(StudentCouponActivity.this)
                .contentView(R.layout.dialog_wish)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer baseDialog) {
                    }

                    @Override
                    public void onDismiss(AnyLayer baseDialog) {
                        if (KeyboardUtils.isSoftInputVisible(StudentCouponActivity.this)) {
                            KeyboardUtils.hideSoftInput(StudentCouponActivity.this);
                        }
                    }
                })
                .bindData(baseDialog -> {
                    EditText etWishTarget = baseDialog.getView(R.id.etWishTarget);
                    etWishTarget.setFocusable(true);
                    etWishTarget.setFocusableInTouchMode(true);
                    etWishTarget.requestFocus();

                    // Focus is already on the target field. The keyboard is requested 300 ms after
                    // binding rather than immediately.
                    etWishTarget.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(StudentCouponActivity.this);
                        }
                    }, 300);
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View root) {
                        return AnimHelper.createBottomInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return AnimHelper.createBottomOutAnim(root);
                    }
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvWishTime, (baseDialog, v) -> {
                    EditText etWishTarget = baseDialog.getView(R.id.etWishTarget);
                    EditText etWishTargetCount = baseDialog.getView(R.id.etWishTargetCount);
                    TextView tvWishTime = baseDialog.getView(R.id.tvWishTime);
                    // Clears focus from both edit texts before the date dialog opens.
                    etWishTarget.clearFocus();
                    etWishTargetCount.clearFocus();

                    showYearMonthDayPicker(tvWishTime);
                })
                .onClick(R.id.tvWishDone, (baseDialog, v) -> {
                    jPushAnalyze("022_1.1.0_function22");
                    EditText etWishTarget = baseDialog.getView(R.id.etWishTarget);
                    EditText etWishTargetCount = baseDialog.getView(R.id.etWishTargetCount);

                    // Validation runs in this order: target text, count text, chosen deadline,
                    // count above zero, then deadline not before today. The first failure shows a
                    // toast and leaves the dialog open.
                    if (TextUtils.isEmpty(etWishTarget.getText().toString().trim())) {
                        ToastUtils.showLong(R.string.hint_wish_target);
                        return;
                    }

                    if (TextUtils.isEmpty(etWishTargetCount.getText().toString().trim())) {
                        ToastUtils.showLong(R.string.toast_input_wish_count);
                        return;
                    }

                    if (TextUtils.isEmpty(wishTime)) {
                        ToastUtils.showLong(R.string.toast_select_wish_time);
                        return;
                    }
                    if (Integer.parseInt(etWishTargetCount.getText().toString().trim()) <= 0) {
                        ToastUtils.showLong(R.string.toast_error_wish_count);
                        return;
                    }

                    String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                    long sub = CommonUtil.calculateTimeDiff(currentTime, wishTime);
                    if (sub < 0) {
                        ToastUtils.showLong(R.string.toast_time_error);
                        return;
                    }

                    // Saving overwrites any existing wish. setWishValue then re-reads it, so the
                    // page switches to the progress view before the dialog closes.
                    WishResult wishResult = new WishResult(etWishTarget.getText().toString().trim(), Integer.parseInt(etWishTargetCount.getText().toString().trim()), wishTime);
                    spUtils.put("wish_result", new Gson().toJson(wishResult));
                    setWishValue();
                    if (KeyboardUtils.isSoftInputVisible(this)) {
                        KeyboardUtils.hideSoftInput(this);
                    }

                    baseDialog.dismiss();
                }).show();
    }

    /**
     * 选择愿望期限
     */
    private void showYearMonthDayPicker(TextView tvWishTime) {
        Calendar calendar = Calendar.getInstance();
        // The platform date picker spans this year to ten years on and starts at today.
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            // The callback's month is zero-based, hence the +1. The resulting string is stored in
            // wishTime and shown on the dialog label in one step.
            tvWishTime.setText(wishTime = String.format("%s.%s.%s", year, month + 1, day));
            tvWishTime.setTextColor(ContextCompat.getColor(this, R.color.cl_603118));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is January 1 of the current year, so earlier days of this year remain
        // selectable. The done handler rejects a deadline that falls before today.
        Calendar bound = Calendar.getInstance();
        bound.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
        picker.getDatePicker().setMinDate(bound.getTimeInMillis());
        bound.set(calendar.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);
        picker.getDatePicker().setMaxDate(bound.getTimeInMillis());
        picker.show();
    }

    /**
     * 从购买流程进入时返回结果并关闭页面
     */
    private void skipNextPage() {
        // Passed as the dialog callback by reward types 1 to 3. The isBuy extra decides whether
        // the page returns RESULT_OK and closes or stays open.
        boolean isBuy = getIntent().getBooleanExtra("isBuy", false);

        if (isBuy) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        jPushAnalyze("004_1.1.0_function4");
        recordFocusCount();
        setWishValue();

        // Five or more shows 0 remaining and dims the button. For example, a count of 2 shows 5 -
        // 2 = 3 remaining. A count of 0 leaves the layout's own text unchanged.
        if (getTodayWelfareCount() >= 5) {
            tvReceiveCount.setText(String.format(getString(R.string.ad_get_welfare_1), String.valueOf(0)));
            tvGetWelfareNow.setText(R.string.received_finish);
            tvGetWelfareNow.setAlpha(0.60f);

        } else if (getTodayWelfareCount() > 0) {
            tvReceiveCount.setText(String.format(getString(R.string.ad_get_welfare_1), String.valueOf(5 - getTodayWelfareCount())));
        }

        Random random = new Random();
        // nextInt(5000) yields 0..4999, so the displayed number lies in 5000..9999 and changes
        // every time initView runs.
        int wishCount = random.nextInt(5000) + 5000;

        tvWishPerson.setText(String.format(getString(R.string.free_wish_count), String.valueOf(wishCount)));
    }

    @Override
    public void watchVideoAdDone(int type) {
        // Switches on the codes that onClick passes to showVideoAd: 1 is welfare, 2 the one-focus
        // coupon, 3 the five-focus coupons and 4 the wish award.
        super.watchVideoAdDone(type);
        switch (type) {
            case 1:
                String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                String welfareResultJson = spUtils.getString("welfare_result", "");
                WelfareResult welfareResult = new Gson().fromJson(welfareResultJson, WelfareResult.class);
                // 记录不是今天的则从今天重新计数
                if (welfareResult == null || !currentTime.equals(welfareResult.date))
                    welfareResult = new WelfareResult(currentTime, 0);

                // The count is saved before the reward is drawn, so the label below already
                // reflects this view. For example, a count of 4 becomes 5 and the button then
                // reads finished.
                welfareResult.count += 1;

                spUtils.put("welfare_result", new Gson().toJson(welfareResult));
                Random random = new Random();
                // Each reward has a one-in-three chance: 0 adds 365 days of VIP, 1 adds one coupon
                // and 2 adds ten coupons.
                int i = random.nextInt(3);
                if (i == 0) {
                    //一年VIP
                    if (CommonUtil.timeCompare(currentTime, CommonUtil.getExpireDate()) == 1) {
                        CommonUtil.setExpireDate(CommonUtil.getNextTime(currentTime, 365));
                    } else {
                        CommonUtil.setExpireDate(CommonUtil.getNextTime(CommonUtil.getExpireDate(), 365));
                    }
                    CommonUtil.showVipProDialog(this, R.mipmap.ic_vip_dialog, getString(R.string.vip_one_tip), getString(R.string.vip_year_content), this::skipNextPage);

                } else if (i == 1) {
                    //1个券
                    CommonUtil.setCouponCount(CommonUtil.getCouponCount() + 1);
                    CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, getString(R.string.coupon_one_tip), getString(R.string.coupon_one_content), this::skipNextPage);
                } else {
                    //10个券
                    CommonUtil.setCouponCount(CommonUtil.getCouponCount() + 10);
                    CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, getString(R.string.coupon_ten_tip), getString(R.string.coupon_ten_content), this::skipNextPage);
                }

                if (getTodayWelfareCount() >= 5) {
                    tvReceiveCount.setText(String.format(getString(R.string.ad_get_welfare_1), String.valueOf(0)));
                    tvGetWelfareNow.setText(R.string.received_finish);
                    tvGetWelfareNow.setAlpha(0.60f);
                } else {
                    tvReceiveCount.setText(String.format(getString(R.string.ad_get_welfare_1), String.valueOf(5 - getTodayWelfareCount())));
                }
                break;

            case 2:
                String focusRecordStr = spUtils.getString("focusRecord", "");
                FocusDayRecord focusDayRecord = new Gson().fromJson(focusRecordStr, FocusDayRecord.class);
                // The tvOneReceive checks required a record for today before the ad played. This
                // re-reads that stored record and sets its one-focus flag.
                focusDayRecord.hasOneReceive = true;
                spUtils.put("focusRecord", new Gson().toJson(focusDayRecord));

                CommonUtil.setCouponCount(CommonUtil.getCouponCount() + 1);
                CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, getString(R.string.coupon_one_tip), getString(R.string.coupon_one_content), this::skipNextPage);
                tvOneReceive.setText(R.string.received);
                break;

            case 3:
                String recordFocusRecordStr = spUtils.getString("focusRecord", "");
                FocusDayRecord recordFocusDayRecord = new Gson().fromJson(recordFocusRecordStr, FocusDayRecord.class);
                // Mirrors type 2: it marks the five-focus reward as taken on today's stored
                // record, then adds ten coupons.
                recordFocusDayRecord.hasFiveReceive = true;
                spUtils.put("focusRecord", new Gson().toJson(recordFocusDayRecord));

                CommonUtil.setCouponCount(CommonUtil.getCouponCount() + 10);
                CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, getString(R.string.coupon_ten_tip), getString(R.string.coupon_ten_content), this::skipNextPage);
                tvFiveReceive.setText(R.string.received);
                break;

            case 4:
                String wishResultJson = spUtils.getString("wish_result", "");
                WishResult wishResult = new Gson().fromJson(wishResultJson, WishResult.class);
                // Pays wishCount coupons, so a wish of 10 adds 10. The dialog gets a null
                // callback, so this reward never closes the page, even in the purchase flow.
                CommonUtil.setCouponCount(CommonUtil.getCouponCount() + wishResult.wishCount);
                CommonUtil.showVipProDialog(this, R.mipmap.ic_present_dialog, String.format(getString(R.string.coupon_tip), String.valueOf(wishResult.wishCount)), String.format(getString(R.string.coupon_content), String.valueOf(wishResult.wishCount)), null);
                // An empty wish_result makes setWishValue take its no-wish branch. That shows the
                // wish entry again and resets focus_count to 0.
                spUtils.put("wish_result", "");
                setWishValue();
                break;
        }
    }
}
