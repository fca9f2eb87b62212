/*
 * Fade-in and fade-out animations for the account-deletion dialog's content view, built by the
 * dialog library's AnimHelper.
 */
package com.raldator.login;

import android.animation.Animator;
import android.view.View;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

class SecurityDialogAnim implements LayerManager.IAnim {
    final BfyAccountSecurityActivity activity;

    SecurityDialogAnim(BfyAccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public Animator inAnim(View contentView) {
        return AnimHelper.createAlphaInAnim(contentView);
    }

    @Override
    public Animator outAnim(View contentView) {
        return AnimHelper.createAlphaOutAnim(contentView);
    }
}
