/*
 * Checks the About page, reached from the home screen through the archives tab and its settings
 * entry. The tests cover the app name, the version line revealed by repeated taps, and the update
 * check with and without a newer remote version. They also cover the terms and privacy web pages
 * and the contact and precautions pages.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;

import org.junit.Test;

/**
 * Job 11: the About page.
 */
public class AboutTest extends AppTest {

    private static AboutActivity about() {
        MainActivity main = home();
        click(main, R.id.tvTabArchives);
        SettingActivity setting = follow(main);
        click(setting, R.id.flAboutUs);
        return follow(setting);
    }

    @Test
    public void nameVersionAfterQuickTapsAndTheLatestVersion() {
        AboutActivity about = about();
        assertEquals(AppUtils.getAppName(), text(about, R.id.tvAppName));
        assertEquals(View.INVISIBLE, about.findViewById(R.id.tvVersion).getVisibility());
        // Six taps on the page background reveal the hidden version line.
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.cl_about).performClick();
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.tvVersion).getVisibility());
        assertTrue(text(about, R.id.tvVersion).contains(AppUtils.getAppVersionName()));
        click(about, R.id.flUpdate);
        // With no update_version param, the check toasts that this is the latest version.
        assertEquals(about.getString(R.string.toast_latest_version), toast());
    }

    @Test
    public void aNewerVersionIsOfferedForUpdate() {
        // Set before the app starts, so the About page reads it when it opens.
        param("update_version", "2");
        AboutActivity about = about();
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_new_update).getVisibility());
        click(about, R.id.flUpdate);
        // With the newer version, the update tap starts a view intent rather than showing a toast.
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void termsAndPrivacyPagesAndThePrivacyTagHidesOnceSeen() {
        AboutActivity about = about();
        assertEquals(View.VISIBLE, about.findViewById(R.id.viewTag).getVisibility());
        click(about, R.id.flTermsOfUse);
        NetWebActivity terms = follow(about);
        assertEquals(about.getString(R.string.terms_of_use), text(terms, R.id.tvTitle));
        // The page loads the address read from the same remote param that the activity uses.
        assertEquals(BFYConfig.getOtherParamsForKey("UserAgreement", ""), shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        click(terms, R.id.ivPageBack);

        click(about, R.id.flPrivacyPolicy);
        NetWebActivity privacy = follow(about);
        assertEquals(about.getString(R.string.privacy_policy), text(privacy, R.id.tvTitle));
        assertEquals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""), shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        click(privacy, R.id.ivPageBack);
        // The new-item dot on the privacy entry is gone once the privacy page has been opened.
        assertEquals(View.GONE, about.findViewById(R.id.viewTag).getVisibility());
    }

    @Test
    public void contactAndPrecautionsPages() {
        AboutActivity about = about();
        click(about, R.id.flCallUs);
        CallUsActivity callUs = follow(about);
        // The contact page is on screen before its back arrow finishes it.
        assertTrue(callUs.findViewById(android.R.id.content).isShown());
        click(callUs, R.id.ivPageBack);
        assertTrue(callUs.isFinishing());
        click(about, R.id.flPrecautions);
        PrecautionsActivity precautions = follow(about);
        click(precautions, R.id.ivPageBack);
        assertTrue(precautions.isFinishing());
    }
}
