/*
 * Holds the one Huawei AGConnect sign-in state and runs the phone-number login. loginAuth either
 * hands an already signed-in user to bindDb or opens the verification-code screen. That screen
 * calls getVerifyCodeForLogin, and the next screen calls customLogin, which on success stores the
 * phone number and also ends in bindDb, implemented by the subclass. The auth and cloud handles
 * stay null until a subclass fills them, so the subclass's initialize must run before any call
 * that uses agConnectAuth. One loading dialog is shared: each network call shows it first and
 * closes it in both its success and failure listeners.
 */
package com.raldator.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.login.interfaces.BfyLoginCallback;
import com.raldator.login.interfaces.BfyLoginGetVerifyCodeCallback;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.cloud.storage.core.AGCStorageManagement;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.Locale;

import per.goweii.anylayer.AnyLayer;

public abstract class BfyBaseLogin {
    /**
     * Filled only by a subclass's getInstance; until that runs, getInstance here returns null.
     */
    protected static BfyBaseLogin instance;

    AGConnectInstance agConnectInstance;

    /**
     * Set by the subclass's initialize; while it is null, isLogin reports false.
     */
    AGConnectAuth agConnectAuth;

    /**
     * Becomes true in initialize; loginAuth and customLogin skip bindDb while it is false and log
     * a hint instead.
     */
    protected boolean isInitialize = false;

    /**
     * The last callback given to loginAuth, or a non-null one given to customLogin; the login
     * screens read it to report onExit, and bindDb passes it on.
     */
    protected BfyLoginCallback bfyLoginCallback;

    protected AGCStorageManagement agcStorageManagement;

    protected final String TAG = "Bfy-login";

    protected BfyBaseLogin() {
    }

    /**
     * Never creates an object itself; it returns whatever a subclass stored in instance.
     */
    public static synchronized BfyBaseLogin getInstance() {
        return instance;
    }

    // 获取华为 云存储服务
    public AGCStorageManagement getAgcStorageManagement() {
        // Created lazily: bound to the configured AGConnect instance with a fixed storage
        // identifier when one exists, otherwise the library's default instance. initialize
        // normally fills this field already.
        if (agcStorageManagement == null) {
            if (agConnectInstance != null) {
                agcStorageManagement = AGCStorageManagement.getInstance(agConnectInstance, "useravatar-uu7l4");
            } else {
                agcStorageManagement = AGCStorageManagement.getInstance();
            }
        }
        return agcStorageManagement;
    }

    /**
     * 登录流程入口
     */
    public void loginAuth(BFYBaseActivity bfyBaseActivity, BfyLoginCallback callback) {
        // Saved before branching so that both the code screens and bindDb see it on either path.
        bfyLoginCallback = callback;
        // An existing session skips SMS entirely; without one, the two-screen code flow starts and
        // reaches bindDb through customLogin.
        if (isLogin()) {
            if (!isInitialize) {
                Log.i(TAG, "账号模块未初始化********请在application中调用initialize方法");
                return;
            }

            bindDb(bfyBaseActivity);

        } else {
            bfyBaseActivity.startActivity(new Intent(bfyBaseActivity, BfyLoginGetVerifyCodeActivity.class));
        }
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // False both before initialize and after signOut, since either leaves no current user.
        return agConnectAuth != null && agConnectAuth.getCurrentUser() != null;
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // Guarded by isLogin, so calling it with no session does nothing.
        if (isLogin()) {
            agConnectAuth.signOut();
        }
    }

    /**
     * 获取用户uid
     */
    public String getUid() {
        // With no signed-in user this shows a toast and returns an empty string instead of a uid.
        if (agConnectAuth.getCurrentUser() == null) {
            ToastUtils.showLong("未登录");
            return "";
        }
        return agConnectAuth.getCurrentUser().getUid();
    }

