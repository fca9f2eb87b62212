/*
 * Shows and edits the user profile page: nickname, sex, study level, avatar, account creation date
 * and VIP expiry, plus rows for sharing, rating, feedback, about and account security.
 * updateUserInfo reads every value from the shared BfyAccount user info object and switches
 * between the logged-in and logged-out panels. It runs from initView and again in every onResume.
 * Each edit dialog writes the new value into that shared object, calls updateUserInfo on
 * BfyAccount, and changes the on-screen text only in the success callback. Avatar changes go
 * through a permission check, PictureChooseUtil, a storage upload and a profile update with the
 * download URL.
 */
package com.obrivio.zzig.bce;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountUpsertUserInfoCallback;
import com.raldator.login.BfyLogin;
import com.raldator.login.UserInfo;
import com.raldator.login.interfaces.BfyLoginCallback;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.activity.WebActivity;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrivio.zzig.bce.adapter.LevelAdapter;
import com.obrivio.zzig.bce.util.CommonUtil;
import com.obrivio.zzig.bce.util.PictureChooseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements OnPhotoChooseCallback so the file path picked through pictureChooseUtil comes back
 * into onPhotoChoose, which starts the upload.
 */
public class SettingActivity extends BaseActivity implements PictureChooseUtil.OnPhotoChooseCallback {
    @BindView(R.id.rlNotLogin)
    RelativeLayout rlNotLogin;
    @BindView(R.id.viewTag)
    View viewTag;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    /**
     * Labels for the level dialog; a label's index in this array is the position the LevelAdapter
     * callback reports, and positions 0 to 5 each map to one analytics event.
     */
    @BindArray(R.array.study_level)
    String[] study_level;
    @BindView(R.id.flLoginOut)
    FrameLayout flLoginOut;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvReportTime)
    TextView tvReportTime;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.clStudentCoupon)
    ConstraintLayout clStudentCoupon;
    /**
     * Every permission here must be granted before the photo chooser opens. The same array is
     * checked in onClick and requested from the tip dialog.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private PictureChooseUtil pictureChooseUtil;
    /**
     * Holds the "isShowSetPermission" flag, which decides whether a denied avatar tap shows the
     * tip dialog or only a toast.
     */
    private SPUtils spUtils = SPUtils.getInstance();
    @BindView(R.id.tvVipType)
    TextView tvVipType;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        updateUserInfo();
        // The activity is passed as both arguments; because it implements OnPhotoChooseCallback, a
        // chosen photo path is delivered to onPhotoChoose.
        pictureChooseUtil = new PictureChooseUtil(this, this);
        // The student coupon row is hidden on every creation of this screen and is not shown again
        // anywhere in this class.
        clStudentCoupon.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the whole profile display from the BfyAccount and BfyLogin singletons, so it can
     * run any number of times, for example after login or on return to the screen.
     */
    private void updateUserInfo() {
        // The nickname colour is chosen before the login check, so an empty nickname gets the
        // cl_30603118 colour even when logged out; a successful save in the nickname dialog sets
        // cl_603118 directly.
        if (BfyAccount.getInstance().getUserInfo().getNickname().isEmpty()) {
            tvNickName.setTextColor(ContextCompat.getColor(this, R.color.cl_30603118));
        } else {
            tvNickName.setTextColor(ContextCompat.getColor(this, R.color.cl_603118));
        }
        if (BfyLogin.getInstance().isLogin()) {
            // One formatter, a four-digit year, month and day joined by dots, serves both the
            // creation date and the VIP expiry date.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
            tvReportTime.setText(sf.format(BfyAccount.getInstance().getUserInfo().getCreateDate()));
            tvNickName.setText(BfyAccount.getInstance().getUserInfo().getNickname());
            // Sex 0 picks the first label and any other value picks the second, matching setSex(0)
            // for tvMale and setSex(1) for tvFemale in showSexDialog.
            tvSex.setText(BfyAccount.getInstance().getUserInfo().getSex() == 0 ? "男生" : "女生");
            tvLevel.setText(BfyAccount.getInstance().getUserInfo().getStage());
            // Memory and disk caching are both skipped, so each call loads the image again.
            // onPhotoChoose uploads every avatar for a uid to the same storage path. A failed load
            // falls back to the launcher icon.
            Glide.with(this).load(BfyAccount.getInstance().getUserInfo().getAvatar()).error(R.mipmap.ic_launcher_round).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAvatar);
            // A VIP type of 0 hides both VIP views. Any other type shows the expiry date only
            // while it is still in the future.
            if (BfyAccount.getInstance().getUserInfo().getVipType() == 0) {
                tvVipType.setVisibility(View.INVISIBLE);
                tvVipTime.setVisibility(View.INVISIBLE);
            } else {
                // Compares epoch milliseconds, so an expiry exactly equal to the current time
                // counts as expired and hides the views.
                if (BfyAccount.getInstance().getUserInfo().getExpireDate().getTime() > new Date().getTime()) {
                    tvVipType.setText("到期时间");
                    tvVipTime.setText(sf.format(BfyAccount.getInstance().getUserInfo().getExpireDate()));
                } else {
                    tvVipType.setVisibility(View.INVISIBLE);
                    tvVipTime.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Logged out: the launcher icon replaces the avatar, and the profile texts keep
            // whatever they held before.
            Glide.with(this).load(R.mipmap.ic_launcher_round).into(ivAvatar);
        }
        // Visibility of the four panels depends only on the login state; rlNotLogin is the one
        // shown when logged out and hidden when logged in.
        flLoginOut.setVisibility(BfyLogin.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        rlNotLogin.setVisibility(BfyLogin.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        llUserInfo.setVisibility(BfyLogin.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        llLogin.setVisibility(BfyLogin.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // The content block is hidden when CommonUtil.isShowAd() is false; this method never sets
        // it back to visible.
        if (!CommonUtil.isShowAd()) {
            rlContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        privacyPolicyShowState(viewTag);
        // Refreshing here picks up changes made while this screen was in the background, such as a
        // login or a change made from the account security page.
        updateUserInfo();
    }

    /**
     * Dispatches every bound click by view id. The profile edits open bottom dialogs, and the
     * remaining rows hand off to BFYMethod, BfyLogin or another activity.
     */
    @OnClick({R.id.ivPageBack, R.id.flSex, R.id.lnNickname, R.id.flLevel, R.id.flInvited, R.id.flScore, R.id.flAboutUs, R.id.flLoginOut, R.id.flFeedback, R.id.ivLogin, R.id.ivAvatar})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivAvatar:
                // Avatar editing depends on the same CommonUtil.isShowAd() check that hides the
                // content block; when it is false, tapping the avatar does nothing.
                if (!CommonUtil.isShowAd()) return;
                if (BfyLogin.getInstance().isLogin()) {
                    if (CommonUtil.checkPermission(this, permissions)) {
                        pictureChooseUtil.showBottomMediaDialog();
                    } else {
                        // The first denied attempt shows the explanatory dialog. Once that dialog
                        // has been dismissed, every later attempt without permissions only shows a
                        // long toast.
                        if (spUtils.getBoolean("isShowSetPermission", false)) {
                            ToastUtils.showLong("请到设置-应用-权限管理中开启存储和相机权限");
                        } else {
                            showPermissionTipDialog();
                        }
                    }
                } else {
                    // When logged out, the tap starts login first; on success it refreshes the
                    // page and then follows the same permission branch as a logged-in tap. onExit
                    // does nothing.
                    BfyLogin.getInstance().loginAuth(this, new BfyLoginCallback() {
                        @Override
                        public void onLoginSuccess(boolean isFirstLogin) {
                            updateUserInfo();
                            if (CommonUtil.checkPermission(SettingActivity.this, permissions)) {
                                pictureChooseUtil.showBottomMediaDialog();
                            } else {
                                if (spUtils.getBoolean("isShowSetPermission", false)) {
                                    ToastUtils.showLong("请到设置-应用-权限管理中开启存储和相机权限");
                                } else {
                                    showPermissionTipDialog();
                                }
                            }
                        }

                        @Override
                        public void onExit() {

                        }
                    });
                }
                break;
            case R.id.flSex:
                showSexDialog();
                break;
            case R.id.lnNickname:
                showNicknameDialog();
                break;
            case R.id.flLevel:
                showLevelDialog();
                break;
            case R.id.flInvited:
                BFYMethod.share(this);
                break;
            case R.id.flScore:
                BFYMethod.score(this);
                break;
            case R.id.flAboutUs:
                // Skips the launch when AboutActivity is already the top activity, so repeated
                // taps do not stack copies.
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) {
                    return;
                }
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.flLoginOut:
                // Account security is handled by BfyLogin; this screen shows any change only the
                // next time updateUserInfo runs, as in onResume.
                BfyLogin.getInstance().startActivityForAccountSecurity(this);
                break;
            case R.id.flFeedback:
                // Skips the call when a WebActivity is already on top, so a quick double tap does
                // not open feedback twice.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.ivLogin:
                // Both callbacks are empty, so the page changes only when updateUserInfo runs
                // again, as in onResume.
                BfyLogin.getInstance().loginAuth(this, new BfyLoginCallback() {
                    @Override
                    public void onLoginSuccess(boolean isFirstLogin) {
                    }

                    @Override
                    public void onExit() {
                    }
                });
        }
    }

    /**
     * The tip cannot be closed by an outside touch or the back key, so it ends only through Allow
     * or Deny. Both dismiss it and so set the flag in onDismissing.
     */
    private void showPermissionTipDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        // once the tip has been shown, later requests only point to the system settings
                        spUtils.put("isShowSetPermission", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    // If storage is already granted, only the camera explanation is shown;
                    // otherwise both storage and camera are explained.
                    if (CommonUtil.checkPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        tvContent.setText("相机权限：用于拍摄照片。如您拒绝授权，您的使用体验将显著降低，但这不影响您继续使用。");
                    } else {
                        tvContent.setText("存储权限：用于保存图片和获取本地图片。如您拒绝授权，您的使用体验将显著降低，但不影响您使用其他功能。\n" + "\n" + "相机权限：用于拍摄照片。如您拒绝授权，您的使用体验将显著降低，但这不影响您继续使用。");
                    }
                })
                .onClickToDismiss(R.id.tvAllow, (layer, view) -> {
                    // Requests all three permissions with request code 2; the answer arrives in
                    // onRequestPermissionsResult, which opens the chooser only if all were
                    // granted.
                    ActivityCompat.requestPermissions(this, permissions, 2);
                })
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    /**
     * Bottom dialog for editing the nickname. It cannot be closed by an outside touch, and it
     * stays open until a save succeeds.
     */
    private void showNicknameDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_nickname)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        Log.i("weibo", "onDismissing: sss");
                        EditText etNickName = layer.getView(R.id.etNickName);
                        // Hiding the keyboard is posted to the edit text's queue instead of being
                        // called directly during dismissal.
                        etNickName.post(() -> {
                            KeyboardUtils.hideSoftInput(SettingActivity.this);
                        });
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // The keyboard listener belongs to this opening of the dialog.
                        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
                    }
                })
                .bindData(layer -> {
                    EditText etNickName = layer.getView(R.id.etNickName);
                    LinearLayout lnRootView = layer.getView(R.id.lnRootView);
                    // Focus is requested first and showing the keyboard is posted, so the keyboard
                    // opens once the dialog view is in place.
                    etNickName.setFocusable(true);
                    etNickName.requestFocus();
                    etNickName.post(() -> {
                        KeyboardUtils.showSoftInput(this);
                    });
                    etNickName.setText(BfyAccount.getInstance().getUserInfo().getNickname());
                    // Puts the cursor after the current nickname, for example at index 5 for a
                    // five-character name. It is skipped when the nickname is empty.
                    if (!TextUtils.isEmpty(BfyAccount.getInstance().getUserInfo().getNickname()))
                        etNickName.setSelection(BfyAccount.getInstance().getUserInfo().getNickname().length());
                    // keep the input panel above the soft keyboard
                    KeyboardUtils.registerSoftInputChangedListener(this, height -> {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lnRootView.getLayoutParams();
                        // Margin is the keyboard height plus 20dp. For example, a keyboard 800 px
                        // high at density 3 gives 800 + 60 = 860 px. When the keyboard closes the
                        // height is 0, leaving 20dp.
                        layoutParams.bottomMargin = height + SizeUtils.dp2px(20);
                        lnRootView.setLayoutParams(layoutParams);
                    });

                })
                .onClick(R.id.tvDone, (layer, view) -> {
                    // The loading dialog appears before validation, so the empty-input branch must
                    // hide it again before returning.
                    showLoadingDialog();
                    EditText etNickName = layer.getView(R.id.etNickName);
                    // Input is trimmed, so text made only of spaces counts as empty and is
                    // rejected with a toast.
                    if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                        hideLoadingDialog();
                        ToastUtils.showLong(R.string.hint_input_nickname);
                        return;
                    }
                    // The trimmed name goes into the shared user info first, because
                    // BfyAccount.updateUserInfo sends that object.
                    BfyAccount.getInstance().getUserInfo().setNickname(etNickName.getText().toString().trim());
                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            hideLoadingDialog();
                            // On success, the page shows the saved name and the set-nickname
                            // colour without a full updateUserInfo refresh.
                            tvNickName.setText(etNickName.getText().toString().trim());
                            tvNickName.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.cl_603118));
                            // Uses onClick rather than onClickToDismiss, so the dialog closes only
                            // here. After a failure it stays open with the text, ready for another
                            // try.
                            layer.dismiss();
                        }

                        @Override
                        public void onFaild() {
                            hideLoadingDialog();
                            ToastUtils.showLong("修改失败，请检查网络");
                        }
                    });
                })
                .onClick(R.id.ivClear, (layer, view) -> {
                    EditText etNickName = layer.getView(R.id.etNickName);
                    // Clears only the field; the saved nickname is unchanged until Done succeeds.
                    etNickName.setText("");
                })
                .show();
    }

    /**
     * Bottom dialog listing study_level. Picking an entry logs an analytics event, saves it as the
     * user's stage and shows it in tvLevel.
     */
    private void showLevelDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_level)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    RecyclerView rvContent = layer.getView(R.id.rvContent);
                    rvContent.setAdapter(new LevelAdapter(study_level, (level, position) -> {
                        // Positions 0 to 5 each send their own event. Any higher position sends
                        // none but is still saved.
                        switch (position) {
                            case 0:
                                jPushAnalyze("025_1.1.0_function25");
                                break;
                            case 1:
                                jPushAnalyze("026_1.1.0_function26");
                                break;
                            case 2:
                                jPushAnalyze("027_1.1.0_function27");
                                break;
                            case 3:
                                jPushAnalyze("028_1.1.0_function28");
                                break;
                            case 4:
                                jPushAnalyze("029_1.1.0_function29");
                                break;
                            case 5:
                                jPushAnalyze("030_1.1.0_function30");
                                break;
                        }
                        showLoadingDialog();
                        // The level text itself is stored as the stage; updateUserInfo later puts
                        // getStage() straight into tvLevel.
                        BfyAccount.getInstance().getUserInfo().setStage(level);
                        BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                hideLoadingDialog();
                                // The dialog closes only after a successful save; on failure it
                                // stays open with a toast.
                                tvLevel.setText(level);
                                layer.dismiss();
                            }

                            @Override
                            public void onFaild() {
                                hideLoadingDialog();
                                ToastUtils.showLong("修改失败，请检查网络");
                            }
                        });
                    }));
                })
                .show();
    }

    /**
     * Bottom dialog with two choices that save sex as 0 or 1 through BfyAccount.
     */
    private void showSexDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tvMale, (layer, view) -> {
                    jPushAnalyze("023_1.1.0_function23");
                    showLoadingDialog();
                    BfyAccount.getInstance().getUserInfo().setSex(0);
                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            hideLoadingDialog();
                            tvSex.setText(R.string.male);
                            layer.dismiss();
                        }

                        @Override
                        public void onFaild() {
                            hideLoadingDialog();
                            ToastUtils.showLong("修改失败，请检查网络");
                        }
                    });
                })
                .onClickToDismiss(R.id.tvFemale, (layer, view) -> {
                    jPushAnalyze("024_1.1.0_function24");
                    showLoadingDialog();
                    BfyAccount.getInstance().getUserInfo().setSex(1);
                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            hideLoadingDialog();
                            tvSex.setText(R.string.female);
                            layer.dismiss();
                        }

                        @Override
                        public void onFaild() {
                            hideLoadingDialog();
                            ToastUtils.showLong("修改失败，请检查网络");
                        }
                    });
                })
                .show();
    }

    @Override
    public void onPhotoChoose(String filePath) {
        showLoadingDialog();
        BfyLogin.getInstance().getAgcStorageManagement().getStorageReference("images/avatar_" + BfyAccount.getInstance().getUserInfo().getUid() + ".png").putFile(new File(filePath))
                .addOnFailureListener(e -> {
                    hideLoadingDialog();
                    ToastUtils.showLong("修改失败，请检查网络！");
                })
                .addOnSuccessListener(upload -> upload.getMetadata().getStorageReference().getDownloadUrl().addOnSuccessListener(url -> {
                    BfyAccount.getInstance().getUserInfo().setAvatar(url.toString());
                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            hideLoadingDialog();
                            Glide.with(SettingActivity.this).load(BfyAccount.getInstance().getUserInfo().getAvatar()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAvatar);
                        }

                        @Override
                        public void onFaild() {
                            hideLoadingDialog();
                            ToastUtils.showLong("修改失败，请检查网络");
                        }
                    });
                }).addOnFailureListener(e -> {
                    Log.i("weibo", "onFailure: " + e.getMessage());
                    hideLoadingDialog();
                    ToastUtils.showLong("修改失败，请检查网络！");
                }));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        CommonUtil.showOpenPermissionDialog(this);
                    }
                    return;
                }
            }
            pictureChooseUtil.showBottomMediaDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, goes to pictureChooseUtil.
        pictureChooseUtil.onActivityResult(requestCode, resultCode, data);
    }
}
