/*
 * Static helpers for the app: membership and ad gating, date arithmetic on "yyyy.MM.dd" strings,
 * stored coupon and expiry values, file-size and duration formatting, sharing and media-store
 * helpers, and AnyLayer dialogs. isVip depends on isShowAd and on the "currentDate" server
 * timestamp that initDaHangHaiParams saves, so running initDaHangHaiParams first lets the
 * membership check use server time. Each date helper creates its own SimpleDateFormat per call.
 * When parsing fails, a helper falls back to 0 or to the current date instead of throwing.
 */
package com.obrivio.zzig.bce.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.login.BfyAccount;
import com.raldator.login.BfyAccountUpsertUserInfoCallback;
import com.raldator.login.BfyLogin;
import com.raldator.login.UserInfo;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.obrivio.zzig.bce.R;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import per.goweii.anylayer.AnyLayer;

public class CommonUtil {

    /** 广告是否开启 */
    public static boolean isShowAd() {
        // Ads count as on only when the app is not in review state and the ad switch is on. When
        // they are off, isVip treats every user as a member.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * A user is a member only if logged in, with a non-zero vipType and an expiry date not earlier
     * than the current time; the early true covers the ads-off case.
     */
    public static boolean isVip(Context context) {
        if (!isShowAd()) {
            return true;
        }
        if (BfyLogin.getInstance().isLogin()) {
            // A vipType of 0 means not a member, whatever the stored expiry date says.
            if (BfyAccount.getInstance().getUserInfo().getVipType() == 0) {
                return false;
            } else {
                // Prefers the server timestamp saved by initDaHangHaiParams (in seconds) over the
                // device clock, so changing the phone's date cannot extend a membership. It falls
                // back to the device time only when none is stored.
                long currentDate = SPUtils.getInstance().getLong("currentDate", 0) * 1000;
                if (currentDate == 0) {
                    currentDate = new Date().getTime();
                }
                // Compares milliseconds to milliseconds. An expiry exactly equal to the current
                // time still counts as valid.
                if (BfyAccount.getInstance().getUserInfo().getExpireDate().getTime() < currentDate) {
                    //过期
                    BfyAccount.getInstance().getUserInfo().setVipType(0);
                    BfyAccount.getInstance().updateUserInfo(new BfyAccountUpsertUserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {

                        }

                        @Override
                        public void onFaild() {

                        }
                    });
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 比较时间大小
     */
    public static int timeCompare(String time1, String time2) {
        // Returns 1 when time1 is later, 2 when equal, 3 when earlier, and 0 when either string
        // fails to parse. For example, a time1 one day after time2 gives 1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");//对应年月日格式
        int res = 0;//返回值
        try {
            Date dt1 = sdf.parse(time1);
            Date dt2 = sdf.parse(time2);
            if (dt1 == null) {
                return 0;
            }
            if (dt2 == null) {
                return 0;
            }
            //d1中的时间比d2中的时间大返回1
            if (dt2.getTime() < dt1.getTime()) {
                res = 1;
            }
            // d1和d2的时间相等返回2
            else if (dt2.getTime() == dt1.getTime()) {
                res = 2;
            }
            //d1中的时间比d2中的时间小返回3
            else if (dt2.getTime() > dt1.getTime()) {
                res = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 设置优惠券个数
     */
    public static void setCouponCount(int couponCount) {
        // Stored under "coupon_count"; getCouponCount reads it back with 0 when nothing was
        // stored.
        SPUtils.getInstance().put("coupon_count", couponCount);
    }

    /**
     * 获取优惠券个数
     */
    public static int getCouponCount() {
        return SPUtils.getInstance().getInt("coupon_count", 0);
    }

    /**
     * 设置会员到期日 ("yyyy.MM.dd")
     */
    public static void setExpireDate(String expireDate) {
        // Stored as plain text; getExpireDate returns "" until it has been set.
        SPUtils.getInstance().put("expire_date", expireDate);
    }

    /**
     * 获取会员到期日 ("yyyy.MM.dd")，未设置时为空
     */
    public static String getExpireDate() {
        return SPUtils.getInstance().getString("expire_date", "");
    }

    /**
     * Shifts a "yyyy.MM.dd" date by addCount days and formats it back in the same pattern. A
     * negative count moves the date backwards.
     */
    public static String getNextTime(String timeStamp, int addCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date;
        try {
            date = sdf.parse(timeStamp);
        } catch (ParseException e) {
            // An unparseable input falls back to today, so the result is counted from the current
            // date instead of failing.
            date = new Date();
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year boundaries. For example, adding 1 to the last
        // day of a month gives the first day of the next month.
        calendar.add(Calendar.DATE, addCount);
        return sdf.format(calendar.getTime());
    }

    /**
     * 分享文件&分享文字
     */
    public static void shareFileAndText(Context context, String filePath) {
        // Sends the file together with a text that names the app, through the system share chooser
        // with an empty title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + AppUtils.getAppName() +
                "，快来试试吧！" + "https://m.appsite.example");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(filePath)));
        // A wildcard type lets any app that accepts shared content appear in the chooser, whatever
        // the file's real type.
        intent.setType("*/*");
        context.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * 更新FIle到数据库，在手机相册可显示
     */
    public static void updateFileFromDatabase(Context context, File file) {
        // Asks the media scanner to index this single file so that gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 判断权限
     */
    public static boolean checkPermission(Context mContext, String[] perms) {
        // Stops at the first permission that is not granted. An empty array returns true.
        for (String s : perms) {
            if (!(ContextCompat.checkSelfPermission(mContext, s) == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    public static double formatFileSize(long size) {
        // Formats in megabytes by default.
        return formatFileSize(size, "MB");
    }

    /**
     * 格式化输出  byte -> kb  mb(默认保留2位小数)
     */
    public static double formatFileSize(long size, String unit) {
        // "#.00" rounds to two places; the string is parsed back to a double, so trailing zeros
        // are lost. US symbols keep the '.' that Double.valueOf reads, whatever the device locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // An unit other than GB, KB, MB or B leaves the result at 0.
        double format = 0;
        //格式化文件大小单位
        switch (unit) {
            case "GB":// gb
                // Each step divides by 1024. For example, 1572864 bytes in "MB" is 1.5, formatted
                // as "1.50" and parsed back to 1.5.
                format = Double.valueOf(decimalFormat.format((double) size / 1024 / 1024 / 1024));
                break;
            case "KB":// kb
                format = Double.valueOf(decimalFormat.format((double) size / 1024));
                break;
            case "MB":// mb
                // Values below 1 still work: 524288 bytes gives ".50", which Double.valueOf reads
                // as 0.5.
                format = Double.valueOf(decimalFormat.format((double) size / 1024 / 1024));
                break;
            case "B": // b
                format = Double.valueOf(decimalFormat.format((double) size));
                break;
            default:
                break;
        }
        return format;
    }

    /**
     * 购买提示
     */
    public static void showVipProDialog(Activity mActivity, int rsId, String title, String content, DismissVipCallback dismissVipCallback) {
        // Shows a logo, title and text in a dialog that outside taps and Back cannot close.
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_get_coupon)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.cl_90000))
                .bindData(anyLayer -> {
                    ImageView ivLogo = anyLayer.getView(R.id.ivLogo);
                    TextView tvTitle = anyLayer.getView(R.id.tvTitle);
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    ivLogo.setImageResource(rsId);
                    tvTitle.setText(title);
                    tvContent.setText(content);
                }).onClickToDismiss(R.id.tvUseNow, (anyLayer, view) -> {
            if (dismissVipCallback != null) {
                dismissVipCallback.onVipDismiss();
            }
        }).show();
    }

    public static void showVipProDialog(BFYBaseActivity mActivity, String content, DismissVipCallback dismissVipCallback) {
        // Same blocking setup as the overload above, but with the dialog_vip_pro layout and only a
        // title.
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_vip_pro)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.cl_90000))
                .bindData(anyLayer -> {
                    TextView tvTitle = anyLayer.getView(R.id.tvTitle);
                    tvTitle.setText(content);
                }).onClickToDismiss(R.id.ivDismiss, (anyLayer, view) -> {
            if (dismissVipCallback != null) {
                dismissVipCallback.onVipDismiss();
            }
        }).show();
    }

    public static void showOpenPermissionDialog(Context mContext) {
        AnyLayer.with(mContext)
                .contentView(R.layout.dialog_open_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(mContext, R.color.cl_90000))
                .onClickToDismiss(R.id.tvOpenNow, (anyLayer, view) -> {
                    Intent intent = new Intent();
                    // NEW_TASK is required because mContext may not be an Activity, and starting
                    // an activity from such a context needs this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI for this app, so the settings screen opens on this app's
                    // own details page, where permissions can be granted.
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }).show();
    }

    /**
     * 视频时长格式化为 分:秒
     */
    public static String stringForTime(long timeMs) {
        final StringBuilder formatBuilder = new StringBuilder();
        final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Hours are dropped by the % 60 on minutes. For example, 3725000 ms is 3725 s, giving 62 %
        // 60 = 2 minutes and 5 seconds, so "02:05".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 创建图片的uri
     */
    public static Uri createImagePathUri(Context mContext) {
        Uri imageFilePath = null;
        String status = Environment.getExternalStorageState();
        // The display name is the current local time, so two calls within the same second produce
        // the same name.
        SimpleDateFormat timeFormatter = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Uses external storage when it is mounted and internal storage otherwise. The returned
        // URI is whatever ContentResolver.insert gives back, which can be null.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = mContext.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            imageFilePath = mContext.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return imageFilePath;
    }

    /**
     * 计算两个时间间隔有多少天
     */
    public static long calculateTimeDiff(String start, String end) {
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        long days = 0L;
        try {
            Date bt = df.parse(start);
            Date et = df.parse(end);
            // Integer division keeps only whole days. For example, a start one day before the end
            // gives 1, and swapping the two arguments gives -1. A parse failure returns 0.
            days = (et.getTime() - bt.getTime()) / (1000 * 3600 * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Evaluated once, before any request: true when the "update_version" parameter is empty at
        // call time, and only then is "isAudit" cleared after the parameters are fetched.
        boolean setAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean b, String timeStamp) {
                if (b) {
                    //时间戳成功
                    SPUtils.getInstance().put("currentDate", Long.parseLong(timeStamp));
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before "isAudit" is cleared, so code inside the
                            // callback still reads the old value.
                            callback.onResult(b);
                            if (setAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // If the server time is unavailable, device time in seconds is sent instead,
                    // and "currentDate" keeps its previous value.
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b) {
                            callback.onResult(b);
                            if (setAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取本地配置广告编号
     */
    public static String getLocalAdJson(){
        // Returns a fixed JSON object with the keys "gdt_id" and "tt_id".
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }

    public interface DismissVipCallback {
        void onVipDismiss();
    }

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean success);
    }
}
