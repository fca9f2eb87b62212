/*
 * Wraps the caller's callback for a delete: on success it stores the passed record as the
 * account's userInfo and then tells the caller. On either outcome the zone is closed last, after
 * the caller has been notified.
 */
package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZone;

class DeleteUpsertCallback implements BfyAccountUpsertUserInfoCallback {
    final BfyAccount account;
    final BfyAccountUpsertUserInfoCallback callback;
    final CloudDBZone zone;

    DeleteUpsertCallback(BfyAccount account, BfyAccountUpsertUserInfoCallback callback, CloudDBZone zone) {
        this.account = account;
        this.callback = callback;
        this.zone = zone;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        BfyAccount.getInstance().userInfo = userInfo;
        callback.onSuccess(userInfo);
        account.closeCloudDBZone(zone);
    }

    @Override
    public void onFaild() {
        callback.onFaild();
        account.closeCloudDBZone(zone);
    }
}
