/*
 * Connects the plan-creation screen's layout to its activity. The constructor looks up each
 * required view by id under a root view and stores it in a field of the target. It hooks nine
 * clickable views to the activity's single onClick handler and loads the focus_duration string
 * array from resources. unbind reverses this: it clears the target's view fields, detaches every
 * listener, and can run only once.
 */
package com.obrivio.zzig.bce;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePlanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null here makes a second unbind throw.
   */
  private CreatePlanActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own tvBeginStudy field points to
   * the same view.
   */
  private View beginStudyClickView;

  private View ivPageBack;

  private View tvDone;

  private View tvStore;

  private View tvTips1;

  private View tvTips2;

  private View tvTips3;

  private View tvTips4;

  private View tvTips5;

  public CreatePlanActivity_ViewBinding(CreatePlanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if the id is missing or the view has another
   * type; the description string names the field or method in that error.
   */
  public CreatePlanActivity_ViewBinding(final CreatePlanActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.etTargetName = Utils.findRequiredViewAsType(source, R.id.etTargetName, "field 'etTargetName'", EditText.class);
    target.clTargetView = Utils.findRequiredViewAsType(source, R.id.clTargetView, "field 'clTargetView'", ConstraintLayout.class);
    target.rvTimeContent = Utils.findRequiredViewAsType(source, R.id.rvTimeContent, "field 'rvTimeContent'", RecyclerView.class);
    target.flTimeView = Utils.findRequiredViewAsType(source, R.id.flTimeView, "field 'flTimeView'", FrameLayout.class);
    // The view is looked up once and used two ways: it is cast into the activity's tvBeginStudy
    // field, and it is kept as the click source.
    view = Utils.findRequiredView(source, R.id.tvBeginStudy, "field 'tvBeginStudy' and method 'onClick'");
    target.tvBeginStudy = Utils.castView(view, R.id.tvBeginStudy, "field 'tvBeginStudy'", TextView.class);
    beginStudyClickView = view;
    // All listeners pass the clicked view to target.onClick, so the activity tells the buttons
    // apart by view id; the debouncing listener drops a repeat click made before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnBuyVip = Utils.findRequiredViewAsType(source, R.id.lnBuyVip, "field 'lnBuyVip'", LinearLayout.class);
    // This view and the ones after it are only click sources; the activity has no field for them,
    // so they live only in this binding.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    tvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStore, "method 'onClick'");
    tvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips1, "method 'onClick'");
    tvTips1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips2, "method 'onClick'");
    tvTips2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips3, "method 'onClick'");
    tvTips3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips4, "method 'onClick'");
    tvTips4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips5, "method 'onClick'");
    tvTips5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string array is read through the root view's context, so it follows that context's
    // resources and configuration.
    Context context = source.getContext();
    target.focus_duration = context.getResources().getStringArray(R.array.focus_duration);
  }

  @Override
  public void unbind() {
    CreatePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.etTargetName = null;
    target.clTargetView = null;
    target.rvTimeContent = null;
    target.flTimeView = null;
    target.tvBeginStudy = null;
    target.lnBuyVip = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable once the binding is gone.
    beginStudyClickView.setOnClickListener(null);
    beginStudyClickView = null;
    ivPageBack.setOnClickListener(null);
    ivPageBack = null;
    tvDone.setOnClickListener(null);
    tvDone = null;
    tvStore.setOnClickListener(null);
    tvStore = null;
    tvTips1.setOnClickListener(null);
    tvTips1 = null;
    tvTips2.setOnClickListener(null);
    tvTips2 = null;
    tvTips3.setOnClickListener(null);
    tvTips3 = null;
    tvTips4.setOnClickListener(null);
    tvTips4 = null;
    tvTips5.setOnClickListener(null);
    tvTips5 = null;
  }
}
