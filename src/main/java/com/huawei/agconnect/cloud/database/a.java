/*
 * Derives CloudDB field metadata from annotations by reflection: default values, primary-key and
 * not-null status, whole-field encryption, and index membership. No state is kept, so every call
 * re-reads the annotations. The calls chain: c(type, field) asks b(type, field), which asks
 * b(type) for the @PrimaryKeys names, so a class without that annotation makes all three throw.
 * Index lookups likewise go through a(type), which parses the @Indexes strings afresh on each
 * call.
 */
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.EntireEncrypted;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.NotNull;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Reads the CloudDB annotations of object types and their fields.
final class a {
    // Default value declared by @DefaultValue, or null if the field has none.
    static DataValue a(Field field) {
        DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
        if (defaultValue == null) {
            return null;
        } else {
            // Resolves the field's declared type through e.c; an Integer field gives "class
            // java.lang.Integer" and so INT. Date, byte-array and unmapped types match no case
            // below, so the result stays null even though the annotation is present.
            FieldType type = e.c(field.getGenericType().toString());
            DataValue dataValue = null;
            switch(type) {
                case OBJECT_FIELD_TYPE_BOOLEAN:
                    dataValue = new DataValue(type, defaultValue.booleanValue());
                    break;
                case OBJECT_FIELD_TYPE_TEXT:
                    // The limit is on character count: 200 passes, 201 throws. A Text field's
                    // default is built with the STRING type, not TEXT.
                    if (defaultValue.textValue().length() > 200) {
                        throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                    }

                    dataValue = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, defaultValue.textValue());
                    break;
                case OBJECT_FIELD_TYPE_STRING:
                    if (defaultValue.stringValue().length() > 200) {
                        throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                    }

                    dataValue = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, defaultValue.stringValue());
                    break;
                case OBJECT_FIELD_TYPE_BYTE:
                    dataValue = new DataValue(type, defaultValue.byteValue());
                    break;
                case OBJECT_FIELD_TYPE_DOUBLE:
                    dataValue = new DataValue(type, defaultValue.doubleValue());
                    break;
                case OBJECT_FIELD_TYPE_FLOAT:
                    dataValue = new DataValue(type, defaultValue.floatValue());
                    break;
                case OBJECT_FIELD_TYPE_INT:
                    dataValue = new DataValue(type, defaultValue.intValue());
                    break;
                case OBJECT_FIELD_TYPE_LONG:
                    dataValue = new DataValue(type, defaultValue.longValue());
                    break;
                case OBJECT_FIELD_TYPE_SHORT:
                    dataValue = new DataValue(type, defaultValue.shortValue());
            }

            return dataValue;
        }
    }

    // Whether the field is one of the primary keys.
    static boolean b(Class<? extends CloudDBZoneObject> objectType, Field field) {
        List<String> primaryKeys = b(objectType);
        return primaryKeys.contains(field.getName());
    }

    // Whether the field is a primary key or marked @NotNull.
    static boolean c(Class<? extends CloudDBZoneObject> objectType, Field field) {
        if (b(objectType, field)) {
            return true;
        } else {
            NotNull notNull = field.getAnnotation(NotNull.class);
            return notNull != null;
        }
    }

    // Whether the field has a @DefaultValue annotation.
    static boolean b(Field field) {
        DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
        return defaultValue != null;
    }

    static List<String> b(Class<? extends CloudDBZoneObject> objectType) {
        PrimaryKeys primaryKeys = objectType.getAnnotation(PrimaryKeys.class);
        if (primaryKeys == null) {
            throw new IllegalArgumentException("The class does not have primary key annotations.");
        } else {
            return Arrays.asList(primaryKeys.value());
        }
    }

    static boolean c(Field field) {
        EntireEncrypted entireEncrypted = field.getAnnotation(EntireEncrypted.class);
        // Both the annotation and its isEncrypted flag must be set; an annotation with the flag
        // false counts as not encrypted.
        return entireEncrypted != null && entireEncrypted.isEncrypted();
    }

    // Index name mapped to its field names, parsed from "name:field1,field2" entries.
    static Map<String, List<String>> a(Class<? extends CloudDBZoneObject> objectType) {
        Indexes indexes = objectType.getAnnotation(Indexes.class);
        Map<String, List<String>> indexMap = new LinkedHashMap<>();
        if (indexes != null) {
            String[] indexValues = indexes.value();

            for (String indexValue : indexValues) {
                // "idx:a,b" maps idx to [a, b], while "idx", "idx:" (split drops the trailing
                // empty part) and "idx:a:b" all throw. Names are not trimmed, so "idx:a, b" yields
                // " b". A repeated index name overwrites the earlier field list but keeps its
                // first position in the LinkedHashMap.
                String[] nameValues = indexValue.split(":");
                if (nameValues.length != 2) {
                    throw new IllegalArgumentException("Illegal indexes annotation value.");
                }

                indexMap.put(nameValues[0], Arrays.asList(nameValues[1].split(",")));
            }
        }

        return indexMap;
    }

    // Names of the indexes that include the field.
    static List<String> a(Class<? extends CloudDBZoneObject> objectType, Field field) {
        // Index names come back in annotation order; a field in no index gives an empty list.
        Map<String, List<String>> indexMap = a(objectType);
        List<String> indexNames = new ArrayList<>();
        Iterator<Map.Entry<String, List<String>>> iterator = indexMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            if (entry.getValue().contains(field.getName())) {
                indexNames.add(entry.getKey());
            }
        }

        return indexNames;
    }
}
