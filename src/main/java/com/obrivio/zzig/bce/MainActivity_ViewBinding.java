/*
 * Fills MainActivity's view fields from the layout and sends clicks on the door and all three tabs
 * to its single onClick, which switches on the view id. It also loads the rewardType string array
 * from resources. unbind reverses this wiring: it nulls every view field, detaches each listener
 * and rejects a second call.
 */
package com.obrivio.zzig.bce;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivOpenDoorView;

  private View tvTabStoreView;

  private View tvTabRecordView;

  private View tvTabArchivesView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups search the activity's whole window from its decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgDoor = Utils.findRequiredViewAsType(source, R.id.ivBgDoor, "field 'ivBgDoor'", ImageView.class);
    // ivOpenDoor and tvTabStore are both fields and click sources, so the view that is found is
    // cast to the declared type and also kept for unbinding; a wrong type fails with a message
    // naming the field.
    view = Utils.findRequiredView(source, R.id.ivOpenDoor, "field 'ivOpenDoor' and method 'onClick'");
    target.ivOpenDoor = Utils.castView(view, R.id.ivOpenDoor, "field 'ivOpenDoor'", ImageView.class);
    ivOpenDoorView = view;
    // Each listener is debounced, so a second tap on any bound view is dropped if it comes before
    // the main thread runs the re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabStore, "field 'tvTabStore' and method 'onClick'");
    target.tvTabStore = Utils.castView(view, R.id.tvTabStore, "field 'tvTabStore'", TextView.class);
    tvTabStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTag is declared as a plain View, so no cast is needed.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTabRecord, "method 'onClick'");
    tvTabRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabArchives, "method 'onClick'");
    tvTabArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The string array comes from the resources of the root view's context, and unbind leaves it
    // in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.rewardType = res.getStringArray(R.array.rewardType);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any use of the activity's view fields after unbind finds null.
    target.ivBgDoor = null;
    target.ivOpenDoor = null;
    target.tvTabStore = null;
    target.viewTag = null;
    target.iv_new_update = null;

    ivOpenDoorView.setOnClickListener(null);
    ivOpenDoorView = null;
    tvTabStoreView.setOnClickListener(null);
    tvTabStoreView = null;
    tvTabRecordView.setOnClickListener(null);
    tvTabRecordView = null;
    tvTabArchivesView.setOnClickListener(null);
    tvTabArchivesView = null;
  }
}
