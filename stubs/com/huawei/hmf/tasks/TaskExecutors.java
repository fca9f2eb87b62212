// Stand-in for Huawei AGConnect hmf-tasks: TaskExecutors, whose uiThread() executor posts to the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor UI_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler per call, so it always targets the current main looper.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private TaskExecutors() {
    }

    public static Executor uiThread() {
        return UI_THREAD;
    }
}
