/*
 * Base for this module's screens on top of the library activity: the library asks for a layout and
 * view setup, and subclasses supply them through getLayout and initView. Setup turns off
 * swipe-back, keeps the screen on, runs the subclass's initView and then hides the status bar. It
 * also offers click wiring, a click debounce shared by every caller, and a way to size a view to
 * the top notch height, which is cached in preferences.
 */
package com.raldator.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseActivity extends BFYBaseActivity {
    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView(savedInstanceState);
        getSwipeBackLayout();
        ImmersionBar.hideStatusBar(getWindow());
    }
    @Override
    protected void initAnylayerShow() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);


    /**
     * Gives each listed id the same listener; every id must exist in the current layout, because
     * findViewById's result is used without a check.
     */
    public ImageView addClick(int[] ids, final ClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(v -> {
                listener.onClick(v);
            });
        }
        return null;
    }

    /**
     * Static, so one 500 ms window is shared across all screens and instances.
     */
    private static long lastClickTime;

    /**
     * 判断2次点击的间隔，如果大于指定间隔返回false，
     * 相反返回true
     *
     * @return true:相隔太短,false:可以响应点击事件
     */

    public synchronized static boolean isFastClick() {
        // Example: an accepted click at 1000 ms and another at 1300 gives 300 < 500, so true, and
        // lastClickTime stays 1000; a click at 1600 gives 600, so false, and it becomes 1600. abs
        // also treats a clock moved back by less than 500 ms as fast.
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public interface ClickListener {
        void onClick(View view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The height is measured once and stored under screenTopH, and later calls reuse it. Measuring
     * uses the bottom of the first notch rect, or 10 dp without a notch, and is applied inside the
     * async notch callback.
     */
    protected void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);

        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(this);
            NotchScreenManager.getInstance().getNotchInfo(this, notchScreen -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (notchScreen.hasNotch && notchScreen.notchRects.size() > 0) {
                    layoutParams.height = notchScreen.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    layoutParams.height = SizeUtils.dp2px(10);
                }
                view.setLayoutParams(layoutParams);
            });

        }
    }
}
