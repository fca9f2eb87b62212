package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZone;

/**
 * Receives an opened zone; there is no failure method, so an open error never reaches the caller.
 */
interface BfyAccountOpenDBCallback {
    void onSuccess(CloudDBZone cloudDBZone);
}
