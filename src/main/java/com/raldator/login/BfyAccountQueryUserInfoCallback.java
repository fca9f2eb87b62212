/*
 * Receives the looked-up record, null when none matches, or a failure.
 */
package com.raldator.login;

interface BfyAccountQueryUserInfoCallback {
    void onSuccess(UserInfo localUser);

    void onFaild();
}
