/*
 * Connects the focus history screen's layout to FocusRecordActivity. The constructor fills the
 * list and empty-label fields and sends clicks from the back button to the activity's no-argument
 * onClick. unbind clears both fields and the listener, and a second call throws because the target
 * is already null.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FocusRecordActivity_ViewBinding implements Unbinder {
  private FocusRecordActivity target;

  private View ivPageBack;

  public FocusRecordActivity_ViewBinding(FocusRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the description string
   * naming the field.
   */
  public FocusRecordActivity_ViewBinding(final FocusRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FocusRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvEmpty = null;

    ivPageBack.setOnClickListener(null);
    ivPageBack = null;
  }
}
