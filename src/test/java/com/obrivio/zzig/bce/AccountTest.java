/*
 * Drives sign-in, account security and the archives (settings) page through their own views, on
 * top of AppTest's simulated activity stack and clock. The helpers chain: archives reaches
 * settings from home, signedIn adds a full sign-in with one phone number, security opens the
 * account security screen, and nickname edits the name. Tests then check toasts, view visibility
 * and the BfyAccount user record. Several sign out and back in within one test to see that edits
 * persist, that deleting the account empties the record, and that a login older than sixty days
 * ends at the next start.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountSecurityActivity;
import com.raldator.login.BfyLogin;
import com.raldator.login.BfyLoginGetVerifyCodeActivity;
import com.raldator.login.BfyLoginInputVerifyCodeActivity;
import com.raldator.zh.bafenyilib.activity.WebActivity;

import org.junit.Test;

import java.io.File;

/**
 * Jobs 8 to 10: sign-in, account security, the archives (settings) page.
 */
public class AccountTest extends AppTest {
    /**
     * Eleven digits, which the phone screen accepts; the seven-digit prefix used in another test
     * is refused.
     */
    private static final String PHONE = "13800000001";

    /**
     * Home, then the archives tab, which starts the settings activity.
     */
    private static SettingActivity archives() {
        MainActivity main = home();
        click(main, R.id.tvTabArchives);
        return follow(main);
    }

    /**
     * The archives page with the user signed in through the login icon's screens.
     */
    private static SettingActivity signedIn() {
        SettingActivity setting = archives();
        click(setting, R.id.ivLogin);
        signIn(setting, PHONE);
        return setting;
    }

    /**
     * flLoginOut opens account security for a signed-in user.
     */
    private static BfyAccountSecurityActivity security(SettingActivity setting) {
        click(setting, R.id.flLoginOut);
        return follow(setting);
    }

    private static void nickname(SettingActivity setting, String name) {
        // The editor is opened only when its field isn't already on screen, so repeated edits
        // reuse it.
        if (setting.findViewById(R.id.etNickName) == null) {
            click(setting, R.id.lnNickname);
        }
        ((EditText) setting.findViewById(R.id.etNickName)).setText(name);
        click(setting, R.id.tvDone);
        // Half a second lets the work the save posts run before the caller checks.
        idleFor(500);
    }

