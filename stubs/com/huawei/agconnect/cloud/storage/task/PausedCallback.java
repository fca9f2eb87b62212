// Stand-in for Huawei AGConnect cloud storage: PausedCallback, which tells an OnPausedListener when its
// storage task is paused (dispatched like the first commit's other callbacks).
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.OnPausedListener;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class PausedCallback<TResult> implements ExecuteResult<TResult> {
    private final Object lock = new Object();
    private OnPausedListener<TResult> listener;
    private final Executor executor;

    PausedCallback(Executor executor, OnPausedListener<TResult> listener) {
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
        if (task instanceof AbstractStorageTask && ((AbstractStorageTask<TResult>) task).isPaused()) {
            executor.execute(() -> {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onPaused(task.getResult());
                    }
                }
            });
        }
    }
}
