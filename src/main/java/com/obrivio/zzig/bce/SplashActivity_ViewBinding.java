/*
 * Binds SplashActivity's splash container and its two animated images from the layout, searching
 * the window's decor view by default. A missing id or a wrong view type throws during binding.
 * unbind nulls the three fields, which SplashActivity checks through container to ignore late
 * callbacks, and a second unbind throws.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'container'", FrameLayout.class);
    target.ivPlate = Utils.findRequiredViewAsType(source, R.id.ivPlate, "field 'ivPlate'", ImageView.class);
    target.ivPaint = Utils.findRequiredViewAsType(source, R.id.ivPaint, "field 'ivPaint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivPlate = null;
    target.ivPaint = null;
  }
}
