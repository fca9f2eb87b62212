// Stand-in for Huawei AGConnect cloud database: CloudDBZoneSnapshot, a query's answer.
package com.huawei.agconnect.cloud.database;

import java.util.List;

public class CloudDBZoneSnapshot<T extends CloudDBZoneObject> {
    private final CloudDBZoneObjectList<T> objects;

    CloudDBZoneSnapshot(List<T> objects) {
        this.objects = new CloudDBZoneObjectList<>(objects);
    }

    public CloudDBZoneObjectList<T> getSnapshotObjects() {
        return objects;
    }

    public void release() {
        objects.released = true;
    }
}
