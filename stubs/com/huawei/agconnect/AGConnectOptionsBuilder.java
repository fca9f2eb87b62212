// Stand-in for Huawei AGConnect core: AGConnectOptionsBuilder (route policy, then build(Context)).
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {
    private AGCRoutePolicy routePolicy = AGCRoutePolicy.CHINA;

    public AGConnectOptionsBuilder setRoutePolicy(AGCRoutePolicy routePolicy) {
        this.routePolicy = routePolicy;
        return this;
    }

    /** Keeps the application context of the given context. */
    public AGConnectOptions build(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        return new AGConnectOptions(app != null ? app : context, routePolicy);
    }
}
