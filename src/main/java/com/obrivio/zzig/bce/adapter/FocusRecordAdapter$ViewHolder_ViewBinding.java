/*
 * Finds the target, duration, date and root views of a focus record item and assigns them to the
 * matching FocusRecordAdapter.ViewHolder fields, then sets them back to null in unbind(). The
 * constructor throws if an id is missing from the item view or the view has another type. The
 * target reference is cleared first in unbind(), so any later call throws IllegalStateException.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrivio.zzig.bce.R;

public class FocusRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FocusRecordAdapter.ViewHolder target;

  @UiThread
  public FocusRecordAdapter$ViewHolder_ViewBinding(FocusRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFocusTarget = Utils.findRequiredViewAsType(source, R.id.tvFocusTarget, "field 'tvFocusTarget'", TextView.class);
    target.tvFocusDuration = Utils.findRequiredViewAsType(source, R.id.tvFocusDuration, "field 'tvFocusDuration'", TextView.class);
    target.tvFocusDate = Utils.findRequiredViewAsType(source, R.id.tvFocusDate, "field 'tvFocusDate'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FocusRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFocusTarget = null;
    target.tvFocusDuration = null;
    target.tvFocusDate = null;
    target.clRootView = null;
  }
}
