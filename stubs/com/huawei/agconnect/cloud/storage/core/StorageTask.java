// Stand-in for Huawei AGConnect cloud storage: StorageTask, a storage operation on the first commit's
// AbstractStorageTask; these stand-in operations cannot be paused.
package com.huawei.agconnect.cloud.storage.core;

import com.huawei.agconnect.cloud.storage.task.AbstractStorageTask;

public abstract class StorageTask<TResult> extends AbstractStorageTask<TResult> {

    @Override
    public boolean isInProgress() {
        return currentState.get() == IN_PROGRESS;
    }

    @Override
    public boolean isPaused() {
        return currentState.get() == PAUSED;
    }

    @Override
    public boolean pause() {
        // Always false in this stub; AGConnect storage tasks can be paused and resumed.
        return false;
    }

    @Override
    public boolean resume() {
        return false;
    }

    /** The result once successful, else null. */
    @Override
    public TResult getResult() {
        return finalResult;
    }
}
