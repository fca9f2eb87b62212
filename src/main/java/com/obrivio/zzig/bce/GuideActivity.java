/*
 * Entry screen that blocks both swipe-back and the back key; its single button stores today's date
 * in shared preferences, then opens the profile screen and closes itself.
 */
package com.obrivio.zzig.bce;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

public class GuideActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onBackPressed() { }

    @OnClick(R.id.tvStartStudy) protected void onClick() {
        // The date is saved before the top-activity check, so it is written even when the tap then
        // returns early.
        SPUtils.getInstance().put("report_time", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        if (ActivityUtils.getTopActivity() instanceof ProfileActivity) {
            return;
        }
        startActivity(new Intent(this,ProfileActivity.class));
        finish();
    }
}
