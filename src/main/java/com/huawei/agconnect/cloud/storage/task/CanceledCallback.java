/*
 * Forwards a task's cancellation to an OnCanceledListener on a chosen executor. When the finished
 * task reports canceled, onComplete posts a runnable that unregisters the task from the active
 * task manager and then calls onCanceled; other outcomes post nothing. cancel() clears the
 * listener under the same lock the runnable takes, so a runnable that runs afterwards does
 * nothing.
 */
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.AgcActiveTaskManager;
import com.huawei.agconnect.cloud.storage.core.StorageTask;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class CanceledCallback<TResult> implements ExecuteResult<TResult> {
    private final Object cancelLock = new Object();
    private OnCanceledListener listener;
    private Executor executor;

    CanceledCallback(Executor executor, OnCanceledListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (cancelLock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> completedTask) {
        if (completedTask.isCanceled()) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (cancelLock) {
                                if (listener != null) {
                                    if (completedTask instanceof AbstractStorageTask) {
                                        StorageTask storageTask = (StorageTask)completedTask;
                                        // Unregistering happens before the listener runs and only
                                        // while a listener is still set, so a cleared callback
                                        // leaves the task registered.
                                        AgcActiveTaskManager.getInstance().unRegister(storageTask);
                                    }
                                    listener.onCanceled();
                                }
                            }
                        }
                    });
        }
    }
}
