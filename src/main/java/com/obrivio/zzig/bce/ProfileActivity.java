/*
 * Collects a new user's avatar, nickname, sex and study level, saves them to the account, then
 * moves on to MainActivity. The avatar comes back from PictureChooseUtil through onPhotoChoose and
 * is uploaded to cloud storage, and its download URL is kept in avatarPath. Nickname, sex and
 * level are picked in bottom dialogs that set currentNickname, currentSex and currentLevel and
 * update the matching labels. The camera button first runs a permission flow driven by two
 * persistent SharedPreferences flags and the system permission result. Submitting checks the four
 * values, writes them into the account's user info and sends the update; skipping leaves without
 * saving anything.
 */
package com.obrivio.zzig.bce;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountUpsertUserInfoCallback;
import com.raldator.login.UserInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huawei.agconnect.cloud.storage.core.AGCStorageManagement;
import com.huawei.agconnect.cloud.storage.core.StorageReference;
import com.huawei.agconnect.cloud.storage.core.UploadTask;
import com.huawei.agconnect.cloud.storage.core.UploadTask.UploadResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.obrivio.zzig.bce.adapter.LevelAdapter;
import com.obrivio.zzig.bce.util.CommonUtil;
import com.obrivio.zzig.bce.util.PictureChooseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ProfileActivity extends BaseActivity implements PictureChooseUtil.OnPhotoChooseCallback {
    /**
     * Resolved from resources when the view binding runs; the level dialog lists these entries,
     * and its click positions refer to them.
     */
    @BindArray(R.array.study_level)
    String[] study_level;
    @BindView(R.id.ivCamera)
    CircleImageView ivCamera;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivLetterhead)
    ImageView ivLetterhead;
    @BindView(R.id.tvAdmissionReport)
    TextView tvAdmissionReport;
    /**
     * Assigned only in initView and used without a null check by the click, permission-result and
     * activity-result handlers.
     */
    private PictureChooseUtil pictureChooseUtil;
    /**
     * Holds the uploaded avatar's download URL. It stays null until an
     * upload and the URL lookup both succeed, and submit is refused while it is empty.
     */
    private String avatarPath;

    /**
     * Each of these stays null until its dialog sets it, and submit refuses an empty one.
     * currentSex holds the display string of R.string.male or R.string.female, not a code.
     */
    private String currentNickname;
    private String currentSex;
    private String currentLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity is passed for both constructor arguments; it implements
        // OnPhotoChooseCallback, so the helper can report a chosen picture back through
        // onPhotoChoose.
        pictureChooseUtil = new PictureChooseUtil(this, this);
    }

    @OnClick({R.id.ivCamera, R.id.lnNickname, R.id.flSex, R.id.flLevel, R.id.tvAdmissionReport, R.id.tvSkip})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCamera:
                // With all three permissions granted, the media chooser opens directly. Otherwise
                // the first attempt shows the explanatory tip, whose dismissal sets
                // isShowPermission. The next attempt shows the go-to-settings dialog, whose
                // dismissal sets isMainShowTip. After both flags are set, only a toast appears.
                // The flags live in SharedPreferences, so this sequence carries over between
                // launches.
                if (CommonUtil.checkPermission(this, permissions)) {
                    pictureChooseUtil.showBottomMediaDialog();
                } else {
                    if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                        if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                            ToastUtils.showLong("请到设置-应用-权限管理中开启存储和相机权限");
                        } else {
                            showOpenPermissionDialog();
                        }
                    } else {
                        showPermissionTipDialog();
                    }
                }
                break;
            case R.id.lnNickname:
                showNicknameDialog();
                break;
            case R.id.flSex:
                showSexDialog();
                break;
            case R.id.flLevel:
                showLevelDialog();
                break;
            case R.id.tvSkip:
                jPushAnalyze("031_1.1.0_function31");
                // If MainActivity is already on top, nothing happens and this screen stays open.
                // Otherwise MainActivity starts and this screen finishes, with none of the entered
                // values saved.
                if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.tvAdmissionReport:
                // Checks run in the order avatar, nickname, sex, level, and only the first missing
                // value gets a toast.
                if (TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.showLong(R.string.toast_upload_avatar);
                    return;
                }
                if (TextUtils.isEmpty(currentNickname)) {
                    ToastUtils.showLong(R.string.hint_input_nickname);
                    return;
                }
                if (TextUtils.isEmpty(currentSex)) {
                    ToastUtils.showLong(R.string.toast_select_sex);
                    return;
                }
                if (TextUtils.isEmpty(currentLevel)) {
                    ToastUtils.showLong(R.string.toast_select_level);
                    return;
                }
                // The values are set on the object returned by getUserInfo before the network
                // call, and updateUserInfo then sends them.
                BfyAccount.getInstance().getUserInfo().setAvatar(avatarPath);
                BfyAccount.getInstance().getUserInfo().setNickname(currentNickname);
                // Sex is encoded as 0 only when the string equals the literal "男"; any other
                // non-empty value gives 1.
                BfyAccount.getInstance().getUserInfo().setSex(currentSex.equals("男") ? 0 : 1);
                BfyAccount.getInstance().getUserInfo().setStage(currentLevel);
                BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // When MainActivity is already on top, a successful save leaves this
                        // screen open.
                        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                            return;
                        }
                        startActivity(new Intent(ProfileActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFaild() {
                        // On failure the entered values and this screen stay as they are, so the
                        // user can submit again.
                        ToastUtils.showLong("提交失败，请检查网络！");
                    }
                });
                break;
        }
    }

    /**
     * Storage read/write and camera are checked together before the chooser opens, and the tip
     * dialog requests them together with request code 2.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so every permission result lands here; the parameter
        // permissions hides the field of the same name. An empty result, as from a cancelled
        // request, does nothing. The loop stops at the first denied entry. If the system will not
        // show a rationale for that entry, the helper's settings dialog appears. The chooser opens
        // only when every entry is granted.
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

    /**
     * 显示前往设置开启权限的弹框
     */
    private void showOpenPermissionDialog() {
        // Outside touches and the back key cannot close this dialog; only ivDismiss or tvOpenNow
        // can. Either way the dismiss listener sets isMainShowTip, so the camera button falls back
        // to a toast afterwards.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_open_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        SPUtils.getInstance().put("isMainShowTip", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {

                    }
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvOpenNow, (AnyLayer d, View v) -> {
                    // Targets this app's own details page in system settings, identified by a
                    // package URI built from getPackageName().
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    /**
     * 显示权限提示弹框
     */
    private void showPermissionTipDialog() {
        // Both Allow and Deny dismiss the dialog, and the dismiss listener then sets
        // isShowPermission, so the next camera click without permission moves on to the settings
        // dialog.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        SPUtils.getInstance().put("isShowPermission", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {

                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    // When storage access is already granted, only the camera paragraph is shown;
                    // otherwise both storage and camera are explained.
                    boolean isShowSavePermission = CommonUtil.checkPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (isShowSavePermission) {
                        tvContent.setText("相机权限：用于拍摄照片。如您拒绝授权，您的使用体验将显著降低，但这不影响您继续使用。");
                    } else {
                        tvContent.setText("存储权限：用于保存图片和获取本地图片。如您拒绝授权，您的使用体验将显著降低，但不影响您使用其他功能。\n" +
                                "\n" +
                                "相机权限：用于拍摄照片。如您拒绝授权，您的使用体验将显著降低，但这不影响您继续使用。");
                    }
                })
                .onClickToDismiss(R.id.tvAllow, (AnyLayer d, View v) -> {
                    // All three permissions are requested even if some are already granted; the
                    // answer arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, permissions, 2);
                })
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    private void showNicknameDialog() {
        // Outside touches don't close this dialog; tvDone closes it once a non-blank name is
        // entered.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_nickname)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })

                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        // Hiding the keyboard is posted to the field's message queue rather than
                        // run inside the dismiss callback.
                        EditText etNickName = anyLayer.getView(R.id.etNickName);
                        etNickName.post(() -> KeyboardUtils.hideSoftInput(ProfileActivity.this));
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // The keyboard listener belongs to this opening of the dialog.
                        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
                    }
                })
                .bindData(anyLayer -> {
                    EditText etNickName = anyLayer.getView(R.id.etNickName);
                    LinearLayout lnRootView = anyLayer.getView(R.id.lnRootView);
                    etNickName.setFocusable(true);
                    etNickName.requestFocus();
                    etNickName.post(() -> KeyboardUtils.showSoftInput(ProfileActivity.this));
                    // Prefills the last accepted nickname (empty on the first open) and puts the
                    // cursor after it.
                    etNickName.setText(currentNickname == null ? "" : currentNickname);
                    if (!TextUtils.isEmpty(currentNickname)) {
                        etNickName.setSelection(currentNickname.length());
                    }
                    // Lifts the dialog content above the keyboard plus a 20dp gap. For example, a
                    // 600px keyboard at density 3 gives a bottom margin of 660px. The listener is
                    // registered each time the dialog opens and removed when it is dismissed.
                    KeyboardUtils.registerSoftInputChangedListener(this, height -> {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lnRootView.getLayoutParams();
                        layoutParams.bottomMargin = height + SizeUtils.dp2px(20);
                        lnRootView.setLayoutParams(layoutParams);

                    });
                })

                .onClick(R.id.tvDone, (AnyLayer anyWindow, View v) -> {
                    EditText etNickName = anyWindow.getView(R.id.etNickName);
                    // Blank or whitespace-only input shows a toast and keeps the dialog open. The
                    // stored nickname is the trimmed text, so "  Ann " is saved as "Ann".
                    if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                        Toast.makeText(this, R.string.hint_input_nickname, Toast.LENGTH_LONG).show();
                        return;
                    }
                    currentNickname = etNickName.getText().toString().trim();
                    tvNickName.setText(currentNickname);
                    tvNickName.setTextColor(ContextCompat.getColor(this, R.color.cl_603118));
                    anyWindow.dismiss();
                })

                .onClick(R.id.ivClear, (AnyLayer anyWindow, View v) -> {
                    EditText etNickName = anyWindow.getView(R.id.etNickName);
                    // Clears only the field; currentNickname stays as it was until tvDone accepts
                    // new text.
                    etNickName.setText("");
                })

                .show();
    }

    private void showSexDialog() {
        // Each choice records its own event, stores the localized string as currentSex and closes
        // the dialog. Closing it any other way leaves currentSex unchanged.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })

                .onClickToDismiss(R.id.tvMale, (layer, v) -> {
                    jPushAnalyze("023_1.1.0_function23");
                    currentSex = getString(R.string.male);
                    tvSex.setText(R.string.male);
                })
                .onClickToDismiss(R.id.tvFemale, (layer, v) -> {
                    jPushAnalyze("024_1.1.0_function24");
                    currentSex = getString(R.string.female);
                    tvSex.setText(R.string.female);
                })

                .show();
    }

    private void showLevelDialog() {
        // The list shows study_level; picking an entry stores its text as currentLevel and closes
        // the dialog.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_level)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })

                .bindData(anyLayer -> {
                    RecyclerView rvContent = anyLayer.getView(R.id.rvContent);
                    rvContent.setAdapter(new LevelAdapter(study_level, (level, position) -> {
                        // Positions 0 to 5 each report their own event; any other position reports
                        // none but is still accepted as the level.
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
                        tvLevel.setText(level);
                        currentLevel = level;
                        anyLayer.dismiss();
                    }));
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the picture helper, whatever its request code.
        pictureChooseUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoChoose(String path) {
        // The loading dialog is hidden once the upload fails or the download URL lookup ends.
        showLoadingDialog();
        AGCStorageManagement storage = AGCStorageManagement.getInstance();
        // The object name depends only on the account uid, so uid 42 gives images/avatar_42.png,
        // and each new pick uploads to that same name.
        StorageReference storageReference = storage.getStorageReference("images/avatar_" + BfyAccount.getInstance().getUserInfo().getUid() + ".png");
        UploadTask task = storageReference.putFile(new File(path));
        // Two chained steps: upload the file, then ask the uploaded object for its download URL.
        // If either fails, avatarPath keeps its previous value, which is null unless an earlier
        // upload finished.
        task.addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        hideLoadingDialog();
                        ToastUtils.showLong("提交失败，请检查网络！");
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult uploadResult) {
                        StorageReference reference = uploadResult.getMetadata().getStorageReference();
                        reference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                avatarPath = uri.toString();
                                // The preview loads from the local file path, while submit saves
                                // the remote URL; the launcher icon shows if the local image fails
                                // to load.
                                Glide.with(ProfileActivity.this).load(path).error(R.mipmap.ic_launcher_round).into(ivCamera);
                                hideLoadingDialog();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                hideLoadingDialog();
                                ToastUtils.showLong("提交失败，请检查网络！");
                            }
                        });
                    }
                });

    }

    /**
     * Back presses are ignored, so this screen is left only through skip or a successful submit.
     */
    @Override
    public void onBackPressed() {
    }
}
