// Stand-in for Huawei AGConnect cloud storage: OnProgressListener.
package com.huawei.agconnect.cloud.storage.core;

public interface OnProgressListener<TResult> {
    void onProgress(TResult state);
}
