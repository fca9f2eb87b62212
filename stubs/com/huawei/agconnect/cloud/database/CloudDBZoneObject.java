// Stand-in for Huawei AGConnect cloud database: CloudDBZoneObject, the base class of stored object types.
package com.huawei.agconnect.cloud.database;

public class CloudDBZoneObject {
    protected CloudDBZoneObject(Class<? extends CloudDBZoneObject> type) {
    }
}
