/*
 * Finishes sign-in once the user's record has been looked up. An existing record is stored, the
 * zone closed, the login screen finished and the caller told false. With no record, a new one is
 * built from the server time and any saved expiry and written through LoginUpsertCallback, which
 * reports true.
 */
package com.raldator.login;

import android.app.Activity;
import android.util.Log;

import com.raldator.login.interfaces.BfyLoginCallback;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.cloud.database.CloudDBZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class LoginQueryCallback implements BfyAccountQueryUserInfoCallback {
    final BfyAccount account;
    final CloudDBZone zone;
    final Activity activity;
    final BfyLoginCallback bfyLoginCallback;

    LoginQueryCallback(BfyAccount account, CloudDBZone zone, Activity activity, BfyLoginCallback bfyLoginCallback) {
        this.account = account;
        this.zone = zone;
        this.activity = activity;
        this.bfyLoginCallback = bfyLoginCallback;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            BfyAccount.getInstance().userInfo = userInfo;
            account.closeCloudDBZone(zone);
            ToastUtils.showLong("登录成功");
            activity.finish();
            bfyLoginCallback.onLoginSuccess(false);
        } else {
            // The server time arrives in seconds and is scaled to milliseconds, so "60" gives
            // 60000; if the request fails, the device clock is used.
            BFYRequest.getTimeStamp((success, time) -> {
                BfyAccount.getInstance().userInfo = new UserInfo();
                BfyAccount.getInstance().userInfo.setUid(BfyLogin.getInstance().getUid());
                if (success) {
                    BfyAccount.getInstance().userInfo.setCreateDate(new Date(Long.parseLong(time) * 1000));
                } else {
                    BfyAccount.getInstance().userInfo.setCreateDate(new Date());
                }
                // A saved expire_date in yyyy.MM.dd form carries over as VIP only when it lies
                // after now. An unparsable value falls back to now, which fails that check, so
                // nothing is set.
                if (!SPUtils.getInstance().getString("expire_date", "").isEmpty()) {
                    String s = SPUtils.getInstance().getString("expire_date", "");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                    Date date;
                    try {
                        date = formatter.parse(s);
                    } catch (ParseException p) {
                        date = new Date();
                        Log.i("Bfy-account", "onSuccess: ???????");
                    }
                    if (date != null && date.getTime() > new Date().getTime()) {
                        BfyAccount.getInstance().userInfo.setExpireDate(date);
                        BfyAccount.getInstance().userInfo.setVipType(2);
                    }
                }
                // Switches to the main thread because upsertUserInfo creates its Handler on the
                // calling thread's Looper.
                activity.runOnUiThread(() -> {
                    account.upsertUserInfo(BfyAccount.getInstance().userInfo, zone, new LoginUpsertCallback(this, zone, bfyLoginCallback, activity));
                });
            });


        }
    }

    /**
     * On failure the zone is closed and the user told; the activity stays open for a retry.
     */
    @Override
    public void onFaild() {
        account.closeCloudDBZone(zone);
        ToastUtils.showLong("登录失败，请检查网络");
    }
}
