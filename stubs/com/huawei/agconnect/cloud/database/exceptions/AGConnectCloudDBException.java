// Stand-in for Huawei AGConnect cloud database: AGConnectCloudDBException.
package com.huawei.agconnect.cloud.database.exceptions;

public class AGConnectCloudDBException extends Exception {
    public AGConnectCloudDBException(String message) {
        super(message);
    }
}
