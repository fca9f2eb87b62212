package com.obrivio.zzig.bce;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Web page of the user agreement ("pageValue" 1) or the privacy policy (2), at the address the
 * remote params give.
 */
public class NetWebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra shows the terms; any value other than 1 shows the privacy policy.
        boolean isTerms = getIntent().getIntExtra("pageValue", 1) == 1;
        ((TextView) findViewById(R.id.tvTitle)).setText(isTerms ? R.string.terms_of_use : R.string.privacy_policy);
        WebView webView = findViewById(R.id.webView);
        // If the remote param is missing, an empty address is loaded.
        webView.loadUrl(BFYConfig.getOtherParamsForKey(isTerms ? "UserAgreement" : "PrivacyPolicy", ""));
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
