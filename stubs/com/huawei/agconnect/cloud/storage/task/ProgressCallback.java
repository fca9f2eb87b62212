// Stand-in for Huawei AGConnect cloud storage: ProgressCallback, which tells an OnProgressListener while its
// storage task is in progress (dispatched like the first commit's other callbacks).
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.OnProgressListener;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class ProgressCallback<TResult> implements ExecuteResult<TResult> {
    private final Object lock = new Object();
    private OnProgressListener<TResult> listener;
    private final Executor executor;

    ProgressCallback(Executor executor, OnProgressListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        if (task instanceof AbstractStorageTask && ((AbstractStorageTask<TResult>) task).isInProgress()) {
            executor.execute(() -> {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onProgress(task.getResult());
                    }
                }
            });
        }
    }
}
