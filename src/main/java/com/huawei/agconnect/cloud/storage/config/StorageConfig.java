/*
 * Gathers, once at construction, what storage requests need: the app, client and product
 * identifiers from the instance's options, a base endpoint chosen from the route policy's route
 * name, and a user-agent string built from device build fields and one system package's version.
 * Each value is kept in a final field, so later option changes are not seen. A null context aborts
 * construction with IllegalArgumentException before any option is read.
 */
package com.huawei.agconnect.cloud.storage.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;

import java.util.Locale;

/**
 * Holds the app identifiers, the storage endpoint for the configured route
 * and the user agent sent with storage requests.
 */
public class StorageConfig {
    private final String routeUrl;
    private final String userAgent;

    private final String appId;
    private final String productId;
    private final String clientId;

    public StorageConfig(AGConnectInstance instance) {
        Context context = instance.getContext();
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        appId = instance.getOptions().getString("client/app_id");
        clientId = instance.getOptions().getString("client/client_id");
        productId = instance.getOptions().getString("client/product_id");
        routeUrl = resolveRouteUrl(instance, instance.getOptions().getRoutePolicy().getRouteName());
        userAgent = buildUserAgent(context);
    }

    private String getHmsVersion(Context context) {
        String hmsAppVersion = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Asks the package manager for that package's version name; a missing package is
            // logged rather than thrown, so the user agent can always be built.
            hmsAppVersion = pm.getPackageInfo("com.huawei.hwid", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AGConnectStorageConfig", "Unable to find HMSCore in package manager", e);
        }
        // Covers both a missing package and a package with no version name, so the user agent
        // never ends in "null".
        if (hmsAppVersion == null) {
            hmsAppVersion = "[No HMS native app]";
        }
        return hmsAppVersion;
    }

    private String buildUserAgent(Context context) {
        // The format is the storage product token, then in parentheses the OS release, device
        // model, manufacturer and build display id separated by "; ", then "HMS/" and the package
        // version or its placeholder.
        return "com.huawei.agconnect.cloud.storage/1.5.0.100"
                + " (OS "
                + Build.VERSION.RELEASE
                + "; "
                + Build.MODEL
                + "; "
                + Build.MANUFACTURER
                + "; "
                + Build.DISPLAY
                + ") HMS/"
                + getHmsVersion(context);
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String resolveRouteUrl(AGConnectInstance instance, String routeName) {
        if (instance.getContext() == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Matching ignores case, so "DE_BACK" lowers to "de_back" and gets that fixed endpoint; a
        // null name throws NullPointerException here.
        switch (routeName.toLowerCase(Locale.getDefault())) {
            case "cn":
                return "https://agc-storage-drcn.platform.dbankcloud.cn";
            case "de":
                return "https://ops-dre.agcstorage.link";
            case "ru":
                return "https://ops-drru.agcstorage.link";
            case "sg":
                return "https://ops-dra.agcstorage.link";
            case "cn_back":
                return "https://agc-storage-drcn.cloud.huawei.com.cn";
            case "de_back":
                return "https://agc-storage-dre.cloud.huawei.eu";
            case "ru_back":
                return "https://agc-storage-drru.cloud.huawei.ru";
            case "sg_back":
                return "https://agc-storage-dra.cloud.huawei.asia";
            // Any name outside the eight fixed keys, including an empty one, falls back to the
            // storage URL given in the options.
            default:
                return instance.getOptions().getString("service/cloudstorage/storage_url");
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
