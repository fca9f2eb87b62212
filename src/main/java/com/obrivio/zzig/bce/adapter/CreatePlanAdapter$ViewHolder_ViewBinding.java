/*
 * Binds the six views of a message item, an avatar, a text view and a container for each of the
 * received and sent sides, into a CreatePlanAdapter.ViewHolder, and sets them to null on unbind().
 * Each lookup requires the id to exist in the item view and to match the declared type; otherwise
 * the constructor throws. unbind() clears the target reference before the fields, so a second call
 * fails with IllegalStateException.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrivio.zzig.bce.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreatePlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreatePlanAdapter.ViewHolder target;

  @UiThread
  public CreatePlanAdapter$ViewHolder_ViewBinding(CreatePlanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both avatar ids must be CircleImageView instances in the layout for the typed lookup to
    // succeed.
    target.ivReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.ivReceiveAvatar, "field 'ivReceiveAvatar'", CircleImageView.class);
    target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.tvReceiveContent, "field 'tvReceiveContent'", TextView.class);
    target.lnReceiveState = Utils.findRequiredViewAsType(source, R.id.lnReceiveState, "field 'lnReceiveState'", LinearLayout.class);
    target.tvSendContent = Utils.findRequiredViewAsType(source, R.id.tvSendContent, "field 'tvSendContent'", TextView.class);
    target.ivSendAvatar = Utils.findRequiredViewAsType(source, R.id.ivSendAvatar, "field 'ivSendAvatar'", CircleImageView.class);
    target.lnSendState = Utils.findRequiredViewAsType(source, R.id.lnSendState, "field 'lnSendState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreatePlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReceiveAvatar = null;
    target.tvReceiveContent = null;
    target.lnReceiveState = null;
    target.tvSendContent = null;
    target.ivSendAvatar = null;
    target.lnSendState = null;
  }
}
