/*
 * Hook receiving an activity, two texts, permissions to request and a completion callback.
 */
package com.raldator.login.interfaces;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionApply {
    void onApply(BFYBaseActivity mActivity, String content, String info, String[] permission, PermissionCallback callback);
}