    @Test
    public void signingInCreatesTheUsersRecordAndTheArchivesShowIt() {
        SettingActivity setting = archives();
        // While signed out, the sign-in prompt shows and the user block is gone.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rlNotLogin).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.llUserInfo).getVisibility());
        click(setting, R.id.ivLogin);
        signIn(setting, PHONE);
        assertEquals("登录成功", toast());
        assertTrue(BfyLogin.getInstance().isLogin());
        // The account record carries the login's uid, so it belongs to this user.
        assertEquals(BfyLogin.getInstance().getUid(), BfyAccount.getInstance().getUserInfo().getUid());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.llUserInfo).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rlNotLogin).getVisibility());
        // The report date shows today in yyyy.MM.dd format.
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"), text(setting, R.id.tvReportTime));
    }

    @Test
    public void thePhoneScreenRefusesAnEmptyOrShortNumberAndAnUncheckedAgreement() {
        SettingActivity setting = archives();
        click(setting, R.id.ivLogin);
        BfyLoginGetVerifyCodeActivity phone = follow(setting);
        int getCode = com.raldator.login.R.id.bfyLogin_tv_getCode;
        // With nothing typed, the first check fires and asks for the number.
        click(phone, getCode);
        assertEquals("请输入手机号", toast());
        type(phone, com.raldator.login.R.id.bfyLogin_et, "1380000");
        idleFor(600);
        click(phone, getCode);
        assertEquals("请输入正确手机号", toast());
        type(phone, com.raldator.login.R.id.bfyLogin_et, PHONE);
        idleFor(600);
        click(phone, getCode);
        assertEquals("请先阅读并同意协议", toast());
        // None of the three refusals starts the code screen.
        assertEquals(null, shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheCodeCanBeSentAgain() {
        SettingActivity setting = archives();
        click(setting, R.id.ivLogin);
        BfyLoginGetVerifyCodeActivity phone = follow(setting);
        type(phone, com.raldator.login.R.id.bfyLogin_et, PHONE);
        // Ticking the agreement is what lets getCode go on.
        click(phone, com.raldator.login.R.id.bfyLogin_iv_privacy);
        idleFor(600);
        click(phone, com.raldator.login.R.id.bfyLogin_tv_getCode);
        BfyLoginInputVerifyCodeActivity code = follow(phone);
        assertEquals("短信验证码已发送至" + PHONE, text(code, com.raldator.login.R.id.bfyLogin_phone));
        String sent = sentCode();
        // Types any code other than the one sent: 111111 if the log shows 000000, otherwise
        // 000000.
        type(code, com.raldator.login.R.id.bfyLogin_et, sent.equals("000000") ? "111111" : "000000");
        click(code, com.raldator.login.R.id.bfyLogin_tvLogin);
        assertEquals("验证码输入有误", toast());
        assertFalse(BfyLogin.getInstance().isLogin());

        // the countdown allows a resend after 30 s
        assertFalse(code.findViewById(com.raldator.login.R.id.bfyLogin_tvRetry).isEnabled());
        // 31 seconds clears the 30-second countdown with a second to spare.
        idleFor(31000);
        assertEquals("重新发送", text(code, com.raldator.login.R.id.bfyLogin_tvRetry));
        click(code, com.raldator.login.R.id.bfyLogin_tvRetry);
        assertEquals("验证码已发送，请注意查收。", toast());
    }

    @Test
    public void editsSaveToTheRecordThatTheNextSignInLoads() {
        SettingActivity setting = signedIn();
        // A blank name is refused with the input hint; the clear button empties the field, and
        // padded input is stored trimmed.
        nickname(setting, " ");
        assertEquals(setting.getString(R.string.hint_input_nickname), toast());
        click(setting, R.id.ivClear);
        nickname(setting, "  小明 ");
        assertEquals("小明", text(setting, R.id.tvNickName));

        // with no network the record can't be reached: the edit says so and can be tried again
        ConnectivityManager network = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(setting, R.id.flSex);
        click(setting, R.id.tvFemale);
        idleFor(500);
        assertEquals("修改失败，请检查网络", toast());
        shadowOf(network).setActiveNetworkInfo(online);
        click(setting, R.id.flSex);
        click(setting, R.id.tvFemale);
        idleFor(500);
        click(setting, R.id.flLevel);
        // The third level in the list shows as study_level[2].
        click(((RecyclerView) setting.findViewById(R.id.rvContent)).getChildAt(2));
        idleFor(500);
        assertEquals(setting.getResources().getStringArray(R.array.study_level)[2], text(setting, R.id.tvLevel));

        // Signing out and in again reloads the stored record, so the checks below read what the
        // edits saved.
        click(security(setting), com.raldator.login.R.id.tvLoginOut);
        assertFalse(BfyLogin.getInstance().isLogin());
        click(setting, R.id.ivLogin);
        signIn(setting, PHONE);
        assertEquals("小明", BfyAccount.getInstance().getUserInfo().getNickname());
        // Female is stored as 1 and shown as 女生.
        assertEquals(1, (int) BfyAccount.getInstance().getUserInfo().getSex());
        assertEquals("女生", text(setting, R.id.tvSex));
    }

    @Test
    public void accountSecurityShowsThePhoneAndDeletingRemovesTheRecord() {
        SettingActivity setting = signedIn();
        nickname(setting, "小明");
        BfyAccountSecurityActivity security = security(setting);
        assertEquals(PHONE, text(security, com.raldator.login.R.id.tvPhoneNum));
        // Delete, then confirm; the screen closes and the user is signed out.
        click(security, com.raldator.login.R.id.tvDelAccount);
        click(security, com.raldator.login.R.id.tvSure);
        idleFor(500);
        assertEquals("注销成功", toast());
        assertTrue(security.isFinishing());
        assertFalse(BfyLogin.getInstance().isLogin());

        // Destroys the finished security screen and resumes settings before signing in again.
        settle();
        click(setting, R.id.ivLogin);
        signIn(setting, PHONE);
        // After deletion, the same phone's record has an empty nickname.
        assertEquals("", BfyAccount.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void sixtyDaysWithoutSignInSignOutAtTheNextStart() {
        signedIn();
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24 * 60 * 60 * 1000L;
        // A login date fifty-nine days old keeps the login at the next start.
        SPUtils.getInstance().put("UserLoginDate", System.currentTimeMillis() - 59 * day);
        home();
        assertTrue(BfyLogin.getInstance().isLogin());
        // Sixty-one days signs the user out and resets the stored date to 0.
        SPUtils.getInstance().put("UserLoginDate", System.currentTimeMillis() - 61 * day);
        home();
        assertFalse(BfyLogin.getInstance().isLogin());
        assertEquals(0, SPUtils.getInstance().getLong("UserLoginDate"));
    }

    @Test
    public void theAvatarAsksForPermissionThenUploadsThePickedImageToTheRecord() throws Exception {
        SettingActivity setting = signedIn();
        click(setting, R.id.ivAvatar);
        // Allows the permission tip, then picks an image from the album.
        allowAndPickImage(setting);
        String avatar = BfyAccount.getInstance().getUserInfo().getAvatar();
        // The avatar is kept as a file: URI to a .png that exists on disk.
        assertTrue(avatar, avatar.startsWith("file:") && avatar.endsWith(".png"));
        assertTrue(new File(Uri.parse(avatar).getPath()).exists());

        click(setting, R.id.ivAvatar);
        // The picked file's storage is removed before its address is fetched, so the edit fails
        // with a network toast.
        pickImageAndLoseTheUpload(setting);
        assertEquals("修改失败，请检查网络！", toast());
    }

    @Test
    public void theArchivesOpenInviteScoreFeedbackAboutAndAccountSecurity() {
        SettingActivity setting = archives();
        click(setting, R.id.flInvited);
        // Invite opens a share chooser, score opens a market details link, and feedback opens the
        // library's web page.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
        click(setting, R.id.flScore);
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        click(setting, R.id.flFeedback);
        assertTrue(follow(setting) instanceof WebActivity);
        click(setting, R.id.flAboutUs);
        assertNotNull(follow(setting));
        click(setting, R.id.flLoginOut);
        assertTrue(follow(setting) instanceof BfyAccountSecurityActivity);
    }
}
