/*
 * Login result callback: success with an isOneKey flag, and exit.
 */
package com.raldator.login.interfaces;

public interface BfyLoginCallback {
    void onLoginSuccess(boolean isOneKey);

    void onExit();
}
