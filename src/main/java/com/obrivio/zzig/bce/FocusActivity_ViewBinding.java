/*
 * Connects the focus session screen's layout to FocusActivity. The constructor fills the
 * activity's six view fields, which hold the clock, countdown, goal name, duration, avatar image
 * and note area. It sends clicks from the finish and radio buttons to the activity's onClick.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  private View ivFinishFocus;

  private View ivRadio;

  public FocusActivity_ViewBinding(FocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field if the id is missing or the view
   * has another type.
   */
  public FocusActivity_ViewBinding(final FocusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.tvTargetName = Utils.findRequiredViewAsType(source, R.id.tvTargetName, "field 'tvTargetName'", TextView.class);
    target.tvTargetDuration = Utils.findRequiredViewAsType(source, R.id.tvTargetDuration, "field 'tvTargetDuration'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.flMusicView = Utils.findRequiredViewAsType(source, R.id.flMusicView, "field 'flMusicView'", RelativeLayout.class);
    // Neither button gets a field in the activity; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ivFinishFocus, "method 'onClick'");
    ivFinishFocus = view;
    // Both listeners pass the view to target.onClick, which picks the action from the view id; the
    // debouncing wrapper drops a repeat click made before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRadio, "method 'onClick'");
    ivRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCountDownTime = null;
    target.tvTargetName = null;
    target.tvTargetDuration = null;
    target.ivSex = null;
    target.flMusicView = null;

    ivFinishFocus.setOnClickListener(null);
    ivFinishFocus = null;
    ivRadio.setOnClickListener(null);
    ivRadio = null;
  }
}
