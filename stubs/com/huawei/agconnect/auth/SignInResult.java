// Stand-in for Huawei AGConnect auth: SignInResult, the (empty) result of signIn; the user is read with
// AGConnectAuth.getCurrentUser().
package com.huawei.agconnect.auth;

public class SignInResult {
    SignInResult() {
    }
}
