/*
 * Looks up the music icon, ad badge, title and root views of a music item and puts them into the
 * fields of a MusicAdapter.ViewHolder; unbind() sets all four back to null. The constructor throws
 * when an id is missing or its view does not match the declared ImageView, TextView or
 * ConstraintLayout. Because unbind() sets target to null before the fields, a repeated call throws
 * IllegalStateException.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrivio.zzig.bce.R;

public class MusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicAdapter.ViewHolder target;

  @UiThread
  public MusicAdapter$ViewHolder_ViewBinding(MusicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMusicType = Utils.findRequiredViewAsType(source, R.id.ivMusicType, "field 'ivMusicType'", ImageView.class);
    target.ivWatchAd = Utils.findRequiredViewAsType(source, R.id.ivWatchAd, "field 'ivWatchAd'", ImageView.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tvMusicTitle, "field 'tvMusicTitle'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MusicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMusicType = null;
    target.ivWatchAd = null;
    target.tvMusicTitle = null;
    target.clRootView = null;
  }
}
