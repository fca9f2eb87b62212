/*
 * Connects ProVipActivity's annotated fields to views looked up by id in a source view, and sends
 * taps from four views to the activity's onClick through debouncing listeners. The views that
 * carry listeners are kept so unbind can detach them. unbind may run only once, since it nulls the
 * target and throws if called again.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
  private ProVipActivity target;

  private View tvStudentYearPayView;
  private View ivVipMonthView;
  private View ivVipYearView;
  private View ivPageBackView;

  public ProVipActivity_ViewBinding(ProVipActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the view is missing or has the
    // wrong type, so the layout must contain every id bound here.
    target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tvMoneyMonth, "field 'tvMoneyMonth'", TextView.class);
    target.tvMoneyYear = Utils.findRequiredViewAsType(source, R.id.tvMoneyYear, "field 'tvMoneyYear'", TextView.class);
    target.tvVipMonthOr = Utils.findRequiredViewAsType(source, R.id.tvVipMonthOr, "field 'tvVipMonthOr'", TextView.class);
    target.tvVipYearOr = Utils.findRequiredViewAsType(source, R.id.tvVipYearOr, "field 'tvVipYearOr'", TextView.class);
    // tvStudentYearPay is both a field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvStudentYearPay, "field 'tvStudentYearPay' and method 'onClick'");
    target.tvStudentYearPay = Utils.castView(view, R.id.tvStudentYearPay, "field 'tvStudentYearPay'", TextView.class);
    tvStudentYearPayView = view;
    // The debouncing listener ignores further taps until its reset runs on the main thread, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVipMonth, "method 'onClick'");
    ivVipMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVipYear, "method 'onClick'");
    ivVipYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyMonth = null;
    target.tvMoneyYear = null;
    target.tvVipMonthOr = null;
    target.tvVipYearOr = null;
    target.tvStudentYearPay = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    tvStudentYearPayView.setOnClickListener(null);
    tvStudentYearPayView = null;
    ivVipMonthView.setOnClickListener(null);
    ivVipMonthView = null;
    ivVipYearView.setOnClickListener(null);
    ivVipYearView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
