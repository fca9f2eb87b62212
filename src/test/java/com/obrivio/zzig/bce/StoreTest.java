/*
 * Checks the VIP store opened from the home screen, by its store tab or by its buy-VIP offer: the
 * shown prices, the login step before buying, and what an unpaid or a paid purchase leaves in the
 * account. The paid cases call PayUtil.setNextPaySucceeds(true) before their buy tap, and the
 * unpaid case never does. As the assertions read, VIP type 0 means nothing granted, 1 a month and
 * 2 a year.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyLoginGetVerifyCodeActivity;
import com.raldator.login.UserInfo;
import com.raldator.zh.bafenyipaylib.PayUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the VIP store.
 */
public class StoreTest extends AppTest {
    /**
     * One day in milliseconds (86,400,000), used to turn the distance to the expiry into whole
     * days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static ProVipActivity store(MainActivity main) {
        click(main, R.id.tvTabStore);
        return follow(main);
    }

    @Test
    public void pricesComeFromTheParamsOrTheirDefaults() {
        // Only the year price is set, so the month and student prices asserted below are the
        // values the screen falls back to.
        param("year_money", "168");
        ProVipActivity store = store(home());
        assertEquals("¥168", text(store, R.id.tvMoneyYear));
        assertEquals("¥30", text(store, R.id.tvMoneyMonth));
        assertEquals("5.8元购学生专属年卡", text(store, R.id.tvStudentYearPay));
    }

    @Test
    public void buyingAsksForLoginFirstAndUnpaidGrantsNothing() {
        ProVipActivity store = store(home());
        click(store, R.id.ivVipMonth);
        assertTrue(follow(store) instanceof BfyLoginGetVerifyCodeActivity);
        settle();
        click(store, R.id.ivVipYear);
        signIn(store, "13800000002");
        idleFor(1000);
        assertTrue(ShadowToast.showedToast("支付未完成"));
        assertEquals(0, (int) BfyAccount.getInstance().getUserInfo().getVipType());
        // A failed payment leaves the store open.
        assertTrue(!store.isFinishing());
    }

    @Test
    public void aPaidMonthInTheStoreExtendsTheExpiryAndShowsItsDialog() {
        ProVipActivity store = store(home());
        click(store, R.id.tvStudentYearPay);
        signIn(store, "13800000002");
        idleFor(1000);
        // Set only after the student-year tap has served for sign-in, so it governs the month
        // purchase.
        PayUtil.setNextPaySucceeds(true);
        click(store, R.id.ivVipMonth);
        idleFor(1000);
        UserInfo user = BfyAccount.getInstance().getUserInfo();
        assertEquals(1, (int) user.getVipType());
        // Integer division floors: an expiry a few milliseconds short of 30 days ahead gives 29,
        // and the delta of 1 accepts 28 to 30.
        long days = (user.getExpireDate().getTime() - System.currentTimeMillis()) / DAY;
        assertEquals(29, days, 1);
        assertEquals(store.getString(R.string.vip_month_tip), text(store, R.id.tvTitle));
    }

    @Test
    public void aPaidYearFromTheOfferReturnsToHomeWithItsDialog() {
        home();
        MainActivity main = home();
        click(main, R.id.tvBuyVip);
        ProVipActivity store = follow(main);
        PayUtil.setNextPaySucceeds(true);
        click(store, R.id.ivVipYear);
        signIn(store, "13800000003");
        idleFor(1000);
        settle();
        // Bought through the home offer, the store closes and the year dialog is read from the
        // home screen instead.
        assertTrue(store.isFinishing());
        assertEquals(2, (int) BfyAccount.getInstance().getUserInfo().getVipType());
        assertEquals(main.getString(R.string.vip_year_tip), text(main, R.id.tvTitle));
    }
}
