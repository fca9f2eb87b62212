/*
 * Delivers the result of a successful task to an OnSuccessListener on a chosen executor; failed,
 * canceled or unfinished tasks post nothing. The posted runnable, if cancel() has not cleared the
 * listener, unregisters the task from the active task manager and then passes getResult() to the
 * listener. Both steps run under the lock that cancel() takes, so clearing and delivery never
 * overlap.
 */
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.AgcActiveTaskManager;
import com.huawei.agconnect.cloud.storage.core.StorageTask;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class SuccessCallback<TResult> implements ExecuteResult<TResult> {
    private final Object lock = new Object();
    private OnSuccessListener<TResult> listener;
    private Executor executor;

    SuccessCallback(Executor executor, OnSuccessListener<TResult> listener) {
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
    public final void onComplete(final Task<TResult> completedTask) {
        if (completedTask.isSuccessful()) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (listener != null) {
                                    if (completedTask instanceof AbstractStorageTask) {
                                        StorageTask storageTask = (StorageTask)completedTask;
                                        // The task is unregistered from the active task manager
                                        // before any listener code runs.
                                        AgcActiveTaskManager.getInstance().unRegister(storageTask);
                                    }
                                    listener.onSuccess(completedTask.getResult());
                                }
                            }
                        }
                    });
        }
    }
}
