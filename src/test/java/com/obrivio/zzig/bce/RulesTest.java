/*
 * Checks the VIP rule in CommonUtil.isVip, the reward video helper AdUtil.showRewardVideoAd, and
 * CommonUtil's date, time and file-size helpers. The VIP test switches the isShowAd param and
 * edits the signed-in user's expiry date and VIP type. The reward tests pass a recording callback
 * and check whether the video was shown and what rewards arrived after set idle times. The helper
 * tests are plain input and output checks.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountUpsertUserInfoCallback;
import com.raldator.login.UserInfo;
import com.obrivio.zzig.bce.util.AdConfig;
import com.obrivio.zzig.bce.util.AdUtil;
import com.obrivio.zzig.bce.util.CommonUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Jobs 16 to 18: the VIP rule, the reward video helper, the date and size helpers.
 */
public class RulesTest extends AppTest {
    /**
     * One day in milliseconds, used to set an expiry date a day ahead of now or a day behind it.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void vipIsEveryoneWithAdsOffNoOneLoggedOutAndOnlyAnUnexpiredPaidType() {
        MainActivity main = home();
        // Logged out is not VIP while ads are on, and switching ads off makes everyone VIP. The
        // param is then set back so the rest of the test runs with ads on.
        assertFalse(CommonUtil.isVip(main));
        param("isShowAd", "false");
        assertTrue(CommonUtil.isVip(main));
        param("isShowAd", "true");

        click(main, R.id.tvTabArchives);
        SettingActivity setting = follow(main);
        click(setting, R.id.ivLogin);
        signIn(setting, "13800000005");
        UserInfo user = BfyAccount.getInstance().getUserInfo();
        // An unexpired date alone is not enough; the user also needs a paid VIP type of 1.
        user.setExpireDate(new Date(System.currentTimeMillis() + DAY));
        assertFalse(CommonUtil.isVip(main));
        user.setVipType(1);
        assertTrue(CommonUtil.isVip(main));

        // expired against the server time that the start stored: the type goes back to 0 and is saved
        BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFaild() {
            }
        });
        // Idles so the account update finishes before the expiry date is moved into the past.
        idleFor(500);
        BfyAccount.getInstance().getUserInfo().setExpireDate(new Date(System.currentTimeMillis() - DAY));
        assertFalse(CommonUtil.isVip(main));
        // An expired paid user is reported as not VIP, and the check itself sets the type back to
        // 0.
        assertEquals(0, (int) BfyAccount.getInstance().getUserInfo().getVipType());
        // Idles so the reset type is saved. Logging out and back in then shows the stored type is
        // still 0.
        idleFor(500);
        click(setting, R.id.flLoginOut);
        click(follow(setting), com.raldator.login.R.id.tvLoginOut);
        click(setting, R.id.ivLogin);
        signIn(setting, "13800000005");
        assertEquals(0, (int) BfyAccount.getInstance().getUserInfo().getVipType());
    }

    /**
     * Records whether adShow ran and, in order, each reward flag the helper hands back.
     */
    private static class Reward implements AdConfig.RewardVideoCallBack {
        final List<Boolean> rewards = new ArrayList<>();
        boolean shown;

        @Override
        public void adShow() {
            shown = true;
        }

        @Override
        public void onSuccessGetReward(boolean rewardVerify) {
            rewards.add(rewardVerify);
        }
    }

    @Test
    public void rewardVideoGoesStraightToAVipAndIsRefusedWithoutNetwork() {
        MainActivity main = home();
        param("isShowAd", "false");
        Reward vip = new Reward();
        // With ads off, the reward arrives before any idling and no video is shown.
        AdUtil.showRewardVideoAd(main, "", true, vip);
        assertEquals(1, vip.rewards.size());
        assertFalse(vip.shown);

        param("isShowAd", "true");
        // Clearing the active network makes the helper refuse. After the wait the network toast
        // shows and no reward is given.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Reward offline = new Reward();
        AdUtil.showRewardVideoAd(main, "", true, offline);
        idleFor(7000);
        assertEquals("网络未连接，请连接网络！", toast());
        assertTrue(offline.rewards.isEmpty());
    }

