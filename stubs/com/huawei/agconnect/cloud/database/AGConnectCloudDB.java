// Stand-in for Huawei AGConnect cloud database: AGConnectCloudDB, here a server replacement keeping the
// stored objects in memory for the running app (a new application context starts an empty store).
package com.huawei.agconnect.cloud.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hmf.tasks.SettableTask;
import com.huawei.hmf.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub keeps objects in a static map in memory, lost when the process ends, unlike the
 * AGConnect Cloud DB, which keeps them on its server.
 */
public class AGConnectCloudDB {
    static final Object LOCK = new Object();
    private static WeakReference<Context> storeOwner = new WeakReference<>(null);
    // "zone/class name" -> primary key -> stored copy
    private static Map<String, Map<Object, CloudDBZoneObject>> store = new HashMap<>();

    private AGConnectCloudDB() {
    }

    /** A different application context than the store's owner starts a fresh, empty store. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (storeOwner.get() != app) {
                storeOwner = new WeakReference<>(app);
                store = new HashMap<>();
            }
        }
    }

    public static AGConnectCloudDB getInstance(AGConnectInstance instance, AGConnectAuth auth) {
        return new AGConnectCloudDB();
    }

    // The records of one object type in one zone; call under LOCK.
    static Map<Object, CloudDBZoneObject> table(String zoneName, Class<?> type) {
        String key = zoneName + "/" + type.getName();
        Map<Object, CloudDBZoneObject> t = store.get(key);
        if (t == null) {
            t = new LinkedHashMap<>();
            store.put(key, t);
        }
        return t;
    }

    // Completes on the main looper, like an answer from the server.
    static <R> Task<R> answerLater(final Answer<R> answer) {
        final SettableTask<R> task = new SettableTask<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                task.setResult(answer.get());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    interface Answer<R> {
        R get() throws Exception;
    }

    /** The store takes any object type, so there is nothing to register. */
    public void createObjectType(ObjectTypeInfo info) throws AGConnectCloudDBException {
    }

    /** The zone is on the server, so it opens only while the device has a network. */
    public Task<CloudDBZone> openCloudDBZone2(final CloudDBZoneConfig config, boolean allowCreate) {
        return answerLater(() -> {
            ConnectivityManager network = (ConnectivityManager) storeOwner.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = network.getActiveNetworkInfo();
            if (active == null || !active.isConnected()) {
                throw new AGConnectCloudDBException("network unavailable");
            }
            return new CloudDBZone(config.zoneName);
        });
    }

    public void closeCloudDBZone(CloudDBZone zone) throws AGConnectCloudDBException {
        zone.closed = true;
    }
}
