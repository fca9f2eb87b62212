/*
 * Runs the first login screen, where the user types a phone number and ticks the agreement before
 * a code is sent. Taps are dispatched by view id: clear the field, close with onExit, toggle
 * agreement, or request a code through BfyBaseLogin.getVerifyCodeForLogin. When the code is sent,
 * it opens the code-entry screen with the number in the phone extra and finishes itself; on
 * failure it stays. isPrivacy and the field's text together decide how the button looks.
 */
package com.raldator.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class BfyLoginGetVerifyCodeActivity extends BaseActivity {

    EditText bfyLogin_et;
    ImageView bfyLogin_iv_clear, bfyLogin_iv_privacy;
    TextView bfyLogin_tv_privacy, bfyLogin_tv_getCode;

    /**
     * Toggled by both the checkbox icon and the agreement text; requesting a code needs it to be
     * true.
     */
    private boolean isPrivacy = false;//是否同意协议

    @Override
    protected int getLayout() {
        return R.layout.activity_bfy_login_get_verify_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bfyLogin_et = findViewById(R.id.bfyLogin_et);
        bfyLogin_iv_clear = findViewById(R.id.bfyLogin_iv_clear);
        bfyLogin_iv_privacy = findViewById(R.id.bfyLogin_iv_privacy);
        bfyLogin_tv_privacy = findViewById(R.id.bfyLogin_tv_privacy);
        bfyLogin_tv_getCode = findViewById(R.id.bfyLogin_tv_getCode);

        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Plain prefix followed by two clickable spans: position 1 opens the user agreement, 2 the
        // privacy policy.
        stringBuilder.append("未注册手机号登录后将自动生成账号，已阅读并同意");
        stringBuilder.append(setClickableSpan("《用户协议》", 1));
        stringBuilder.append("和");
        stringBuilder.append(setClickableSpan("《隐私政策》", 2));
        // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
        // default press colour.
        bfyLogin_tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        bfyLogin_tv_privacy.setHighlightColor(Color.TRANSPARENT);
        // 设置 SpannableStringBuilder 给 TextView 显示
        bfyLogin_tv_privacy.setText(stringBuilder);
        //点击事件
        addClick(new int[]{R.id.bfyLogin_tv_privacy, R.id.bfyLogin_iv_clear, R.id.bfyLogin_iv_privacy, R.id.bfyLogin_ivClose, R.id.bfyLogin_tv_getCode}, view -> {
            // The shared debounce from the base screen drops rapid repeated taps.
            if (isFastClick()) return;
            int id = view.getId();
            if (id == R.id.bfyLogin_iv_clear) {
                bfyLogin_et.setText("");
            } else if (id == R.id.bfyLogin_ivClose) {
                finish();
                // Reported after finish, and only when a callback was set through loginAuth or
                // customLogin.
                if (BfyBaseLogin.getInstance().bfyLoginCallback != null) {
                    BfyBaseLogin.getInstance().bfyLoginCallback.onExit();
                }
            } else if (id == R.id.bfyLogin_iv_privacy || id == R.id.bfyLogin_tv_privacy) {
                isPrivacy = !isPrivacy;
                bfyLogin_iv_privacy.setImageDrawable(ContextCompat.getDrawable(
                        BfyLoginGetVerifyCodeActivity.this, isPrivacy ? R.mipmap.bfylogin_ic_check : R.mipmap.bfylogin_ic_uncheck));
                isCanGetCode();
            } else if (id == R.id.bfyLogin_tv_getCode) {
                String phone = bfyLogin_et.getText().toString();
                // The click check rejects only empty input or input shorter than 11 characters,
                // while the button colour needs exactly 11; for example, 10 characters gives the
                // too-short toast.
                if (phone.length() <= 0) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                } else if (phone.length() < 11) {
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                // Agreement is checked after length, so length messages show first.
                if (!isPrivacy) {
                    ToastUtils.showLong("请先阅读并同意协议");
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                // This lambda runs on the UI thread after a successful send, so it can start the
                // next screen and finish this one directly.
                BfyBaseLogin.getInstance().getVerifyCodeForLogin(this, phone, () -> {
                    Intent intent = new Intent(this, BfyLoginInputVerifyCodeActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finish();
                });
            }

        });
        //监听输入内容
        bfyLogin_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                if (s.length() > 0) {
                    bfyLogin_iv_clear.setVisibility(View.VISIBLE);
                } else {
                    bfyLogin_iv_clear.setVisibility(View.INVISIBLE);
                }
                // Re-evaluated on every edit so the button's look tracks the text.
                isCanGetCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //延迟调用软件盘
        bfyLogin_et.postDelayed(() -> KeyboardUtils.showSoftInput(bfyLogin_et), 500);
    }

    //判断是否可以点击下一步
    private void isCanGetCode() {
        // Example: 11 characters with the box ticked gives the selected background; 10 characters
        // or an unticked box gives the normal one. Only the look changes; taps still reach the
        // click handler.
        boolean isCanClick = bfyLogin_et.getText().toString().length() == 11 && isPrivacy;
        bfyLogin_tv_getCode.setBackground(ContextCompat.getDrawable(BfyLoginGetVerifyCodeActivity.this, isCanClick ? R.drawable.bfylogin_bg_sure_select : R.drawable.bfylogin_bg_sure_normal));
    }

    /**
     * position selects the target page: 1 is the user agreement, any other value the privacy policy.
     */
    private SpannableString setClickableSpan(String str, int position) {
        SpannableString spannableString = new SpannableString(str);
        // Each span gets its own instance, so the 500 ms guard applies per link.
        SpannableClickable clickable = new SpannableClickable(ContextCompat.getColor(this, R.color.bfylogin_color_3254b8_100), position);
        spannableString.setSpan(clickable, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //新建一个类继承ClickableSpan
    private class SpannableClickable extends ClickableSpan {
        private int textColor;
        private long currentTime;
        private int position;

        SpannableClickable(int textColor, int position) {
            this.textColor = textColor;
            this.position = position;
        }

        //通过重写onClick()方法实现自己的点击事件
        @Override
        public void onClick(View widget) {

            // A tap within 500 ms of the previous one on this link is ignored; currentTime starts
            // at 0, so the first tap always passes.
            if (System.currentTimeMillis() - currentTime < 500) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // 跳转服务协议
            if (position == 1) {
                BFYMethod.openUrl(BfyLoginGetVerifyCodeActivity.this, UrlType.UrlTypeUserAgreement);
            } else {
                BFYMethod.openUrl(BfyLoginGetVerifyCodeActivity.this, UrlType.UrlTypePrivacy);
            }
        }

        //在该方法中更改字体颜色
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Base link styling is applied first, then bold, the link colour, underline and no
            // shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD); //加粗
            ds.setColor(textColor);
            ds.setUnderlineText(true);//显示下划线
            ds.clearShadowLayer();//清除阴影
        }
    }

}
