// Stand-in for Huawei AGConnect cloud storage: StorageException with its error code
// (11010 means canceled to AbstractStorageTask).
package com.huawei.agconnect.cloud.storage.core;

public class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_UNKNOWN = -13000;

    private final int errorCode;

    public StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
