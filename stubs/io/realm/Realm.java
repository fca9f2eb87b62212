// Stand-in for Realm (io.realm): an in-memory object store kept for the running process
// (no files, no native code); only the members the app calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    /** The objects of the process, by class, in creation order; replaced by init() for a new app. */
    private static Store sStore = new Store();
    /** The application context the store belongs to. */
    private static Context sStoreContext;

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sStoreContext != app) {
            sStore = new Store();
            sStoreContext = app;
        }
    }

    /**
     * This stub ignores the configuration; Realm applies it to getDefaultInstance.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static synchronized Realm getDefaultInstance() {
        return new Realm(sStore);
    }

    /** Writes go straight to the in-memory store, so a transaction has nothing to hold. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * This stub creates objects outside a transaction, unlike Realm, which throws
     * IllegalStateException there.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            java.lang.reflect.Constructor<E> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            object = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        store.add(clazz, object);
        return object;
    }

    /** The store stays with the process, so an instance holds nothing to release. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** The stored objects, shared by the Realm instances, queries and results made from it. */
    static final class Store {
        private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();

        synchronized void add(Class<?> clazz, RealmObject object) {
            List<RealmObject> list = objects.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                objects.put(clazz, list);
            }
            list.add(object);
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> snapshot(Class<E> clazz) {
            List<RealmObject> list = objects.get(clazz);
            return list == null ? new ArrayList<E>() : new ArrayList<>((List<E>) list);
        }
    }
}
