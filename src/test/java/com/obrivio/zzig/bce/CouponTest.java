/*
 * Drives the student coupon screen under Robolectric, which each test opens by its explicit intent
 * after the home screen is up. Tests seed the stored records (focusRecord, focus_count,
 * welfare_result) as Gson JSON in SPUtils, click views, and then check toasts, view visibility,
 * label texts and the coupon count in CommonUtil. Each reward here comes only after
 * BFYAdMethod.setNextRewardVideoPlays(true) and a short idle. Without that call the welfare click
 * ends in a failure toast after about 6.5 seconds.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.WelfareResult;
import com.obrivio.zzig.bce.util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Job 14: the student coupon screen (no route opens it: it is started by its explicit intent).
 */
public class CouponTest extends AppTest {
    /**
     * Uses the dotted yyyy.MM.dd form that the stored day records carry, so a record built with it
     * counts as today's.
     */
    private static final String TODAY = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");

    /**
     * The home screen is started first so that there is an activity to build the intent from. The
     * cast relies on start returning the activity that the intent opened.
     */
    private static StudentCouponActivity coupons() {
        MainActivity main = home();
        return (StudentCouponActivity) start(new Intent(main, StudentCouponActivity.class));
    }

    /**
     * Overwrites focusRecord with a record for today holding count finished sessions. The coupon
     * screen then sees that many sessions today and no reward taken yet.
     */
    private static void focusedToday(int count) {
        SPUtils.getInstance().put("focusRecord", new Gson().toJson(new FocusDayRecord(TODAY, count)));
    }

