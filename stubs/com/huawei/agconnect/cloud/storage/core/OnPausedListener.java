// Stand-in for Huawei AGConnect cloud storage: OnPausedListener.
package com.huawei.agconnect.cloud.storage.core;

public interface OnPausedListener<TResult> {
    void onPaused(TResult state);
}
