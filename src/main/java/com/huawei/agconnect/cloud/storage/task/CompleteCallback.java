/*
 * Forwards any finished outcome, whether success, failure or cancellation, to an
 * OnCompleteListener on a chosen executor. onComplete posts a runnable that, if cancel() has not
 * cleared the listener, unregisters the task from the active task manager and then passes the task
 * itself to the listener. The shared lock keeps clearing and delivery from overlapping, so a
 * runnable that runs after cancel() does nothing.
 */
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.AgcActiveTaskManager;
import com.huawei.agconnect.cloud.storage.core.StorageTask;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class CompleteCallback<TResult> implements ExecuteResult<TResult> {
    private final Object lock = new Object();
    Executor executor;
    private OnCompleteListener<TResult> listener;

    CompleteCallback(Executor executor, OnCompleteListener<TResult> listener) {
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
        // A task that is not complete yet posts nothing; each call with a complete task posts one
        // delivery.
        if (completedTask.isComplete()) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (listener != null) {
                                    if (completedTask instanceof AbstractStorageTask) {
                                        StorageTask storageTask = (StorageTask)completedTask;
                                        AgcActiveTaskManager.getInstance().unRegister(storageTask);
                                    }
                                    listener.onComplete(completedTask);
                                }
                            }
                        }
                    });
        }
    }
}