    @Test
    public void rewardVideoTimeoutsRetryOnceOrTwiceThenRewardAndAPlayedVideoRewards() {
        MainActivity main = home();
        Reward reward = new Reward();
        // With isTwoError true, the first timeout only shows the failure toast and the second
        // timeout grants the reward.
        AdUtil.showRewardVideoAd(main, "加载中", true, reward);
        idleFor(6500);
        assertEquals("加载失败，请重试！", toast());
        assertTrue(reward.rewards.isEmpty());
        AdUtil.showRewardVideoAd(main, "加载中", true, reward);
        idleFor(6500);
        assertEquals(1, reward.rewards.size());

        // without isTwoError the third timeout rewards
        Reward patient = new Reward();
        // The emptiness check before each call shows that the first two timeouts give nothing.
        // Only after the third is there exactly one reward.
        for (int timeout = 1; timeout <= 3; timeout++) {
            assertTrue(patient.rewards.isEmpty());
            AdUtil.showRewardVideoAd(main, "加载中", false, patient);
            idleFor(6500);
        }
        assertEquals(1, patient.rewards.size());

        Reward played = new Reward();
        // A video that plays calls adShow and passes true to the reward. The loading view is gone
        // afterwards.
        BFYAdMethod.setNextRewardVideoPlays(true);
        AdUtil.showRewardVideoAd(main, "", true, played);
        idleFor(500);
        assertTrue(played.shown);
        assertEquals(true, played.rewards.get(0));
        assertNull(main.findViewById(R.id.ivLoading));
    }

    @Test
    public void dateHelpers() {
        // Returns 1 when the first date is later, 2 when both are equal, 3 when the first is
        // earlier, and 0 when the first does not parse.
        assertEquals(1, CommonUtil.timeCompare("2024.01.02", "2024.01.01"));
        assertEquals(2, CommonUtil.timeCompare("2024.01.01", "2024.01.01"));
        assertEquals(3, CommonUtil.timeCompare("2023.12.31", "2024.01.01"));
        assertEquals(0, CommonUtil.timeCompare("", "2024.01.01"));
        // 2024 is a leap year, so two days after Feb 28 goes through Feb 29 to Mar 1. A step of -1
        // crosses back into the previous year.
        assertEquals("2024.03.01", CommonUtil.getNextTime("2024.02.28", 2));
        assertEquals("2023.12.31", CommonUtil.getNextTime("2024.01.01", -1));
        // An unparsable date is treated as today, so "x" plus one day equals tomorrow.
        assertEquals(CommonUtil.getNextTime(new java.text.SimpleDateFormat("yyyy.MM.dd").format(new Date()), 1), CommonUtil.getNextTime("x", 1));
        // Counts days from the first date to the second. Jan 1 to Mar 1 in 2024 is 31 + 29 = 60,
        // and swapping the dates gives -60.
        assertEquals(60, CommonUtil.calculateTimeDiff("2024.01.01", "2024.03.01"));
        assertEquals(-60, CommonUtil.calculateTimeDiff("2024.03.01", "2024.01.01"));
        // 3,723,000 ms is 1 h 2 min 3 s, and the hour is not shown. 59,999 ms is cut down to 59
        // whole seconds.
        assertEquals("02:03", CommonUtil.stringForTime(3723000));
        assertEquals("00:59", CommonUtil.stringForTime(59999));
    }

    @Test
    public void fileSizes() {
        // 1,572,864 bytes is 1.5 × 1,048,576, so 1.5 MB by default. The other units divide by
        // powers of 1024, and an unknown unit gives 0.
        assertEquals(1.5, CommonUtil.formatFileSize(1572864), 0);
        assertEquals(2.0, CommonUtil.formatFileSize(2048, "KB"), 0);
        assertEquals(3.0, CommonUtil.formatFileSize(3L * 1024 * 1024 * 1024, "GB"), 0);
        assertEquals(5.0, CommonUtil.formatFileSize(5, "B"), 0);
        assertEquals(0.0, CommonUtil.formatFileSize(5, "TB"), 0);
        // a device locale that writes a decimal comma
        Locale before = Locale.getDefault();
        // A German default locale must still give 1.5. The finally block puts the old locale back
        // so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5, CommonUtil.formatFileSize(1572864), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
