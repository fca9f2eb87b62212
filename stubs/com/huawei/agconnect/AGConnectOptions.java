// Stand-in for Huawei AGConnect core: AGConnectOptions, the options an AGConnectInstance is built from.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptions {
    final Context context;
    private final AGCRoutePolicy routePolicy;

    AGConnectOptions(Context context, AGCRoutePolicy routePolicy) {
        this.context = context;
        this.routePolicy = routePolicy;
    }

    /** No agconnect-services.json is bundled, so every key answers null. */
    public String getString(String key) {
        return null;
    }

    public AGCRoutePolicy getRoutePolicy() {
        return routePolicy;
    }
}
