// Stand-in for Huawei AGConnect cloud database: CloudDBZoneObjectList, the iterator over a query snapshot.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.List;

public class CloudDBZoneObjectList<T extends CloudDBZoneObject> {
    private final List<T> objects;
    private int index;
    boolean released;

    CloudDBZoneObjectList(List<T> objects) {
        this.objects = objects;
    }

    public boolean hasNext() throws AGConnectCloudDBException {
        if (released) {
            throw new AGConnectCloudDBException("snapshot released");
        }
        return index < objects.size();
    }

    public T next() throws AGConnectCloudDBException {
        if (!hasNext()) {
            throw new AGConnectCloudDBException("no more objects");
        }
        return objects.get(index++);
    }
}
