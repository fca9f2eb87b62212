// Stand-in for Huawei AGConnect cloud database: CloudDBZone, query/upsert/delete against the in-memory
// store; objects are stored and answered as copies, keyed by their @PrimaryKeys fields.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hmf.tasks.Task;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CloudDBZone {
    private final String zoneName;
    volatile boolean closed;

    CloudDBZone(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * The policy argument is ignored here, and every query reads the in-memory store, whereas the
     * library uses the policy to choose whether to ask the cloud, the local cache or both.
     */
    public <T extends CloudDBZoneObject> Task<CloudDBZoneSnapshot<T>> executeQuery(
            final CloudDBZoneQuery<T> query, CloudDBZoneQuery.CloudDBZoneQueryPolicy policy) {
        return AGConnectCloudDB.answerLater(() -> {
            checkOpen();
            List<T> found = new ArrayList<>();
            synchronized (AGConnectCloudDB.LOCK) {
                for (CloudDBZoneObject stored : AGConnectCloudDB.table(zoneName, query.type).values()) {
                    if (matches(stored, query)) {
                        found.add(query.type.cast(copy(stored)));
                    }
                }
            }
            return new CloudDBZoneSnapshot<>(found);
        });
    }

    /** Inserts a copy of the object, or replaces the stored one with the same primary key; answers 1. */
    public <T extends CloudDBZoneObject> Task<Integer> executeUpsert(final T object) {
        return AGConnectCloudDB.answerLater(() -> {
            checkOpen();
            Object key = primaryKey(object);
            CloudDBZoneObject stored = copy(object);
            synchronized (AGConnectCloudDB.LOCK) {
                AGConnectCloudDB.table(zoneName, object.getClass()).put(key, stored);
            }
            return 1;
        });
    }

    /** Removes the stored object with the object's primary key; answers the number removed (0 or 1). */
    public <T extends CloudDBZoneObject> Task<Integer> executeDelete(final T object) {
        return AGConnectCloudDB.answerLater(() -> {
            checkOpen();
            Object key = primaryKey(object);
            synchronized (AGConnectCloudDB.LOCK) {
                return AGConnectCloudDB.table(zoneName, object.getClass()).remove(key) == null ? 0 : 1;
            }
        });
    }

    private void checkOpen() throws AGConnectCloudDBException {
        if (closed) {
            throw new AGConnectCloudDBException("zone is closed");
        }
    }

    private static boolean matches(CloudDBZoneObject stored, CloudDBZoneQuery<?> query) throws Exception {
        for (Object[] c : query.conditions) {
            if (!Objects.equals(field(stored.getClass(), (String) c[0]).get(stored), c[1])) {
                return false;
            }
        }
        return true;
    }

    private static Object primaryKey(CloudDBZoneObject object) throws Exception {
        if (object == null) {
            throw new AGConnectCloudDBException("object == null");
        }
        PrimaryKeys keys = object.getClass().getAnnotation(PrimaryKeys.class);
        if (keys == null || keys.value().length == 0) {
            throw new AGConnectCloudDBException("no @PrimaryKeys on " + object.getClass().getName());
        }
        List<Object> key = new ArrayList<>();
        for (String name : keys.value()) {
            Object value = field(object.getClass(), name).get(object);
            if (value == null) {
                throw new AGConnectCloudDBException("primary key " + name + " is null");
            }
            key.add(value);
        }
        return key;
    }

    private static Field field(Class<?> type, String name) throws AGConnectCloudDBException {
        for (Class<?> c = type; c != null && c != CloudDBZoneObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new AGConnectCloudDBException("no field " + name + " in " + type.getName());
    }

    // Shallow copy of the instance fields (Dates copied too), through the type's no-argument constructor.
    private static CloudDBZoneObject copy(CloudDBZoneObject source) throws Exception {
        Constructor<? extends CloudDBZoneObject> ctor = source.getClass().getDeclaredConstructor();
        ctor.setAccessible(true);
        CloudDBZoneObject target = ctor.newInstance();
        for (Class<?> c = source.getClass(); c != null && c != CloudDBZoneObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(source);
                f.set(target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
        }
        return target;
    }
}
