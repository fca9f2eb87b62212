/*
 * Offers a bottom sheet to take or pick a photo and turns the chosen image into a file path for
 * the callback. showBottomMediaDialog starts the camera or the album for a result under one of two
 * request codes. The owning activity must pass its results to onActivityResult, which maps the
 * code back to a Uri and then to a File. The camera path reads cameraUri, set when the camera was
 * started, so the same instance must receive the result.
 */
package com.obrivio.zzig.bce.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.UriUtils;
import com.obrivio.zzig.bce.R;

import java.io.File;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Lets the user take a photo or pick one from the album and hands the image's file path on.
 */
public class PictureChooseUtil {
    /**
     * Both codes come back through the owning activity, which must forward its onActivityResult
     * here for any result to reach the callback.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;
    private final Activity activity;
    private final OnPhotoChooseCallback onPhotoChooseCallback;
    /**
     * Where the camera writes the photo; the camera's result intent carries no data.
     */
    private Uri cameraUri;

    public PictureChooseUtil(Activity activity, OnPhotoChooseCallback onPhotoChooseCallback) {
        this.activity = activity;
        this.onPhotoChooseCallback = onPhotoChooseCallback;
    }

    public void showBottomMediaDialog() {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_media)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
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
                .onClickToDismiss(R.id.tvCamera, (anyLayer, view) -> {
                    // A new target Uri is made on each camera tap, before the camera starts, so
                    // the result handler reads the one this shot was written to.
                    cameraUri = CommonUtil.createImagePathUri(activity);
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
                })
                .onClickToDismiss(R.id.tvAlbum, (anyLayer, view) ->
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_ALBUM))
                .onClickToDismiss(R.id.tvCancel)
                .show();
    }

    /**
     * Turns an OK camera or album result into the image's file path; anything else does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here, for both codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA) {
            uri = cameraUri;
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            uri = data.getData();
        }
        // When the Uri can't be turned into a file, the callback is not called.
        File file = uri == null ? null : UriUtils.uri2File(uri);
        if (file != null) {
            onPhotoChooseCallback.onPhotoChoose(file.getAbsolutePath());
        }
    }

    public interface OnPhotoChooseCallback {
        void onPhotoChoose(String path);
    }
}
