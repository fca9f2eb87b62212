/*
 * Single no-argument success notification passed to PermissionApply.onApply.
 */
package com.raldator.login.interfaces;

public interface PermissionCallback {
    void onSuccess();
}
