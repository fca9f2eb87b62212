/*
 * Connects StudentCouponActivity to its layout. The constructor finds each bound view by id, casts
 * it into the activity's public fields, and wires six click targets to onClick through debouncing
 * listeners. unbind undoes all of it. Views are searched under the window's decor view unless a
 * source view is given. A missing view fails during binding, with the field or method named in the
 * message.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudentCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public StudentCouponActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. flGetWelfareNow and
   * ivPageBack have no matching activity field.
   */
  public View tvOneReceiveView;
  public View tvFiveReceiveView;
  public View tvFreeWishView;
  public View flReceiveAwardView;
  public View flGetWelfareNowView;
  public View ivPageBackView;

  @UiThread
  public StudentCouponActivity_ViewBinding(StudentCouponActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCouponActivity_ViewBinding(final StudentCouponActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field type,
    // stored, and given a listener. DebouncingOnClickListener drops rapid repeat clicks before
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.tvOneReceive, "field 'tvOneReceive' and method 'onClick'");
    target.tvOneReceive = Utils.castView(view, R.id.tvOneReceive, "field 'tvOneReceive'", TextView.class);
    tvOneReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFiveReceive, "field 'tvFiveReceive' and method 'onClick'");
    target.tvFiveReceive = Utils.castView(view, R.id.tvFiveReceive, "field 'tvFiveReceive'", TextView.class);
    tvFiveReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call, with no listener attached.
    target.clWishProgress = Utils.findRequiredViewAsType(source, R.id.clWishProgress, "field 'clWishProgress'", ConstraintLayout.class);
    target.ivWish = Utils.findRequiredViewAsType(source, R.id.ivWish, "field 'ivWish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFreeWish, "field 'tvFreeWish' and method 'onClick'");
    target.tvFreeWish = Utils.castView(view, R.id.tvFreeWish, "field 'tvFreeWish'", TextView.class);
    tvFreeWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flReceiveAward, "field 'flReceiveAward' and method 'onClick'");
    target.flReceiveAward = Utils.castView(view, R.id.flReceiveAward, "field 'flReceiveAward'", FrameLayout.class);
    flReceiveAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWishTarget = Utils.findRequiredViewAsType(source, R.id.tvWishTarget, "field 'tvWishTarget'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tvWishTime, "field 'tvWishTime'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tvCurrentProgress, "field 'tvCurrentProgress'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvGetWelfareNow = Utils.findRequiredViewAsType(source, R.id.tvGetWelfareNow, "field 'tvGetWelfareNow'", TextView.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tvReceiveCount, "field 'tvReceiveCount'", TextView.class);
    target.tvWishPerson = Utils.findRequiredViewAsType(source, R.id.tvWishPerson, "field 'tvWishPerson'", TextView.class);
    // A click-only target, bound by id with no field on the activity.
    view = Utils.findRequiredView(source, R.id.flGetWelfareNow, "method 'onClick'");
    flGetWelfareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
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
    StudentCouponActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.tvOneReceive = null;
    target.tvFiveReceive = null;
    target.clWishProgress = null;
    target.ivWish = null;
    target.tvFreeWish = null;
    target.flReceiveAward = null;
    target.tvWishTarget = null;
    target.tvWishTime = null;
    target.tvCurrentProgress = null;
    target.tvTotalCount = null;
    target.progressBar = null;
    target.tvGetWelfareNow = null;
    target.tvReceiveCount = null;
    target.tvWishPerson = null;

    // Listeners are removed before the stored references are dropped, so these views no longer
    // forward clicks into the activity.
    tvOneReceiveView.setOnClickListener(null);
    tvOneReceiveView = null;
    tvFiveReceiveView.setOnClickListener(null);
    tvFiveReceiveView = null;
    tvFreeWishView.setOnClickListener(null);
    tvFreeWishView = null;
    flReceiveAwardView.setOnClickListener(null);
    flReceiveAwardView = null;
    flGetWelfareNowView.setOnClickListener(null);
    flGetWelfareNowView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
