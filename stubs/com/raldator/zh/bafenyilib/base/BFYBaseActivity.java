// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): the base activity every screen extends.
// It sets the layout, ButterKnife-binds the activity and unbinds it on destroy; swipe-back only keeps its flags.
package com.raldator.zh.bafenyilib.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BFYBaseActivity extends Activity {

    private Unbinder unbinder;
    private boolean swipeBackEnable = true;
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        unbinder = ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getBaseLayout();

    protected abstract void onPrepareCreate();

    protected abstract void initBaseView(Bundle savedInstanceState);

    protected abstract void initAnylayerShow();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** Holds the swipe-back gesture flag; no gesture is built. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
