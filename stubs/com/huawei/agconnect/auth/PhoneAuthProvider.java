// Stand-in for Huawei AGConnect auth: PhoneAuthProvider, which makes a phone + SMS-code credential.
package com.huawei.agconnect.auth;

public final class PhoneAuthProvider {
    private PhoneAuthProvider() {
    }

    public static AGConnectAuthCredential credentialWithVerifyCode(
            String countryCode, String phoneNumber, String password, String verifyCode) {
        return new AGConnectAuthCredential(countryCode, phoneNumber, password, verifyCode);
    }
}
