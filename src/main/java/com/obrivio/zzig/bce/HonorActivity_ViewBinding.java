/*
 * Binds HonorActivity's clShootView field and routes clicks on both of its buttons to the same
 * onClick, which tells them apart by the id of the passed view. Each lookup under the root view
 * fails immediately if the id is missing from the layout.
 */
package com.obrivio.zzig.bce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HonorActivity_ViewBinding implements Unbinder {
  private HonorActivity target;

  private View tvStudyAgainView;

  private View tvBackHomeView;

  @UiThread
  public HonorActivity_ViewBinding(HonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorActivity_ViewBinding(final HonorActivity target, View source) {
    this.target = target;

    View view;
    target.clShootView = Utils.findRequiredViewAsType(source, R.id.clShootView, "field 'clShootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStudyAgain, "method 'onClick'");
    tvStudyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackHome, "method 'onClick'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorActivity target = this.target;
    // Target is read into a local first, so its fields can still be cleared after this.target is
    // nulled; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this field and both listeners are cleared, the binding holds no views of the activity.
    target.clShootView = null;

    tvStudyAgainView.setOnClickListener(null);
    tvStudyAgainView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
