package com.huawei.agconnect.cloud.storage.task;

import android.app.Activity;
import android.util.Log;

import com.huawei.agconnect.cloud.storage.core.OnPausedListener;
import com.huawei.agconnect.cloud.storage.core.OnProgressListener;
import com.huawei.agconnect.cloud.storage.core.StorageException;
import com.huawei.agconnect.cloud.storage.impl.common.util.Checks;
import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Represents the underlying interface for interacting with a task.
 * Each method performs a specific function of the task
 * and allows registering callbacks for its results.
 */
public abstract class AbstractStorageTask<TResult> extends Task<TResult> {
    private static final String TAG = AbstractStorageTask.class.getSimpleName();
    /**
     * States are bit flags so isComplete, isCanceled and isSuccessful can test them with masks;
     * currentState holds a single flag at a time.
     */
    protected static final int NOT_STARTED = 0;
    protected static final int IN_PROGRESS = 1;
    protected static final int PAUSED = 2;
    protected static final int FAILURE = 4;
    protected static final int SUCCESS = 8;
    protected static final int CANCELED = 16;
    /**
     * COMPLETE is 4 | 8 | 16 = 28, so any terminal state passes the isComplete mask while
     * NOT_STARTED, IN_PROGRESS and PAUSED do not.
     */
    protected static final int COMPLETE = FAILURE | SUCCESS | CANCELED;
    protected AtomicInteger currentState = new AtomicInteger(NOT_STARTED);
    protected Set<ExecuteResult<TResult>> continuations = new CopyOnWriteArraySet<>();
    /**
     * Maps each user listener to its wrapper so removal by listener can find the continuation; a
     * listener added twice keeps only the latest wrapper here.
     */
    protected Map<Object, ExecuteResult<TResult>> listenerMapping = new ConcurrentHashMap<>();
    protected final Object lockObject = new Object();
    protected volatile Exception mException;
    protected volatile TResult finalResult;

    /**
     * Removing a listener that was never added, or already ran, removes nothing and still returns
     * this task.
     */
    private Task<TResult> removeListener(Object listener) {
        Checks.checkNotNull(listener);
        ExecuteResult<TResult> continuation = listenerMapping.remove(listener);
        synchronized (lockObject) {
            continuations.remove(continuation);
        }
        return this;
    }

    /**
     * Must run under lockObject; each continuation runs once, a throwing one is logged and
     * skipped, then both collections are emptied so nothing fires twice.
     */
    private void runContinuations() {
        synchronized (lockObject) {
            if (continuations != null && continuations.size() > 0) {
                for (ExecuteResult<TResult> continuation : continuations) {
                    try {
                        continuation.onComplete(this);
                    } catch (Exception ex) {
                        Log.e("AGC", "fail to execute continuation callback.");
                    }
                }
                continuations.clear();
                listenerMapping.clear();
            }
        }
    }

