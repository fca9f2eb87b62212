package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZone;

/**
 * Receives an opened zone; an open error goes to the failure that openCloudDB is given.
 */
interface BfyAccountOpenDBCallback {
    void onSuccess(CloudDBZone cloudDBZone);
}
