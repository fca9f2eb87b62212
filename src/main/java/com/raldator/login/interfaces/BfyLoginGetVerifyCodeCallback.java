/*
 * Single no-argument success notification; no failure method is declared.
 */
package com.raldator.login.interfaces;

public interface BfyLoginGetVerifyCodeCallback {
    void onSuccess();
}
