/*
 * Wires SettingActivity to its inflated layout and later undoes that wiring. The constructor looks
 * up each required view by id in source, casts it where the activity field has a typed class, and
 * stores it in the activity. Eleven clickable views get a debouncing listener that passes the
 * clicked view to target.onClick, and this object keeps its own reference to each of them so
 * unbind can detach the listeners. It also loads the study_level string array into the activity.
 * Construct it once after the layout is set, and call unbind once, because a second call throws.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Each *View field holds a clickable view only so unbind can remove its listener; for click-only
   * ids such as flFeedback or flScore it is the only reference, since the activity gets no field
   * for them.
   */
  private View ivAvatarView;

  private View flLoginOutView;

  private View flFeedbackView;

  private View flScoreView;

  private View flInvitedView;

  private View flAboutUsView;

  private View ivPageBackView;

  private View flSexView;

  private View flLevelView;

  private View lnNicknameView;

  private View ivLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description text when the id is
    // not in source, so a layout without ivAvatar fails here at bind time rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // All eleven listeners call the same target.onClick with the clicked view, so onClick can tell
    // them apart only by that view, for example by its id; the debouncing base class drops further
    // clicks until a re-enable step posted after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tvReportTime, "field 'tvReportTime'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.clStudentCoupon = Utils.findRequiredViewAsType(source, R.id.clStudentCoupon, "field 'clStudentCoupon'", ConstraintLayout.class);
    // viewTag is bound as a plain View, so no type is checked.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.rlNotLogin = Utils.findRequiredViewAsType(source, R.id.rlNotLogin, "field 'rlNotLogin'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tvVipType, "field 'tvVipType'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.flLoginOut, "field 'flLoginOut' and method 'onClick'");
    target.flLoginOut = Utils.castView(view, R.id.flLoginOut, "field 'flLoginOut'", FrameLayout.class);
    flLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because flFeedback has no field on the activity and
    // is looked up just for its click listener.
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    flFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    flScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
    flInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAboutUs, "method 'onClick'");
    flAboutUsView = view;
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
    view = Utils.findRequiredView(source, R.id.flSex, "method 'onClick'");
    flSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flLevel, "method 'onClick'");
    flLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnNickname, "method 'onClick'");
    lnNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogin, "method 'onClick'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not a view binding: the array is read from resources through source's context, and unbind
    // leaves it in place.
    target.study_level = source.getContext().getResources().getStringArray(R.array.study_level);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbinding; code
    // that reads these fields afterwards sees null.
    target.ivAvatar = null;
    target.tvReportTime = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvLevel = null;
    target.clStudentCoupon = null;
    target.viewTag = null;
    target.rlNotLogin = null;
    target.llUserInfo = null;
    target.llLogin = null;
    target.tvVipType = null;
    target.tvVipTime = null;
    target.rlContent = null;
    target.flLoginOut = null;

    // Each anonymous listener holds a reference to target, so it is removed before the view
    // reference is dropped; otherwise a view that outlives the activity would keep the activity
    // reachable.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    flLoginOutView.setOnClickListener(null);
    flLoginOutView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
    flScoreView.setOnClickListener(null);
    flScoreView = null;
    flInvitedView.setOnClickListener(null);
    flInvitedView = null;
    flAboutUsView.setOnClickListener(null);
    flAboutUsView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    flSexView.setOnClickListener(null);
    flSexView = null;
    flLevelView.setOnClickListener(null);
    flLevelView = null;
    lnNicknameView.setOnClickListener(null);
    lnNicknameView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
  }
}
