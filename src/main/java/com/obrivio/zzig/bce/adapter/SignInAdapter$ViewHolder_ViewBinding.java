/*
 * Links the five child views of one sign-in row to the fields of SignInAdapter.ViewHolder by
 * looking each up by id in the row view, and clears those fields again on unbind.
 */
package com.obrivio.zzig.bce.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrivio.zzig.bce.R;

public class SignInAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills; it is set to null once unbind has run.
     */
    private SignInAdapter.ViewHolder target;

    public SignInAdapter$ViewHolder_ViewBinding(SignInAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field if the row layout lacks that
        // id, so a layout without one of these five ids cannot be bound.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tvRewardType, "field 'tvRewardType'", TextView.class);
        target.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
        target.ivCouponReceived = Utils.findRequiredViewAsType(source, R.id.ivCouponReceived, "field 'ivCouponReceived'", ImageView.class);
        target.flMask = Utils.findRequiredViewAsType(source, R.id.flMask, "field 'flMask'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SignInAdapter.ViewHolder target = this.target;
        // Because target is set to null just below, a second call to unbind throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvRewardType = null;
        target.viewMask = null;
        target.ivCouponReceived = null;
        target.flMask = null;
    }
}
