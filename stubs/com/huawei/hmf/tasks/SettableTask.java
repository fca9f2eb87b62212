// Stand-in for Huawei AGConnect hmf-tasks: the one plain Task the auth, cloud database and download-url
// stand-ins complete with setResult / setException; listeners without an executor run on the ui thread.
package com.huawei.hmf.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SettableTask<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Only the first completion counts. */
    public void setResult(TResult value) {
        complete(value, null);
    }

    /** Only the first completion counts. */
    public void setException(Exception e) {
        complete(null, e == null ? new IllegalStateException("failed") : e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    // Runs action on executor once complete (at once if already complete).
    private Task<TResult> listen(final Executor executor, final Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    // Activity forms run on the ui thread and are skipped once the activity is destroyed.
    private Task<TResult> listen(final Activity activity, final Runnable action) {
        return listen(TaskExecutors.uiThread(), () -> {
            if (!activity.isDestroyed()) {
                action.run();
            }
        });
    }

    private Runnable canceled(final OnCanceledListener l) {
        return () -> {
            if (isCanceled()) {
                l.onCanceled();
            }
        };
    }

    private Runnable completed(final OnCompleteListener<TResult> l) {
        return () -> l.onComplete(this);
    }

    private Runnable failed(final OnFailureListener l) {
        return () -> {
            if (getException() != null) {
                l.onFailure(getException());
            }
        };
    }

    private Runnable succeeded(final OnSuccessListener<TResult> l) {
        return () -> {
            if (isSuccessful()) {
                l.onSuccess(getResult());
            }
        };
    }

    @Override
    public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        return listen(activity, canceled(listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return listen(TaskExecutors.uiThread(), canceled(listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return listen(executor, canceled(listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return listen(activity, completed(listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return listen(TaskExecutors.uiThread(), completed(listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return listen(executor, completed(listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return listen(activity, failed(listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return listen(TaskExecutors.uiThread(), failed(listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return listen(executor, failed(listener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener) {
        return listen(activity, succeeded(listener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return listen(TaskExecutors.uiThread(), succeeded(listener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        return listen(executor, succeeded(listener));
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The result; null while running. A failed task throws its exception wrapped. */
    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public <E extends Throwable> TResult getResultThrowException(Class<E> exceptionType) throws E {
        Exception e = getException();
        if (e != null && exceptionType != null && exceptionType.isInstance(e)) {
            throw exceptionType.cast(e);
        }
        return getResult();
    }

    /** This task has no cancel operation. */
    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }
}
