// Stand-in for Huawei AGConnect auth: AGConnectAuthCredential, what signIn checks (phone and SMS code).
package com.huawei.agconnect.auth;

public final class AGConnectAuthCredential {
    final String countryCode;
    final String phoneNumber;
    final String password;
    final String verifyCode;

    AGConnectAuthCredential(String countryCode, String phoneNumber, String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
