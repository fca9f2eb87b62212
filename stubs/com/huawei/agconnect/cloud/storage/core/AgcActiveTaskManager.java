// Stand-in for Huawei AGConnect cloud storage: AgcActiveTaskManager, the set of storage tasks still running.
package com.huawei.agconnect.cloud.storage.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AgcActiveTaskManager {
    private static final AgcActiveTaskManager INSTANCE = new AgcActiveTaskManager();

    private final Set<StorageTask<?>> active = new CopyOnWriteArraySet<>();

    private AgcActiveTaskManager() {
    }

    public static AgcActiveTaskManager getInstance() {
        return INSTANCE;
    }

    public void register(StorageTask<?> task) {
        active.add(task);
    }

    public void unRegister(StorageTask<?> task) {
        active.remove(task);
    }
}
