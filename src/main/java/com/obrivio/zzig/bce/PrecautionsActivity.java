package com.obrivio.zzig.bce;

import android.os.Bundle;

/**
 * Precautions page: the notes on using the study room.
 */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the back arrow is wired here, and it closes the page.
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
