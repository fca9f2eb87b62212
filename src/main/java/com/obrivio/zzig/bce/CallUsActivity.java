/*
 * Shows the contact layout through BaseActivity's getLayoutId and initView hooks, and its back
 * arrow finishes the activity.
 */
package com.obrivio.zzig.bce;

import android.os.Bundle;

/**
 * Contact page: how to reach the team.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
