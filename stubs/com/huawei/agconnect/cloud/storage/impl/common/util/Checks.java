// Stand-in for Huawei AGConnect cloud storage: impl.common.util.Checks (argument checks used by AbstractStorageTask).
package com.huawei.agconnect.cloud.storage.impl.common.util;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
