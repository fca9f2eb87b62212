// Stand-in for Huawei AGConnect cloud database: ObjectTypeInfo, the schema handed to createObjectType.
package com.huawei.agconnect.cloud.database;

import java.util.List;

public class ObjectTypeInfo {
    int formatVersion;
    int objectTypeVersion;
    List<Class> objectTypes;

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setObjectTypeVersion(int objectTypeVersion) {
        this.objectTypeVersion = objectTypeVersion;
    }

    public void setObjectTypes(List<Class> objectTypes) {
        this.objectTypes = objectTypes;
    }
}
