/*
 * Callback for an asynchronous user-info operation: the resulting record on success, otherwise
 * failure.
 */
package com.raldator.login;

public interface BfyAccountUpsertUserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFaild();
}
