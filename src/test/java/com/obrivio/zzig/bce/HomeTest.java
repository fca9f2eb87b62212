/*
 * Checks the home screen: where its three tabs lead, how remote params switch the update badge and
 * the store tab, and how stored day records are reset on a new day. Also checks that the VIP offer
 * appears only from the second launch, that a paid result shows its dialog, and that back must be
 * pressed twice to exit. Params are set before home() so the screen already sees them when it is
 * created.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.WelfareResult;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 2: the home screen.
 */
public class HomeTest extends AppTest {
    /**
     * Matches the dotted date format that the stored FocusDayRecord and WelfareResult records
     * carry.
     */
    private static final String TODAY = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");

    @Test
    public void tabsOpenStoreRecordsAndArchives() {
        MainActivity main = home();
        // With default params the store tab shows and the update badge is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvTabStore).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_new_update).getVisibility());
        click(main, R.id.tvTabStore);
        // The store tab opens ProVipActivity with isStore set, as a plain start rather than a
        // start for a result.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getBooleanExtra("isStore", false));
        click(main, R.id.tvTabRecord);
        FocusRecordActivity records = follow(main);
        // A fresh install has no focus records, so the records screen shows its empty view.
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvEmpty).getVisibility());
        click(main, R.id.tvTabArchives);
        assertTrue(follow(main) instanceof SettingActivity);
    }

    @Test
    public void updateBadgeShowsWhenTheParamsHaveANewerVersion() {
        // A param version of 2 is taken as newer than the installed app.
        param("update_version", "2");
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_update).getVisibility());
    }

    @Test
    public void storeTabHidesWhenAdsAreOff() {
        param("isShowAd", "false");
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.tvTabStore).getVisibility());
    }

    @Test
    public void dailyRecordsResetOnANewDay() {
        SPUtils sp = SPUtils.getInstance();
        // Both records are dated 2020.01.01 with counts used up. After the home screen starts,
        // each is replaced by today's date with a count of 0, and the one-session flag is cleared.
        FocusDayRecord old = new FocusDayRecord("2020.01.01", 4);
        old.hasOneReceive = true;
        sp.put("focusRecord", new Gson().toJson(old));
        sp.put("welfare_result", new Gson().toJson(new WelfareResult("2020.01.01", 5)));
        home();
        FocusDayRecord focus = new Gson().fromJson(sp.getString("focusRecord"), FocusDayRecord.class);
        assertEquals(TODAY, focus.date);
        assertEquals(0, focus.count);
        assertFalse(focus.hasOneReceive);
        WelfareResult welfare = new Gson().fromJson(sp.getString("welfare_result"), WelfareResult.class);
        assertEquals(TODAY, welfare.date);
        assertEquals(0, welfare.count);
    }

    @Test
    public void dayResetKeepsTodaysRecordsAndCreatesAMissingOneOnly() {
        SPUtils sp = SPUtils.getInstance();
        // Records already dated today keep their counts of 3 and 2 untouched.
        sp.put("focusRecord", new Gson().toJson(new FocusDayRecord(TODAY, 3)));
        sp.put("welfare_result", new Gson().toJson(new WelfareResult(TODAY, 2)));
        home();
        assertEquals(3, new Gson().fromJson(sp.getString("focusRecord"), FocusDayRecord.class).count);
        assertEquals(2, new Gson().fromJson(sp.getString("welfare_result"), WelfareResult.class).count);

        // no focus record: a fresh one is made and the welfare record is left as it is
        sp.remove("focusRecord");
        sp.put("welfare_result", new Gson().toJson(new WelfareResult("2020.01.01", 5)));
        // Builds and sets up a new MainActivity directly, which runs its create, start and resume
        // steps just as a launch would.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(TODAY, new Gson().fromJson(sp.getString("focusRecord"), FocusDayRecord.class).date);
        assertEquals("2020.01.01", new Gson().fromJson(sp.getString("welfare_result"), WelfareResult.class).date);
    }

    @Test
    public void vipOfferShowsFromTheSecondLaunchAndAPaidResultShowsItsDialog() {
        // The first launch has no VIP offer view. Calling home() again counts as the second
        // launch, which adds the offer.
        MainActivity first = home();
        assertNull(first.findViewById(R.id.tvBuyVip));
        MainActivity second = home();
        assertNotNull(second.findViewById(R.id.tvBuyVip));
        click(second, R.id.tvBuyVip);
        Intent pay = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(ProVipActivity.class.getName(), pay.getComponent().getClassName());
        // A RESULT_OK carrying payType 2 is delivered to the pending pay request. After idling,
        // the dialog title reads the monthly-VIP tip.
        shadowOf(second).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("payType", 2));
        idle();
        assertEquals(second.getString(R.string.vip_month_tip), text(second, R.id.tvTitle));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = home();
        // The first back press only shows the exit toast. The second press, with no time passing
        // between the two, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.toast_exist_app), toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
