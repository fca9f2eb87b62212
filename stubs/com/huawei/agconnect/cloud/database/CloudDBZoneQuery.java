// Stand-in for Huawei AGConnect cloud database: CloudDBZoneQuery, where(type).equalTo(field, value)...
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.List;

public class CloudDBZoneQuery<T extends CloudDBZoneObject> {
    public enum CloudDBZoneQueryPolicy {
        POLICY_QUERY_FROM_CLOUD_ONLY
    }

    final Class<T> type;
    // field name, value pairs; all must match
    final List<Object[]> conditions = new ArrayList<>();

    private CloudDBZoneQuery(Class<T> type) {
        this.type = type;
    }

    public static <T extends CloudDBZoneObject> CloudDBZoneQuery<T> where(Class<T> type) {
        return new CloudDBZoneQuery<>(type);
    }

    /**
     * Only a String form in this stub; AGConnect also offers equalTo for other field types.
     */
    public CloudDBZoneQuery<T> equalTo(String fieldName, String value) {
        conditions.add(new Object[] {fieldName, value});
        return this;
    }
}