    /**
     * 获取验证码
     */
    public void getVerifyCodeForLogin(Context context, String phoneNum, BfyLoginGetVerifyCodeCallback callback) {
        // The dialog appears before the request, and both listeners below close it.
        showLoadingDialog(context, "");
        // Enumeration type for verification code actions. 1001是登录
        // setSendInterval：60s内最多请求一次验证码
        VerifyCodeSettings settings = new VerifyCodeSettings.Builder().action(1001)
                .sendInterval(60).locale(Locale.CHINA).build();
        // The number is always sent with country code 86. Both listeners run on the UI thread, so
        // callback.onSuccess may start activities directly.
        agConnectAuth.requestVerifyCode("86", phoneNum, settings)
                .addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener<VerifyCodeResult>() {
                    @Override
                    public void onSuccess(VerifyCodeResult verifyCodeResult) {
                        closeLoadingDialog();
                        ToastUtils.showLong("验证码已发送，请注意查收。");
                        callback.onSuccess();
                    }
                })
                .addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("asasfasf", e.getMessage() + "z");
                        // On failure the callback is not called; the user only sees a toast and
                        // the calling screen stays open.
                        closeLoadingDialog();
                        ToastUtils.showLong("验证码发送失败，请检查网络。");
                    }
                });

    }

    /**
     * 登录
     *
     * @param phoneNum 手机号
     * @param code     验证码
     */
    public void customLogin(Activity activity, String phoneNum, String code, BfyLoginCallback callback) {
        // A null callback keeps the one stored by loginAuth; the code-entry screen calls this with
        // null.
        if (callback != null) {
            this.bfyLoginCallback = callback;
        }
        showLoadingDialog(activity, "");
        AGConnectAuthCredential credential = PhoneAuthProvider.credentialWithVerifyCode("86", phoneNum, "", code);
        agConnectAuth.signIn(credential)
                .addOnSuccessListener(signInResult -> {
                    closeLoadingDialog();
                    // Sign-in has already succeeded here, so when not initialized the session
                    // exists but the phone number is not saved and bindDb is skipped.
                    if (!isInitialize) {
                        Log.i(TAG, "账号模块未初始化********请在application中调用initialize方法");
                        return;
                    }
                    // Stores the number under userPhoneNum before bindDb runs.
                    SPUtils.getInstance().put("userPhoneNum", phoneNum);
                    bindDb(activity);
                })
                .addOnFailureListener((Exception e) -> {
                    closeLoadingDialog();
                    // Failures are read as AGCAuthException; the one code below gets the
                    // wrong-code message and every other code the network message.
                    AGCAuthException ex = (AGCAuthException) e;
                    // 验证码错误
                    if (ex.getCode() == 203818129) {
                        ToastUtils.showLong("验证码输入有误");
                    } else {
                        ToastUtils.showLong("登录失败，请检查网络");
                    }
                });

    }

    /**
     * 绑定UserInfo
     */
    protected abstract void bindDb(Activity activity);

    /**
     * BfyLogin implements this by deleting the stored user info, then signing out and finishing
     * the activity.
     */
    protected abstract void delUser(Activity activity);

    /**
     * loading dialog
     */
    private AnyLayer loadingDialog;

    public void showLoadingDialog(Context context, String text) {
        // Neither touching outside nor the back key can dismiss it; only closeLoadingDialog does,
        // over a translucent dark backdrop.
        loadingDialog = AnyLayer.with(context).contentView(R.layout.bfylogin_dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(0x4D000000)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        TextView textView = layer.getView(R.id.tv_text);
                        // An empty text leaves the layout's own label in place.
                        if (!text.equals("")) {
                            textView.setText(text);
                        }
                        ImageView iv = layer.getView(R.id.ivLoading);
                        // One full turn around the icon's centre every 1000 ms, linear and
                        // repeating forever, gives a steady spinner.
                        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setRepeatMode(Animation.RESTART);
                        iv.startAnimation(rotateAnimation);
                    }
                });
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // Does nothing if no dialog has been shown yet.
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

}