    /**
     * Register the OnCanceledListener to be notified if the cancel method is performed.
     * Will be called in UI Thread.
     *
     * @param activity the Activity in which the callback is to be performed
     * @param listener the OnCanceledListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCanceledListener(
            Activity activity, final OnCanceledListener listener) {
        final CanceledCallback<TResult> callback = new CanceledCallback<>(TaskExecutors.uiThread(), listener);
        // Binding to the activity lets the callback be dropped when the activity ends, so it never
        // runs against a finished activity.
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        // Every add method funnels into continueWithTask, so a listener added after completion
        // still runs at once.
        return continueWithTask(callback);
    }

    /**
     * Register the OnCanceledListener to be notified if the cancel method is performed.
     * Will be called in UI Thread.
     *
     * @param listener the OnCanceledListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCanceledListener(final OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.uiThread(), listener);
    }

    /**
     * Register the OnCanceledListener to be notified if the cancel method is performed.
     * Will be called in Executor.
     *
     * @param executor the Executor in which the callback is to be performed
     * @param listener the OnCanceledListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCanceledListener(
            Executor executor, final OnCanceledListener listener) {
        final CanceledCallback<TResult> callback = new CanceledCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnCompleteListener to be notified if the task is completed.
     * Will be called in UI Thread.
     *
     * @param activity the Activity in which the callback is to be performed
     * @param listener the OnCompleteListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCompleteListener(
            Activity activity, final OnCompleteListener<TResult> listener) {
        final CompleteCallback<TResult> callback = new CompleteCallback<>(TaskExecutors.uiThread(), listener);
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnCompleteListener to be notified if the task is completed.
     * Will be called in UI Thread.
     *
     * @param listener the OnCompleteListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.uiThread(), listener);
    }

    /**
     * Register the OnCompleteListener to be notified if the task is completed.
     * Will be called in Executor.
     *
     * @param executor the Executor in which the callback is to be performed
     * @param listener the OnCompleteListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnCompleteListener(
            Executor executor, final OnCompleteListener<TResult> listener) {
        final CompleteCallback<TResult> callback = new CompleteCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnFailureListener to be notified if the task has failed.
     * Will be called in UI Thread.
     *
     * @param activity the Activity in which the callback is to be performed
     * @param listener the OnFailureListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnFailureListener(Activity activity, final OnFailureListener listener) {
        final FailureCallback<TResult> callback =
                new FailureCallback<>(TaskExecutors.uiThread(), listener);
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnFailureListener to be notified if the task has failed.
     * Will be called in UI Thread.
     *
     * @param listener the OnFailureListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.uiThread(), listener);
    }

    /**
     * Register the OnFailureListener to be notified if the task has failed.
     * Will be called in Executor.
     *
     * @param executor the Executor in which the callback is to be performed
     * @param listener the OnFailureListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        final FailureCallback<TResult> callback = new FailureCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    protected Task<TResult> addOnPausedListener(
            Activity activity, final OnPausedListener<TResult> listener) {
        final PausedCallback<TResult> callback = new PausedCallback<>(TaskExecutors.uiThread(), listener);
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    protected Task<TResult> addOnPausedListener(final OnPausedListener<TResult> listener) {
        return addOnPausedListener(TaskExecutors.uiThread(), listener);
    }

    protected Task<TResult> addOnPausedListener(
            Executor executor, final OnPausedListener<TResult> listener) {
        final PausedCallback<TResult> callback = new PausedCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    protected Task<TResult> addOnProgressListener(
            Activity activity, final OnProgressListener<TResult> listener) {
        // Only the progress variants check their arguments up front; the other add methods pass
        // nulls through to the callback.
        Checks.checkNotNull(listener);
        Checks.checkNotNull(activity);
        final ProgressCallback<TResult> callback = new ProgressCallback<>(TaskExecutors.uiThread(), listener);
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    protected Task<TResult> addOnProgressListener(final OnProgressListener<TResult> listener) {
        Checks.checkNotNull(listener);
        return addOnProgressListener(TaskExecutors.uiThread(), listener);
    }

    protected Task<TResult> addOnProgressListener(
            Executor executor, final OnProgressListener<TResult> listener) {
        Checks.checkNotNull(listener);
        Checks.checkNotNull(executor);
        final ProgressCallback<TResult> callback = new ProgressCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnSuccessListener to be notified if the task is successful.
     * Will be called in UI Thread.
     *
     * @param activity the Activity in which the callback is to be performed
     * @param listener the OnSuccessListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnSuccessListener(
            Activity activity, final OnSuccessListener<TResult> listener) {
        final SuccessCallback<TResult> callback = new SuccessCallback<>(TaskExecutors.uiThread(), listener);
        ActivityLifecycleBinder.bind(activity, callback);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Register the OnSuccessListener to be notified if the task is successful.
     * Will be called in UI Thread.
     *
     * @param listener the OnSuccessListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.uiThread(), listener);
    }

    /**
     * Register the OnSuccessListener to be notified if the task is successful.
     * Will be called in Executor.
     *
     * @param executor the Executor in which the callback is to be performed
     * @param listener the OnSuccessListener to be invoked
     * @return the current task
     */
    @Override
    public Task<TResult> addOnSuccessListener(
            Executor executor, final OnSuccessListener<TResult> listener) {
        final SuccessCallback<TResult> callback = new SuccessCallback<>(executor, listener);
        listenerMapping.put(listener, callback);
        return continueWithTask(callback);
    }

