/*
 * Wraps the caller's callback for an update: a successful write makes the written record the
 * account's userInfo and tells the caller. On either outcome the caller is notified first and the
 * zone closed after.
 */
package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZone;

class UpdateUpsertCallback implements BfyAccountUpsertUserInfoCallback {
    final BfyAccount account;
    final BfyAccountUpsertUserInfoCallback callback;
    final CloudDBZone zone;

    UpdateUpsertCallback(BfyAccount account, BfyAccountUpsertUserInfoCallback callback, CloudDBZone zone) {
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
