/*
 * Shows a splash ad on its own screen, reusing the activity_splash layout, and closes as soon as
 * the ad library reports that the user may move on. The vip argument is always true here. The
 * error, show and click callbacks do nothing, so skipNextPager is the only way out, and back
 * presses are swallowed.
 */
package com.obrivio.zzig.bce;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadSplashAd();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        BFYAdMethod.showSplashAd(this,
                container,
                BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), true
                , BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {
                    @Override
                    public void OnError(boolean isInit, String event, int type) {

                    }

                    @Override
                    public void OnShow(boolean b) {

                    }

                    @Override
                    public void OnClick() {

                    }

                    @Override
                    public void skipNextPager() {
                        finish();
                    }
                });
    }

    /**
     * super is never called, so back does nothing and the screen stays until skipNextPager
     * finishes it.
     */
    @Override
    public void onBackPressed() {

    }
}
