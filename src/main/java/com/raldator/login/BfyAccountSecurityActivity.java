/*
 * Account settings screen that shows the saved phone number and handles sign-out, account deletion
 * and going back.
 */
package com.raldator.login;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import per.goweii.anylayer.AnyLayer;

public class BfyAccountSecurityActivity extends BaseActivity {
    TextView tvPhoneNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_bfy_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvPhoneNum = findViewById(R.id.tvPhoneNum);
        // Shows the number saved under the userPhoneNum preference.
        tvPhoneNum.setText(SPUtils.getInstance().getString("userPhoneNum"));
        addClick(new int[]{R.id.tvLoginOut, R.id.tvDelAccount, R.id.ivBack}, v -> {
            // Debounced with the shared isFastClick, so a second tap within 500 ms on any of the
            // three views is dropped.
            if (isFastClick()) return;
            int id = v.getId();
            if (id == R.id.tvLoginOut) {
                BfyBaseLogin.getInstance().loginOut();
                finish();
                ToastUtils.showLong("退出成功");
            }
            if (id == R.id.tvDelAccount) {
                // The confirmation dialog can't be dismissed by touching outside or pressing back;
                // tvBack only closes it, while tvSure closes it and starts deleting the user.
                AnyLayer.with(this).contentView(R.layout.dialog_bfy_account_security).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                        .gravity(Gravity.CENTER).contentAnim(new SecurityDialogAnim(this)).onClickToDismiss(R.id.tvBack)
                        .onClickToDismiss(R.id.tvSure, (layer, view) -> {
                            BfyBaseLogin.getInstance().delUser(this);
                        })
                        .show();
            }
            if (id == R.id.ivBack) {
                finish();
            }
        });
    }
}
