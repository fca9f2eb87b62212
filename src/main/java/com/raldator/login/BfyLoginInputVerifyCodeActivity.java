/*
 * Runs the second login screen. It shows the number passed in the phone extra, takes the SMS code
 * and submits it through BfyBaseLogin.customLogin. A 30-second countdown locks the resend label,
 * and a resend restarts it only after the new code is sent. Closing reports onExit on the stored
 * callback; a successful login continues inside customLogin and bindDb, not here.
 */
package com.raldator.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;

public class BfyLoginInputVerifyCodeActivity extends BaseActivity {

    EditText bfyLogin_et;
    TextView bfyLogin_phone, bfyLogin_tvRetry, bfyLogin_tvLogin;
    ImageView bfyLogin_ivClose;

    @Override
    protected int getLayout() {
        return R.layout.activity_bfy_login_input_verify_code;
    }

    private String phone;

    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on the label; it drops in onTick and goes back to 30 in onFinish.
     */
    private int count = 30;

    @Override
    protected void initView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        bfyLogin_et = findViewById(R.id.bfyLogin_et);
        bfyLogin_phone = findViewById(R.id.bfyLogin_phone);
        bfyLogin_tvRetry = findViewById(R.id.bfyLogin_tvRetry);
        bfyLogin_tvLogin = findViewById(R.id.bfyLogin_tvLogin);
        bfyLogin_ivClose = findViewById(R.id.bfyLogin_ivClose);
        bfyLogin_phone.setText("短信验证码已发送至" + phone);

        // Started at once, because the previous screen has just sent a code.
        startCodeCountDown();

        //点击事件
        addClick(new int[]{R.id.bfyLogin_ivClose, R.id.bfyLogin_tvRetry, R.id.bfyLogin_tvLogin}, view -> {
            if (isFastClick()) return;
            int id = view.getId();

            if (id == R.id.bfyLogin_ivClose) {
                finish();
                if (BfyBaseLogin.getInstance().bfyLoginCallback != null) {
                    BfyBaseLogin.getInstance().bfyLoginCallback.onExit();
                }
            } else if (id == R.id.bfyLogin_tvRetry) {
                // The countdown restarts only if the send succeeds; on failure the label stays
                // enabled for another try.
                BfyBaseLogin.getInstance().getVerifyCodeForLogin(this, phone, () -> startCodeCountDown());
            } else if (id == R.id.bfyLogin_tvLogin) {
                KeyboardUtils.hideSoftInput(this);
                // Disabled for 2000 ms to block repeated submits while sign-in runs; the null
                // check guards the delayed re-enable.
                bfyLogin_tvLogin.setEnabled(false);
                new Handler().postDelayed(() -> {
                    if (bfyLogin_tvLogin != null) {
                        bfyLogin_tvLogin.setEnabled(true);
                    }
                }, 2000);
                // Null keeps the callback stored by loginAuth.
                BfyBaseLogin.getInstance().customLogin(this, phone, bfyLogin_et.getText().toString(), null);
            }
        });
        //监听输入内容
        bfyLogin_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //延迟调用软件盘
        bfyLogin_et.postDelayed(() -> KeyboardUtils.showSoftInput(bfyLogin_et), 500);
    }

    //判断是否可以点击登录
    private void isCanLogin() {
        // Any non-empty code changes the look; this never disables the button.
        boolean isCanClick = bfyLogin_et.getText().toString().length() > 0;
        bfyLogin_tvLogin.setBackground(ContextCompat.getDrawable(BfyLoginInputVerifyCodeActivity.this, isCanClick ? R.drawable.bfylogin_bg_sure_select : R.drawable.bfylogin_bg_sure_normal));
    }

    private void startCodeCountDown() {
        // The label stays disabled until onFinish, so only one timer runs at a time and count is
        // never decremented twice per second.
        bfyLogin_tvRetry.setEnabled(false);
        countDownTimer = new CountDownTimer(30000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // 处理剩余时间的逻辑
                bfyLogin_tvRetry.setText(count + "秒后重试");
                bfyLogin_tvRetry.setTextColor(0xFF999999);
                // The first tick shows 30, then 29 and so on, with ticks about once per second
                // over 30000 ms.
                count--;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // 倒计时结束时的逻辑
                bfyLogin_tvRetry.setText("重新发送");
                bfyLogin_tvRetry.setTextColor(0xFF3254B8);
                // Reset so the next countdown starts from 30 again.
                count = 30;
                bfyLogin_tvRetry.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen has no retry label left to count down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
