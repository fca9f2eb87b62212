/*
 * Checks that every object in a list reports the same package name and object type name as the
 * first element.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

final class b {
    // Whether all objects in the list share the same package and object type.
    public static boolean a(List<? extends CloudDBZoneObject> objectList) {
        // A null list throws NullPointerException; an empty one counts as uniform and returns true
        // after a warning.
        e.a(objectList, "The object list must not be null.");
        if (objectList.isEmpty()) {
            Log.w("CloudDBZoneObjectUtil", "isSameObjectType:the object list is empty");
            return true;
        } else {
            String packageName = objectList.get(0).getPackageName();
            String objectTypeName = objectList.get(0).getObjectTypeName();
            Iterator<? extends CloudDBZoneObject> iterator = objectList.iterator();

            CloudDBZoneObject object;
            // The first element is compared with itself, which always matches, and false is
            // returned at the first mismatch.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                object = iterator.next();
            } while(packageName.equals(object.getPackageName()) && objectTypeName.equals(object.getObjectTypeName()));

            return false;
        }
    }
}
