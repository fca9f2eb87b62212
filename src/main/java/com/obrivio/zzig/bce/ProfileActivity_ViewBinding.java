/*
 * Wires ProfileActivity to its layout. The constructor finds each required view under source,
 * stores six of them in the activity's fields, sends clicks on six views to the activity's single
 * onClick, and loads the study_level string array. The one-argument form uses the window's decor
 * view as source. unbind undoes this once, nulling the fields and removing the listeners.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ProfileActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View ivCameraView;

  private View tvAdmissionReportView;

  private View tvSkipView;

  private View flSexView;

  private View flLevelView;

  private View lnNicknameView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", CircleImageView.class);
    ivCameraView = view;
    // Debounced listeners ignore further clicks until a re-enable posted to the main thread runs,
    // so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.ivLetterhead = Utils.findRequiredViewAsType(source, R.id.ivLetterhead, "field 'ivLetterhead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAdmissionReport, "field 'tvAdmissionReport' and method 'onClick'");
    target.tvAdmissionReport = Utils.castView(view, R.id.tvAdmissionReport, "field 'tvAdmissionReport'", TextView.class);
    tvAdmissionReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvSkip, flSex, flLevel and lnNickname have no field in the activity; only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSex, "method 'onClick'");
    flSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flLevel, "method 'onClick'");
    flLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnNickname, "method 'onClick'");
    lnNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Resolved through the source view's context, so it follows that context's resources and
    // configuration.
    target.study_level = source.getContext().getResources().getStringArray(R.array.study_level);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCamera = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvLevel = null;
    target.ivLetterhead = null;
    target.tvAdmissionReport = null;

    // Clearing the listeners removes each view's reference back to the activity.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    tvAdmissionReportView.setOnClickListener(null);
    tvAdmissionReportView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    flSexView.setOnClickListener(null);
    flSexView = null;
    flLevelView.setOnClickListener(null);
    flLevelView = null;
    lnNicknameView.setOnClickListener(null);
    lnNicknameView = null;
  }
}
