// Stand-in for Huawei AGConnect cloud storage: internal.http.util.Checks (timeout check used by HttpRequest).
package com.huawei.agconnect.cloud.storage.internal.http.util;

public final class Checks {
    private Checks() {
    }

    /** Answers the timeout in ms; a negative one is refused. */
    public static int checkTimeout(int timeout, String name) {
        if (timeout < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        return timeout;
    }
}