    /**
     * Returns false once the task is complete, so a finished task cannot be turned into a canceled
     * one.
     */
    protected boolean cancel() {
        synchronized (lockObject) {
            if (isComplete()) {
                return false;
            }
            currentState.set(CANCELED);
            // Wakes threads waiting on lockObject before callbacks run, so waiters see the final
            // state first.
            lockObject.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * Register the ExecuteResult callback to be notified when the task is completed.
     * If the task is already complete, the callback is invoked immediately.
     *
     * @param continuation the ExecuteResult callback to be invoked
     * @return The current task
     */
    protected Task<TResult> continueWithTask(final ExecuteResult<TResult> continuation) {
        // The state check and the add happen under one lock, so a callback cannot slip in between
        // completion and the run of continuations and be missed.
        boolean completed = false;
        synchronized (lockObject) {
            completed = isComplete();
            if (!completed) {
                continuations.add(continuation);
            }
        }

        if (completed) {
            // Runs outside the lock so a slow or re-entrant callback does not block state changes
            // on this task. Having run, it leaves the listener mapping, as runContinuations does.
            listenerMapping.values().remove(continuation);
            continuation.onComplete(this);
        }
        return this;
    }

    /**
     * Gets data that represents any error that occurred during the execution of the task.
     * If this method is being invoked before the completion of the task, it immediately returns null.
     *
     * @return null if the task is not yet completed or execution is successful,
     * the Exception instance if the task could not be successful
     */
    @Override
    public Exception getException() {
        return mException;
    }

    /**
     * Return the result of the task.
     * If the task failed with an exception of the given type, that exception is thrown.
     *
     * @param exceptionType If an exception of the specified type occurs, this exception is thrown
     * @return the result of the task, or null if the task is not yet completed or execution is not successful
     */
    @Override
    public final <E extends Throwable> TResult getResultThrowException(Class<E> exceptionType) {
        // A null type or a stored exception of another type is not thrown; it is logged and null
        // is returned instead of the result.
        if (exceptionType != null && exceptionType.isInstance(mException)) {
            // sneakyThrow lets a checked exception of the asked type leave this method without a
            // throws clause.
            throw AbstractStorageTask.<RuntimeException>sneakyThrow(exceptionType.cast(mException));
        }
        if (mException != null) {
            Log.e(TAG, "called getResultThrowException() failed, an error occurs: ", mException);
            return null;
        }
        return finalResult;
    }

    /**
     * Determines if the task has been successfully canceled.
     *
     * @return true if the task has been canceled, false otherwise
     */
    @Override
    public boolean isCanceled() {
        return (currentState.get() & CANCELED) == CANCELED;
    }

    /**
     * Determines if the task is completed.
     *
     * @return true if the task is completed, which means it failed, succeeded, or was canceled
     */
    @Override
    public boolean isComplete() {
        return (currentState.get() & COMPLETE) != 0;
    }

    public abstract boolean isInProgress();

    public abstract boolean isPaused();

    /**
     * Determines if the task has been completed successfully.
     *
     * @return true if the task succeeded, false if it did not succeed or has not completed yet
     */
    @Override
    public boolean isSuccessful() {
        return (this.currentState.get() & SUCCESS) == SUCCESS;
    }

    public abstract boolean pause();

    protected Task<TResult> removeOnCanceledListener(final OnCanceledListener listener) {
        return removeListener(listener);
    }

    protected Task<TResult> removeOnCompleteListener(final OnCompleteListener<TResult> listener) {
        return removeListener(listener);
    }

    protected Task<TResult> removeOnFailureListener(final OnFailureListener listener) {
        return removeListener(listener);
    }

    protected Task<TResult> removeOnPausedListener(final OnPausedListener<TResult> listener) {
        return removeListener(listener);
    }

    protected Task<TResult> removeOnProgressListener(final OnProgressListener<TResult> listener) {
        return removeListener(listener);
    }

    protected Task<TResult> removeOnSuccessListener(final OnSuccessListener<TResult> listener) {
        return removeListener(listener);
    }

    public abstract boolean resume();

    /**
     * Only the first completion counts; later calls to setException, setResult or cancel are
     * ignored.
     */
    public final void setException(Exception exception) {
        synchronized (lockObject) {
            if (isComplete()) {
                return;
            }
            // A null exception leaves the state unchanged, yet waiters are still woken and
            // continuations still run.
            if (exception != null) {
                if (exception instanceof StorageException) {
                    int errCode = ((StorageException) exception).getErrorCode();
                    // error code 11010 counts as a cancellation rather than a failure
                    currentState.set(errCode == 11010 ? CANCELED : FAILURE);
                } else {
                    currentState.set(FAILURE);
                }
            }
            mException = exception;
            lockObject.notifyAll();
            runContinuations();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lockObject) {
            if (isComplete()) {
                return;
            }
            // The state is set before the result is stored, but both happen under lockObject
            // before any continuation runs.
            currentState.set(SUCCESS);
            finalResult = result;
            lockObject.notifyAll();
            runContinuations();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
