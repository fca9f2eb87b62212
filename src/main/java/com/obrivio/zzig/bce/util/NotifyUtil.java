/*
 * Two static helpers for the splash flow. showNoticeDialog shows a modal AnyLayer dialog whose
 * text links its two 《…》 page names to their URLs through linkPage, and it reports agree or refuse
 * to the callback. checkPermission requests only the permissions not yet granted.
 */
package com.obrivio.zzig.bce.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.obrivio.zzig.bce.R;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

/**
 * The first-run notice and the permission request of the splash screen.
 */
public class NotifyUtil {

    /**
     * 用户协议与隐私政策提示：只能通过同意或不同意关闭
     */
    public static void showNoticeDialog(Activity activity, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .bindData(anyLayer -> {
                    // Runs when the layer binds its views; the links are set on a new
                    // SpannableString built from the notice text.
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    String content = activity.getString(R.string.notice_content);
                    SpannableString spannableString = new SpannableString(content);
                    // The notice text must contain both names: indexOf gives -1 otherwise, and
                    // setSpan rejects a negative start.
                    linkPage(activity, spannableString, content.indexOf("《用户协议》"), UrlType.UrlTypeUserAgreement);
                    linkPage(activity, spannableString, content.indexOf("《隐私政策》"), UrlType.UrlTypePrivacy);
                    // Without LinkMovementMethod the TextView would not pass taps on to the
                    // ClickableSpans.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setText(spannableString);
                })
                .onClickToDismiss(R.id.tvAgree, (anyLayer, view) -> dialogClickInterface.onKnow())
                .onClickToDismiss(R.id.tvRefuse, (anyLayer, view) -> dialogClickInterface.onRefused())
                .show();
    }

    /**
     * Links the six characters of a 《…》 page name at start to that page.
     */
    private static void linkPage(Activity activity, SpannableString text, int start, UrlType urlType) {
        // Six fits both names: 《用户协议》 and 《隐私政策》 each count 《, four characters and 》.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BFYMethod.openUrl(activity, urlType);
            }
        }, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 申请尚未授予的权限，结果在 onRequestPermissionsResult 中以请求码 1315 返回
     */
    public static void checkPermission(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted, no request is made, so onRequestPermissionsResult is
        // not called and the caller must not wait on it.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1315);
        }
    }
}
