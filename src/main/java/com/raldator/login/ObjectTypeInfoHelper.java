/*
 * Builds the schema description that the Cloud DB library needs, with UserInfo as the only object
 * type, under format version 2 and object type version 5.
 */
package com.raldator.login;

import com.huawei.agconnect.cloud.database.ObjectTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ObjectTypeInfoHelper {
    private static final int FORMAT_VERSION = 2;
    private static final int OBJECT_TYPE_VERSION = 5;

    /**
     * getObjectTypeInfo
     * <p>
     * 定义数据类型
     *
     * @return ObjectTypeInfo
     */
    public static ObjectTypeInfo getObjectTypeInfo() {
        ObjectTypeInfo objectTypeInfo = new ObjectTypeInfo();
        objectTypeInfo.setFormatVersion(FORMAT_VERSION);
        objectTypeInfo.setObjectTypeVersion(OBJECT_TYPE_VERSION);
        List<Class> list = new ArrayList<>();
        // Any other stored class must be added to this list to become part of the schema.
        Collections.addAll(list, UserInfo.class);
        objectTypeInfo.setObjectTypes(list);
        return objectTypeInfo;
    }
}
