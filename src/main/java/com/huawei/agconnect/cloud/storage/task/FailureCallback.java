/*
 * Forwards a task's exception to an OnFailureListener on a chosen executor. The trigger is a
 * non-null exception rather than a failure state, so for storage tasks the posted runnable filters
 * out cancellations before calling the listener, and unregisters the task from the active task
 * manager either way. cancel() clears the listener under the lock the runnable takes, so a
 * runnable that runs later does nothing.
 */
package com.huawei.agconnect.cloud.storage.task;

import com.huawei.agconnect.cloud.storage.core.AgcActiveTaskManager;
import com.huawei.agconnect.cloud.storage.core.StorageTask;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class FailureCallback<TResult> implements ExecuteResult<TResult> {
    private final Object lock = new Object();
    private OnFailureListener listener;
    private Executor executor;

    FailureCallback(Executor executor, OnFailureListener listener) {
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
        if (completedTask.getException() != null) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (listener != null) {
                                    if (completedTask instanceof AbstractStorageTask) {
                                        StorageTask task = (StorageTask)completedTask;
                                        // Example: a StorageException with code 11010 makes
                                        // AbstractStorageTask.setException set CANCELED yet keep
                                        // the exception, so work is posted here but onFailure is
                                        // skipped.
                                        if (!task.isCanceled() && completedTask.getException() != null) {
                                            listener.onFailure(completedTask.getException());
                                        }
                                        AgcActiveTaskManager.getInstance().unRegister(task);
                                    } else {
                                        listener.onFailure(completedTask.getException());
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
