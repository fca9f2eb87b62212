/*
 * Completes sign-in after a new record has been written: the zone is closed, the caller is told
 * true for a newly created record, and the login screen finishes.
 */
package com.raldator.login;

import android.app.Activity;

import com.raldator.login.interfaces.BfyLoginCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.cloud.database.CloudDBZone;

class LoginUpsertCallback implements BfyAccountUpsertUserInfoCallback {
    final LoginQueryCallback parent;
    final CloudDBZone zone;
    final BfyLoginCallback bfyLoginCallback;
    final Activity activity;

    LoginUpsertCallback(LoginQueryCallback parent, CloudDBZone zone, BfyLoginCallback bfyLoginCallback, Activity activity) {
        this.parent = parent;
        this.zone = zone;
        this.bfyLoginCallback = bfyLoginCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo localUser) {
        parent.account.closeCloudDBZone(zone);
        // The caller is notified before the toast and finish, while the existing-record path in
        // LoginQueryCallback finishes first.
        bfyLoginCallback.onLoginSuccess(true);
        ToastUtils.showLong("登录成功");
        activity.finish();
    }

    @Override
    public void onFaild() {
        // A failed first write closes the zone and tells the user; the screen stays for a retry.
        parent.account.closeCloudDBZone(zone);
        ToastUtils.showLong("登录失败，请检查网络");
    }
}
