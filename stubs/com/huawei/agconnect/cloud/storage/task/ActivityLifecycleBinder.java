// Stand-in for Huawei AGConnect cloud storage: ActivityLifecycleBinder, which cancels a task callback when
// the activity it was added with is destroyed.
package com.huawei.agconnect.cloud.storage.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hmf.tasks.ExecuteResult;

public final class ActivityLifecycleBinder {
    private ActivityLifecycleBinder() {
    }

    public static void bind(final Activity activity, final ExecuteResult<?> callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (activity.isDestroyed()) {
            callback.cancel();
            return;
        }
        final Application app = activity.getApplication();
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    callback.cancel();
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
