// Stand-in for Huawei AGConnect auth: VerifyCodeResult, the (empty) result of requestVerifyCode.
package com.huawei.agconnect.auth;

public class VerifyCodeResult {
    VerifyCodeResult() {
    }
}
