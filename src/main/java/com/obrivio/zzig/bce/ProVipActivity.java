/*
 * Runs the membership purchase page: it shows month, year and student-year prices, each read from
 * remote config keys with fallbacks, and starts a purchase when one of them is tapped. Every
 * purchase tap first makes sure the user is logged in, then buyVip builds an order code and hands
 * it and the price to the payment utility. When the payment callback fires, it fetches a server
 * timestamp, computes the new expiry and saves the updated user info. The page then either shows a
 * confirmation dialog or returns the chosen plan to its caller and closes.
 */
package com.obrivio.zzig.bce;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountUpsertUserInfoCallback;
import com.raldator.login.BfyLogin;
import com.raldator.login.UserInfo;
import com.raldator.login.interfaces.BfyLoginCallback;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.obrivio.zzig.bce.util.CommonUtil;

import java.util.Calendar;
import java.util.Date;

public class ProVipActivity extends BaseActivity {

    @BindView(R.id.tvMoneyMonth)
    TextView tvMoneyMonth;
    @BindView(R.id.tvMoneyYear)
    TextView tvMoneyYear;

    @BindView(R.id.tvVipMonthOr)
    TextView tvVipMonthOr;
    @BindView(R.id.tvVipYearOr)
    TextView tvVipYearOr;
    @BindView(R.id.tvStudentYearPay)
    TextView tvStudentYearPay;

    /**
     * Read from the launching intent's "isStore" extra. When true, a successful purchase keeps
     * this page open with a dialog instead of returning a result to the caller.
     */
    boolean isStore = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        isStore = getIntent().getBooleanExtra("isStore", false);
        tvVipMonthOr.setPaintFlags(tvVipMonthOr.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvVipYearOr.setPaintFlags(tvVipYearOr.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        jPushAnalyze("009_1.1.0_function9");
        // buyVip reads the same config keys with the same defaults, so the price shown here
        // matches the amount charged as long as the config does not change in between; with no
        // "year_money" entry both use "198".
        String proVipYearPrice = BFYConfig.getOtherParamsForKey("year_money", "198");
        tvMoneyYear.setText(String.format("¥%s", proVipYearPrice));

        String proVipMonthPrice = BFYConfig.getOtherParamsForKey("month_money", "30");
        tvMoneyMonth.setText(String.format("¥%s", proVipMonthPrice));

        String proVipStudentYearPrice = BFYConfig.getOtherParamsForKey("studentYearPrice", "5.8");
        tvStudentYearPay.setText(String.format("%s元购学生专属年卡", proVipStudentYearPrice));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Routes taps from the back arrow and the three purchase buttons; each purchase branch maps to
     * the buyVip plan code 1 (student year), 2 (month) or 3 (year).
     */
    @OnClick({R.id.ivVipMonth, R.id.ivVipYear, R.id.ivPageBack, R.id.tvStudentYearPay})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvStudentYearPay://学生专属年卡
                if (BfyLogin.getInstance().isLogin()) {
                    buyVip(1);
                } else {
                    // buyVip reads the account uid, so a logged-out user goes through login first
                    // and the purchase continues only from onLoginSuccess; leaving the login
                    // through onExit does nothing.
                    BfyLogin.getInstance().loginAuth(this, new BfyLoginCallback() {
                        @Override
                        public void onLoginSuccess(boolean status) {
                            buyVip(1);
                        }

                        @Override
                        public void onExit() {

                        }
                    });
                }
                break;
            case R.id.ivVipMonth:
                if (BfyLogin.getInstance().isLogin()) {
                    // The same event key is reported whether the user was already logged in or has
                    // just logged in.
                    jPushAnalyze("013_1.1.0_function13");
                    buyVip(2);
                } else {
                    BfyLogin.getInstance().loginAuth(this, new BfyLoginCallback() {
                        @Override
                        public void onLoginSuccess(boolean status) {
                            jPushAnalyze("013_1.1.0_function13");
                            buyVip(2);
                        }

                        @Override
                        public void onExit() {

                        }
                    });
                }
                break;
            case R.id.ivVipYear:
                if (BfyLogin.getInstance().isLogin()) {
                    jPushAnalyze("014_1.1.0_function14");
                    buyVip(3);
                } else {
                    BfyLogin.getInstance().loginAuth(this, new BfyLoginCallback() {
                        @Override
                        public void onLoginSuccess(boolean status) {
                            jPushAnalyze("014_1.1.0_function14");
                            buyVip(3);
                        }

                        @Override
                        public void onExit() {

                        }
                    });
                }
                break;
        }
    }


