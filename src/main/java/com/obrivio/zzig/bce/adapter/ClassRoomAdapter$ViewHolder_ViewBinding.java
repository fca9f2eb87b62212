/*
 * Looks up the seat image and tip text views in a classroom item view, stores them in the given
 * ViewHolder's fields, and sets them back to null in unbind(). A missing id or a view of the wrong
 * type makes the constructor throw.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrivio.zzig.bce.R;

public class ClassRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassRoomAdapter.ViewHolder target;

  @UiThread
  public ClassRoomAdapter$ViewHolder_ViewBinding(ClassRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSeatState = Utils.findRequiredViewAsType(source, R.id.ivSeatState, "field 'ivSeatState'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassRoomAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind() throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeatState = null;
    target.tvTips = null;
  }
}
