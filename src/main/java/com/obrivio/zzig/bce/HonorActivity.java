/*
 * Completion screen with background music that can be left only through its two buttons: one opens
 * the VIP store and the other returns home, and each finishes this screen. A second path crops the
 * on-screen area of clShootView into a file in the public Pictures folder and offers it through a
 * share chooser. Within this class, that path runs only from a granted permission result.
 */
package com.obrivio.zzig.bce;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import com.obrivio.zzig.bce.util.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HonorActivity extends BaseActivity {

    @BindView(R.id.clShootView)
    ConstraintLayout clShootView;

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // Playback starts 200 ms after initView, queued on the main thread through clShootView.
        clShootView.postDelayed(() -> playBgMusic("bg_class.mp3"), 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_honor;
    }

    @Override
    public void onBackPressed() { }

    @OnClick({R.id.tvStudyAgain, R.id.tvBackHome})
    protected void onClick(View v) {
        // Each branch returns early when its destination is already the top activity, so a
        // repeated tap neither stacks a second copy nor finishes this screen.
        switch (v.getId()) {
            case R.id.tvStudyAgain:
                jPushAnalyze("017_1.1.0_function17");
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
                    return;
                }
                Intent store = new Intent(this, ProVipActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a store screen already exists in this task, the
                // activities above it are closed before it is shown.
                store.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(store);
                finish();
                break;
            case R.id.tvBackHome:
                if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                    return;
                }
                Intent main = new Intent(this, MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                finish();
                break;
        }
    }



    /**
     * Crops the whole window's drawing cache to clShootView and writes the result to a file named
     * by the current time in milliseconds.
     */
    private void saveImage() {
        File photoDirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!photoDirs.exists()) {
            photoDirs.mkdir();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(photoDirs, filename);
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int[] location = new int[2];
        clShootView.getLocationOnScreen(location);
        try {
            // For clShootView at screen position (0, 120) and sized 1080 by 1500, the crop covers
            // rows 120 to 1619, so the window bitmap must be at least 1620 pixels tall; a zero
            // size or an out-of-range region throws IllegalArgumentException.
            Bitmap ret = Bitmap.createBitmap(bitmap, location[0], location[1], clShootView.getWidth(), clShootView.getHeight());
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                ret.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            Uri uri = UriUtils.file2Uri(imageFile);
            CommonUtil.updateFileFromDatabase(this, imageFile);
            sharePhoto(uri);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("15151", "生成预览图片失败：" + e);
        } catch (IllegalArgumentException e) {
            Log.e("15151", "width is <= 0, or height is <= 0");
        } catch (IOException e) {
            Log.e("15151", "IO异常：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, including each caught error, and frees the cached window bitmap.
            view.destroyDrawingCache();
        }
    }

    private void sharePhoto(Uri uri){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT,"我正在使用"+AppUtils.getAppName()+"，快来试试吧！"+"https://m.share-app.example");
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its result are read, and requestCode is ignored; empty
        // arrays, as from an interrupted request, do nothing.
        if (permissions.length > 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//授权
                saveImage();
            } else {//进入这里代表没有允许权限 可以给用户一个申请的提示
                // A denial for which the system offers no rationale, as after the user chose not
                // to be asked again, leads to CommonUtil's open-permission dialog; otherwise
                // nothing is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    CommonUtil.showOpenPermissionDialog(this);
                }
            }
        }
    }
}
