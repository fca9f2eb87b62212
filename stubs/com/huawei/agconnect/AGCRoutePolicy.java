// Stand-in for Huawei AGConnect core: AGCRoutePolicy, the server region an instance talks to
// (only the CHINA route the project uses).
package com.huawei.agconnect;

public final class AGCRoutePolicy {
    public static final AGCRoutePolicy CHINA = new AGCRoutePolicy("CN");

    private final String routeName;

    private AGCRoutePolicy(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteName() {
        return routeName;
    }
}
