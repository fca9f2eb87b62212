/*
 * Handles the start-up lookup: a found record is stored and its zone closed. With no record, a new
 * one is built with the current uid and creation time and written through InitUpsertCallback,
 * which closes the zone.
 */
package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZone;

import java.util.Date;

class InitQueryCallback implements BfyAccountQueryUserInfoCallback {
    final BfyAccount account;
    final CloudDBZone zone;

    InitQueryCallback(BfyAccount account, CloudDBZone zone) {
        this.account = account;
        this.zone = zone;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            BfyAccount.getInstance().userInfo = userInfo;
            account.closeCloudDBZone(zone);
        } else {
            // The new record is stored before the write, so it stays in memory even if the write
            // fails.
            BfyAccount.getInstance().userInfo = new UserInfo();
            BfyAccount.getInstance().userInfo.setUid(BfyLogin.getInstance().getUid());
            BfyAccount.getInstance().userInfo.setCreateDate(new Date());
            account.upsertUserInfo(BfyAccount.getInstance().userInfo, zone, new InitUpsertCallback(this));
        }
    }

    @Override
    public void onFaild() {
        account.closeCloudDBZone(zone);
    }
}
