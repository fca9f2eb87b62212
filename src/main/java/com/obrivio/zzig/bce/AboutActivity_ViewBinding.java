/*
 * Connects AboutActivity's view fields and its onClick handler to the views under a given root.
 * The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor finds each field's view by id and attaches a DebouncingOnClickListener
 * to each of the six clickable ids, and every listener forwards to target.onClick. References to
 * those six views are kept so unbind can remove their listeners; unbind also clears the activity's
 * fields. unbind can succeed only once for each binding.
 */
package com.obrivio.zzig.bce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AboutActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the same holds for the five view fields
     * below.
     */
    private View ivPageBackView;

    private View flUpdateView;

    private View flCallUsView;

    private View flTermsOfUseView;

    private View flPrecautionsView;

    private View flPrivacyPolicyView;

    public AboutActivity_ViewBinding(AboutActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // These lookups fail when an id is missing or has the wrong type, and the quoted text
        // names the member in that failure.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        // One local is reused for each clickable view before its reference is saved in the
        // matching field.
        View view;
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // Every listener calls the single onClick, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        flCallUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        flTermsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        flPrecautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        flPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call reaches the exception above instead of touching views
        // that were already nulled.
        this.target = null;

        target.tvVersion = null;
        target.tvAppName = null;
        target.viewTag = null;
        target.iv_new_update = null;

        // Removing each listener drops the anonymous class, which holds a reference to the
        // activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flCallUsView.setOnClickListener(null);
        flCallUsView = null;
        flTermsOfUseView.setOnClickListener(null);
        flTermsOfUseView = null;
        flPrecautionsView.setOnClickListener(null);
        flPrecautionsView = null;
        flPrivacyPolicyView.setOnClickListener(null);
        flPrivacyPolicyView = null;
    }
}
