/*
 * Covers the start from the launcher. On a first run the splash shows a notice: agreeing stores
 * the app version and goes home, and refusing closes the app without storing it. When the
 * isApplyInitPermission param is true, agreeing also asks for permissions, and the splash still
 * starts home only once even when the user denies them. A stored version matching the app skips
 * the notice on later launches.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldator.login.BfyLogin;
import com.raldator.zh.bafenyilib.activity.WebActivity;
import com.obrivio.zzig.bce.app.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Job 1: the start from the launcher, the first-run notice, the splash hand-over to home.
 */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheNoticeAndAgreeGoesHome() {
        // The test runs under the app's own application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // Idles until the notice is shown, and checks that its text carries the privacy policy
        // title.
        idleFor(500);
        assertTrue(text(splash, R.id.tvContent).contains("《隐私政策》"));

        click(splash, R.id.tvAgree);
        // Agreeing stores the current version name, which is what later launches compare against.
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version"));
        // the SDKs start (login among them); no splash ad comes, so the home screen opens
        idleFor(3000);
        assertTrue(BfyLogin.getInstance() != null);
        assertTrue(follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theNoticeLinksItsPagesAndAgreeingAsksForPermissionsWhenTheParamsSaySo() {
        param("isApplyInitPermission", "true");
        Activity splash = launch();
        idleFor(500);
        TextView content = splash.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the notice opens the web page screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.tvAgree).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request uses code 1315 and includes READ_PHONE_STATE.
        assertEquals(1315, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // the user denies while the splash is on its way; it still starts only once
        new Handler(Looper.getMainLooper()).post(() -> splash.onRequestPermissionsResult(1315, request.requestedPermissions, new int[]{-1, -1, -1}));
        idleFor(3000);
        // Exactly one splash report in the BFYMethod log shows the splash started home only once.
        assertEquals(1, ShadowLog.getLogsForTag("BFYMethod").stream().filter(log -> log.msg.startsWith("report SplashActivity")).count());
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void refusingTheNoticeClosesTheApp() {
        Activity splash = launch();
        idleFor(500);
        click(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        // Even after 12 seconds nothing else has started, and no version has been stored.
        idleFor(12000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("app_version"));
    }

    @Test
    public void laterLaunchesSkipTheNotice() {
        // Storing the current version marks the notice as already agreed, so the splash goes
        // straight home.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        Activity splash = launch();
        idleFor(3000);
        assertNull(splash.findViewById(R.id.tvAgree));
        assertTrue(follow(splash) instanceof MainActivity);
    }
}