    //去购买：1 学生卡，2 月会员，3 年会员
    private void buyVip(final int payType) {
        // The order code is the account uid, three dashes and the current epoch milliseconds, e.g.
        // uid 42 at 1000 ms gives "42---1000". It goes to the payment utility here and is later
        // stored as the user's good codes.
        String code = BfyAccount.getInstance().getUserInfo().getUid() + "---" + System.currentTimeMillis();
        // This price applies only if payType is not 1, 2 or 3, and in that case the title stays
        // empty.
        String proVipPrice = "2";
        String proVipTitle = "";
        switch (payType) {
            case 2:
                proVipPrice = BFYConfig.getOtherParamsForKey("month_money", "30");
                proVipTitle = "购买月会员";
                break;
            case 3:
                proVipPrice = BFYConfig.getOtherParamsForKey("year_money", "198");
                proVipTitle = "购买年会员";
                break;
            case 1:
                proVipPrice = BFYConfig.getOtherParamsForKey("studentYearPrice", "5.8");
                proVipTitle = "购买学生卡";
                break;
        }
        PayUtil.setGoodInfo(code, proVipTitle);
        // The lambda runs as the payment callback. It asks for a server timestamp so that a first
        // expiry is based on server time rather than the device clock.
        PayUtil.pay(this, proVipPrice, () -> BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
                            @Override
                            public void onResult(boolean networkStatus, String timeStamp) {
                                // If the timestamp request fails, the user info is not touched and
                                // only a network toast is shown.
                                if (networkStatus) {
                                    Calendar calendar = Calendar.getInstance();
                                    // Without an existing expiry, the new period starts at server
                                    // time, which arrives as a seconds string and is multiplied by
                                    // 1000 to get milliseconds. Otherwise it extends the stored
                                    // expiry, so a month bought on top of it adds 30 days to that
                                    // date.
                                    if (BfyAccount.getInstance().getUserInfo().getExpireDate() == null) {
                                        calendar.setTime(new Date(Long.parseLong(timeStamp) * 1000L));
                                    } else {
                                        calendar.setTime(BfyAccount.getInstance().getUserInfo().getExpireDate());
                                    }
                                    // Month adds 30 days, and year and student card each add 365
                                    // days. Only month and year report a jPushAnalyze event here.
                                    switch (payType) {
                                        case 2:
                                            jPushAnalyze("035_1.1.0_function35");
                                            calendar.add(Calendar.DAY_OF_MONTH, 30);
                                            break;
                                        case 3:
                                            jPushAnalyze("036_1.1.0_function36");
                                            calendar.add(Calendar.DAY_OF_MONTH, 365);
                                            break;
                                        case 1:
                                            calendar.add(Calendar.DAY_OF_MONTH, 365);
                                            break;
                                    }

                                    BfyAccount.getInstance().getUserInfo().setExpireDate(calendar.getTime());
                                    BfyAccount.getInstance().getUserInfo().setGoodCodes(code);
                                    // Plan 2 (month) is stored as vip type 1, and plans 1 and 3
                                    // are both stored as vip type 2.
                                    BfyAccount.getInstance().getUserInfo().setVipType(payType == 2 ? 1 : 2);
                                    // Persists the new expiry, order code and vip type. Only the
                                    // success branch tells the user the purchase worked.
                                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                                        @Override
                                        public void onSuccess(UserInfo userInfo) {
                                            // Student and year purchases share the year
                                            // confirmation text. When opened from the store, the
                                            // page stays open behind the dialog; otherwise
                                            // skipNextPager returns the plan and closes it.
                                            if (isStore) {
                                                switch (payType) {
                                                    case 1:
                                                    case 3:
                                                        CommonUtil.showVipProDialog(ProVipActivity.this, getString(R.string.vip_year_tip), null);
                                                        break;
                                                    case 2:
                                                        CommonUtil.showVipProDialog(ProVipActivity.this, getString(R.string.vip_month_tip), null);
                                                        break;
                                                }
                                            } else skipNextPager(payType);
                                        }

                                        @Override
                                        public void onFaild() {
                                            // Reached when saving the updated user info fails; the
                                            // user object keeps the values set above.
                                            ToastUtils.showLong("网络错误，请联系管理员");
                                        }
                                    });
                                } else
                                    ToastUtils.showLong("网络错误，请检查网络。");
                            }
                        })
        );
    }


    /**
     * Returns RESULT_OK with the plan code under "payType" so the caller can tell which option was
     * bought, then closes the page.
     */
    final void skipNextPager(int payType) {
        Intent intent = new Intent();
        intent.putExtra("payType", payType);
        setResult(RESULT_OK, intent);
        finish();
    }

}
