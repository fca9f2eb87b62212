/*
 * Supplies the concrete singleton for the login flow. initialize configures a China-routed
 * AGConnect instance and its auth and storage handles, signs out a session idle for more than 60
 * days, and then starts BfyAccount. After login, bindDb hands control to BfyAccount.loginSuccess
 * with the stored callback. delUser deletes the user's record before signing out.
 */
package com.raldator.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.AGCRoutePolicy;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.cloud.storage.core.AGCStorageManagement;

import java.util.Date;

public class BfyLogin extends BfyBaseLogin {

    /**
     * Creating the object here also fills the base instance field, so BfyBaseLogin.getInstance
     * returns this same object only after this has run once.
     */
    public static synchronized BfyLogin getInstance() {
        if (instance == null) {
            instance = new BfyLogin();
        }
        return (BfyLogin) instance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void initialize(Context context) {
        // Marked before the handles are built; loginAuth and customLogin check it before calling
        // bindDb.
        isInitialize = true;
        agConnectInstance = AGConnectInstance.buildInstance(new AGConnectOptionsBuilder()
                .setRoutePolicy(AGCRoutePolicy.CHINA).build(context));

        agConnectAuth = AGConnectAuth.getInstance(agConnectInstance);

        // Same handle and identifier that getAgcStorageManagement would otherwise build lazily.
        agcStorageManagement = AGCStorageManagement.getInstance(agConnectInstance, "useravatar-uu7l4");

        Log.i(TAG, "initialize: " + new Date().getTime());
        // 超过60天未登录则退出登录
        long lastLoginTime = SPUtils.getInstance().getLong("UserLoginDate", 0);
        long currentTime = new Date().getTime();
        // Elapsed milliseconds become seconds and are compared with 5,184,000 s, which is 60 days.
        // A stored 0 means no recorded login and never signs out. Example: 61 days elapsed is
        // 5,270,400 s, so the session ends and the stamp is reset to 0.
        if (((currentTime - lastLoginTime) / 1000) > (60 * 60 * 24 * 60) && lastLoginTime != 0) {
            SPUtils.getInstance().put("UserLoginDate", 0L);
            agConnectAuth.signOut();
        }

        // Runs last, after agConnectAuth exists.
        BfyAccount.getInstance().init(context);
    }

    /**
     * 启动账号安全页
     */
    public void startActivityForAccountSecurity(Activity activity) {
        activity.startActivity(new Intent(activity, BfyAccountSecurityActivity.class));
    }

    @Override
    protected void bindDb(Activity activity) {
        // Passes the callback stored by loginAuth or customLogin, so BfyAccount reports the final
        // result.
        BfyAccount.getInstance().loginSuccess(activity, bfyLoginCallback);

    }

    @Override
    protected void delUser(Activity activity) {
        // The user is signed out and the screen closed only after the record is deleted; on
        // failure the session stays.
        BfyAccount.getInstance().deleteUserInfo(new BfyAccountUpsertUserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loginOut();
                activity.finish();
                ToastUtils.showLong("注销成功");
            }

            @Override
            public void onFaild() {
                ToastUtils.showLong("注销失败,请联系管理员");
            }
        });
    }
}
