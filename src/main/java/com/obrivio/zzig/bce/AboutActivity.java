/*
 * Shows an About screen with the app name, a hidden version line and an update marker, plus rows
 * for an update check, contact, terms, precautions and privacy pages. The views and onClick are
 * wired by AboutActivity_ViewBinding. initView fills in the texts, and onResume refreshes the
 * privacy marker through BaseActivity. The version line stays invisible until a quick burst of
 * taps on cl_about, which isClickFiveTimes counts using the times and clickTime fields. Rows that
 * open a page do nothing when that page is already on top. The update row ignores taps that come
 * within 1500 of the last accepted one.
 */
package com.obrivio.zzig.bce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrivio.zzig.bce.app.MyApplication;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.viewTag)
    View viewTag;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    /**
     * Time of the last accepted update-row tap; it starts at 0, so the first tap always passes.
     */
    private long lastTime;
    /**
     * Number of taps that each came within 400 of the one before; it resets after a longer gap or
     * once a burst has been reported.
     */
    private int times = 0;
    private long clickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Formats the version label, the app version name, a slash, then what
        // BFYMethod.getRelyVersion returns for BuildConfig.relyVersion.
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(BuildConfig.relyVersion)));
        tvAppName.setText(AppUtils.getAppName());
        showUpdateTips();

        // Set after the text is filled, so the version is ready but hidden until isClickFiveTimes
        // reports a burst.
        tvVersion.setVisibility(View.INVISIBLE);
        findViewById(R.id.cl_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickFiveTimes()) {
                    tvVersion.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the marker hides as soon as the user returns from the
        // privacy page that stored the current URL.
        privacyPolicyShowState(viewTag);
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.flPrivacyPolicy:
                String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                // Storing the current URL is what lets privacyPolicyShowState hide viewTag once
                // this page has been opened.
                SPUtils.getInstance().put("PrivacyPolicy", url);
                // Tapping while a NetWebActivity is already on top returns without starting a
                // second one.
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                // pageValue 2 here and 1 under flTermsOfUse are the only difference between the
                // two launches.
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
            case R.id.flTermsOfUse:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.flCallUs:
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) {
                    return;
                }
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flPrecautions:
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) {
                    return;
                }
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.flUpdate:
                // lastTime moves only when a tap passes. With taps 1000 apart, accepted at 0, the
                // tap at 1000 is dropped and the one at 2000 passes, so every other tap gets
                // through.
                if (System.currentTimeMillis() - lastTime < 1500) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                BFYMethod.getUpdateType(false, true, result -> {
                    // Any type other than ShowUpdateTypeNone starts BFYMethod.updateApk; otherwise
                    // a latest-version toast is shown.
                    if (result != ShowUpdateType.ShowUpdateTypeNone) {
                        BFYMethod.updateApk(AboutActivity.this);
                    } else {
                        ToastUtils.showLong(R.string.toast_latest_version);
                    }
                });

                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }

    private void showUpdateTips() {
        // INVISIBLE rather than GONE keeps the marker's space in the layout when no update is
        // flagged.
        if (MyApplication.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isClickFiveTimes() {
        long currentTime = System.currentTimeMillis();
        // The first tap after a pause sets times to 0, and the next five taps, each within 400,
        // raise it to 5, so the sixth tap of a burst returns true. Math.abs treats a backward
        // clock step as a short gap too.
        if (Math.abs(currentTime - clickTime) < 400) {
            times++;
        } else {
            times = 0;
        }
        clickTime = currentTime;
        if (times >= 5) {
            // Resetting here means a whole new burst is needed before true is returned again.
            times = 0;
            return true;
        } else {
            return false;
        }
    }
}
