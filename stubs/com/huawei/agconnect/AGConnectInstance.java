// Stand-in for Huawei AGConnect core: AGConnectInstance, the app's handle to the AGConnect services;
// the last built one serves the no-argument AGCStorageManagement.getInstance().
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static volatile AGConnectInstance lastBuilt;

    private final AGConnectOptions options;

    private AGConnectInstance(AGConnectOptions options) {
        this.options = options;
    }

    public static AGConnectInstance buildInstance(AGConnectOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options == null");
        }
        AGConnectInstance instance = new AGConnectInstance(options);
        lastBuilt = instance;
        return instance;
    }

    /** The last instance built by buildInstance, or null before any. */
    public static AGConnectInstance getInstance() {
        // Unlike AGConnect, whose getInstance() gives the default instance from
        // initialize(context), this gives the last one built.
        return lastBuilt;
    }

    public Context getContext() {
        return options.context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }
}
