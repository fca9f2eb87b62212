// Stand-in for Huawei AGConnect auth: AGCAuthException, a sign-in failure with the service's error code
// (203818129 = wrong verification code).
package com.huawei.agconnect.auth;

public class AGCAuthException extends Exception {
    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
