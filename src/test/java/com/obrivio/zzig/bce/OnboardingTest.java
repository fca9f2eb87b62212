/*
 * Covers the first-run guide, the profile form and the splash ad screen, each started by its
 * explicit intent after the home screen. The profile test signs in through settings first, so the
 * saved nickname, sex, stage and avatar can be read back from the account's user info. Each
 * missing profile item is refused in a fixed order.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.raldator.login.BfyAccount;
import com.raldator.login.UserInfo;

import org.junit.Test;

/**
 * Jobs 13 and 15: the guide and profile screens and the splash ad screen, which no route of the
 * app opens: they are started by their explicit intents, as the system would.
 */
public class OnboardingTest extends AppTest {

    @Test
    public void guideStoresTheReportDayAndOpensTheProfile() {
        MainActivity main = home();
        GuideActivity guide = (GuideActivity) start(new Intent(main, GuideActivity.class));
        click(guide, R.id.tvStartStudy);
        // The report day is stored in the hyphenated yyyy-MM-dd form, not the dotted form used by
        // the day records.
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"), SPUtils.getInstance().getString("report_time"));
        // The guide opens the profile screen and finishes itself.
        assertTrue(follow(guide) instanceof ProfileActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theProfileRefusesEachMissingItemInOrderThenSavesAndOpensHome() throws Exception {
        MainActivity main = home();
        click(main, R.id.tvTabArchives);
        SettingActivity setting = follow(main);
        click(setting, R.id.ivLogin);
        // Signing in before opening the profile gives the saved form an account to write to.
        signIn(setting, "13800000004");
        ProfileActivity profile = (ProfileActivity) start(new Intent(main, ProfileActivity.class));

        click(profile, R.id.tvAdmissionReport);
        // Order of checks: avatar, then nickname, then sex, then level. Each refusal shows only
        // once every earlier item is set.
        assertEquals(profile.getString(R.string.toast_upload_avatar), toast());
        click(profile, R.id.ivCamera);
        allowAndPickImage(profile);
        click(profile, R.id.ivCamera);
        // The first camera pick sets the avatar. The second pick's upload fails with a network
        // toast, yet the avatar still counts, because the next refusal is for the nickname.
        pickImageAndLoseTheUpload(profile);
        assertEquals("提交失败，请检查网络！", toast());
        click(profile, R.id.tvAdmissionReport);
        assertEquals(profile.getString(R.string.hint_input_nickname), toast());
        click(profile, R.id.lnNickname);
        ((EditText) profile.findViewById(R.id.etNickName)).setText("小红");
        click(profile, R.id.tvDone);
        click(profile, R.id.tvAdmissionReport);
        assertEquals(profile.getString(R.string.toast_select_sex), toast());
        click(profile, R.id.flSex);
        click(profile, R.id.tvMale);
        click(profile, R.id.tvAdmissionReport);
        assertEquals(profile.getString(R.string.toast_select_level), toast());
        click(profile, R.id.flLevel);
        // Picks the second entry of the level list, which should become the stage study_level[1].
        click(((RecyclerView) profile.findViewById(R.id.rvContent)).getChildAt(1));
        click(profile, R.id.tvAdmissionReport);
        // The last submit has every item set, so after idling the home screen opens.
        idleFor(500);

        assertTrue(follow(profile) instanceof MainActivity);
        UserInfo user = BfyAccount.getInstance().getUserInfo();
        assertEquals("小红", user.getNickname());
        // Choosing tvMale stores sex 0.
        assertEquals(0, (int) user.getSex());
        assertEquals(profile.getResources().getStringArray(R.array.study_level)[1], user.getStage());
        // The avatar is stored as a local file URI of a PNG. The value itself is the assertion
        // message, so a failure shows it.
        assertTrue(user.getAvatar(), user.getAvatar().startsWith("file:") && user.getAvatar().endsWith(".png"));
    }

    @Test
    public void skippingTheProfileOpensHome() {
        MainActivity main = home();
        ProfileActivity profile = (ProfileActivity) start(new Intent(main, ProfileActivity.class));
        click(profile, R.id.tvSkip);
        assertTrue(follow(profile) instanceof MainActivity);
    }

    @Test
    public void theSplashAdScreenClosesWhenTheAdHandsOver() {
        MainActivity main = home();
        SplashAdActivity splashAd = (SplashAdActivity) start(new Intent(main, SplashAdActivity.class));
        idleFor(100);
        // With no ad to show, the splash ad screen closes within 100 ms.
        assertTrue(splashAd.isFinishing());
    }
}