    /** The wish dialog's own view of that id (the screen has a tvWishTime too). */
    private static View inWish(StudentCouponActivity coupons, int id) {
        // Precondition: the wish dialog is open. The loop climbs from the dialog's target field
        // until it reaches an ancestor that holds tvWishDone, and then searches only inside that
        // ancestor. This avoids the screen's own view with the same id. If no ancestor holds
        // tvWishDone, getParent eventually yields null and the loop throws.
        View view = coupons.findViewById(R.id.etWishTarget);
        while (view.findViewById(R.id.tvWishDone) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Picks a date this many days from today in the wish dialog's date picker. */
    private static void pickDate(StudentCouponActivity coupons, int days) {
        // Opening the time field shows a DatePickerDialog, and the latest dialog is taken to be
        // that picker. Its date-set callback is called directly with the target date.
        // Calendar.MONTH is zero-based, which is the form the callback expects. For example, days
        // = -1 gives yesterday and days = 3 gives three days ahead.
        click(inWish(coupons, R.id.tvWishTime));
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private static void wishDone(StudentCouponActivity coupons, String expected) {
        // Asserts that pressing done raises exactly the expected toast, which is the refusal for
        // the first invalid item.
        click(inWish(coupons, R.id.tvWishDone));
        assertEquals(expected, toast());
    }

    @Test
    public void theWishRefusesMissingOrWrongValuesThenShowsItsProgressAndAward() {
        // Each step leaves exactly one item wrong, in this order: empty target, no count, no date,
        // count 0, and then a past date. Count 0 with yesterday's date is refused for the count,
        // not the date, so the count is checked before the date.
        StudentCouponActivity coupons = coupons();
        click(coupons, R.id.tvFreeWish);
        wishDone(coupons, coupons.getString(R.string.hint_wish_target));
        ((EditText) inWish(coupons, R.id.etWishTarget)).setText("考研");
        wishDone(coupons, coupons.getString(R.string.toast_input_wish_count));
        ((EditText) inWish(coupons, R.id.etWishTargetCount)).setText("0");
        wishDone(coupons, coupons.getString(R.string.toast_select_wish_time));
        pickDate(coupons, -1);
        wishDone(coupons, coupons.getString(R.string.toast_error_wish_count));
        ((EditText) inWish(coupons, R.id.etWishTargetCount)).setText("2");
        wishDone(coupons, coupons.getString(R.string.toast_time_error));
        pickDate(coupons, 3);
        // Target, a count of 2 and a date three days ahead pass every check. This done is accepted
        // without a toast.
        click(inWish(coupons, R.id.tvWishDone));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.clWishProgress).getVisibility());
        assertEquals("2" + coupons.getString(R.string.bout), text(coupons, R.id.tvTotalCount));
        // Zero of the two sessions are finished, so the award button stays hidden.
        assertEquals(View.GONE, coupons.findViewById(R.id.flReceiveAward).getVisibility());

        // two finished sessions later the award follows a reward video
        SPUtils.getInstance().put("focus_count", 2);
        // Reopening makes the screen read focus_count 2, which equals the target, so the target
        // label switches to the success text.
        coupons = (StudentCouponActivity) start(new Intent(coupons, StudentCouponActivity.class));
        assertEquals(coupons.getString(R.string.wish_success), text(coupons, R.id.tvWishTarget));
        BFYAdMethod.setNextRewardVideoPlays(true);
        click(coupons, R.id.flReceiveAward);
        idleFor(500);
        // The award adds 2 coupons, and the free-wish button shows again, so a new wish can be
        // made.
        assertEquals(2, CommonUtil.getCouponCount());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tvFreeWish).getVisibility());
    }

    @Test
    public void welfareNeedsAVideoAndStopsAtFiveADay() {
        StudentCouponActivity coupons = coupons();
        click(coupons, R.id.flGetWelfareNow);
        // No video was allowed, so the load times out within 6.5 seconds. Nothing is stored, and
        // SPUtils returns its empty default.
        idleFor(6500);
        assertEquals("加载失败，请重试！", toast());
        assertEquals("", SPUtils.getInstance().getString("welfare_result"));

        BFYAdMethod.setNextRewardVideoPlays(true);
        click(coupons, R.id.flGetWelfareNow);
        idleFor(500);
        assertEquals(1, new Gson().fromJson(SPUtils.getInstance().getString("welfare_result"), WelfareResult.class).count);
        // One draw of the five allowed per day is used, so the label shows 4 remaining.
        assertEquals(String.format(coupons.getString(R.string.ad_get_welfare_1), "4"), text(coupons, R.id.tvReceiveCount));

        // one draw in three is a year of VIP; each draw here starts a new day's count
        for (int draws = 0; draws < 60 && CommonUtil.getExpireDate().isEmpty(); draws++) {
            // Each pass resets the record to a past day with the limit reached, so the click
            // counts as a new day's first draw and is not refused. The loop stops at 60 draws or
            // as soon as an expiry date is stored.
            SPUtils.getInstance().put("welfare_result", new Gson().toJson(new WelfareResult("2020.01.01", 5)));
            BFYAdMethod.setNextRewardVideoPlays(true);
            click(coupons, R.id.flGetWelfareNow);
            idleFor(500);
        }
        Calendar yearOut = Calendar.getInstance();
        yearOut.add(Calendar.DAY_OF_MONTH, 365);
        // A year of VIP ends 365 days from today, in the same dotted format.
        assertEquals(TimeUtils.date2String(yearOut.getTime(), "yyyy.MM.dd"), CommonUtil.getExpireDate());

        SPUtils.getInstance().put("welfare_result", new Gson().toJson(new WelfareResult(TODAY, 5)));
        coupons = (StudentCouponActivity) start(new Intent(coupons, StudentCouponActivity.class));
        // A record for today at 5 draws makes the screen open with the finished label, and a
        // further click is refused with the daily-limit toast.
        assertEquals(coupons.getString(R.string.received_finish), text(coupons, R.id.tvGetWelfareNow));
        click(coupons, R.id.flGetWelfareNow);
        assertEquals(coupons.getString(R.string.toast_today_upper_limit), toast());
    }

    @Test
    public void theOneAndFiveSessionRewardsNeedThoseSessionsToday() {
        StudentCouponActivity coupons = coupons();
        click(coupons, R.id.tvOneReceive);
        // With no focus record at all, the one-session reward is refused.
        assertEquals(coupons.getString(R.string.toast_no_focus_count), toast());

        focusedToday(1);
        // One session is not enough for the five-session reward, but it does earn the one-session
        // reward.
        click(coupons, R.id.tvFiveReceive);
        assertEquals(coupons.getString(R.string.toast_no_focus_count), toast());
        BFYAdMethod.setNextRewardVideoPlays(true);
        click(coupons, R.id.tvOneReceive);
        idleFor(500);
        assertEquals(1, CommonUtil.getCouponCount());
        assertEquals(coupons.getString(R.string.received), text(coupons, R.id.tvOneReceive));
        click(coupons, R.id.tvOneReceive);
        // The one-session reward is marked received, and a second try gets its own limit toast.
        assertEquals(coupons.getString(R.string.toast_today_upper_limit_1), toast());

        // Five sessions, with the one-session reward already taken, earn the five-session reward:
        // the count goes from 1 to 11. The flag is saved back to the record.
        FocusDayRecord five = new FocusDayRecord(TODAY, 5);
        five.hasOneReceive = true;
        SPUtils.getInstance().put("focusRecord", new Gson().toJson(five));
        BFYAdMethod.setNextRewardVideoPlays(true);
        click(coupons, R.id.tvFiveReceive);
        idleFor(500);
        assertEquals(11, CommonUtil.getCouponCount());
        assertTrue(new Gson().fromJson(SPUtils.getInstance().getString("focusRecord"), FocusDayRecord.class).hasFiveReceive);
    }
}
