package com.huawei.agconnect.cloud.database;

import java.util.Date;

import org.json.JSONArray;

final class e {
    // Throws a NullPointerException with the given message if the value is null.
    static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        } else {
            return value;
        }
    }

    static void b(String value) {
        if (value.contains("\u0000")) {
            throw new IllegalArgumentException("The string contains illegal character, use the ByteArray type if you intend to send raw bytes.");
        }
    }

    // Maps a field's generic type name to its CloudDB field type.
    static FieldType c(String objectClassName) {
        switch(objectClassName) {
            case "class java.lang.Long":
                return FieldType.OBJECT_FIELD_TYPE_LONG;
            case "class com.huawei.agconnect.cloud.database.Text":
                return FieldType.OBJECT_FIELD_TYPE_TEXT;
            case "class java.lang.Integer":
                return FieldType.OBJECT_FIELD_TYPE_INT;
            case "class java.lang.Boolean":
                return FieldType.OBJECT_FIELD_TYPE_BOOLEAN;
            case "class java.lang.String":
                return FieldType.OBJECT_FIELD_TYPE_STRING;
            case "class java.util.Date":
                return FieldType.OBJECT_FIELD_TYPE_DATE;
            case "class java.lang.Byte":
                return FieldType.OBJECT_FIELD_TYPE_BYTE;
            case "class [B":
                return FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY;
            case "class java.lang.Short":
                return FieldType.OBJECT_FIELD_TYPE_SHORT;
            case "class java.lang.Float":
                return FieldType.OBJECT_FIELD_TYPE_FLOAT;
            case "class java.lang.Double":
                return FieldType.OBJECT_FIELD_TYPE_DOUBLE;
            default:
                return FieldType.OBJECT_FIELD_TYPE_INVALID;
        }
    }

    static boolean a(CharSequence value) {
        return value == null || value.length() == 0;
    }

    static JSONArray a(Date[] dates) {
        JSONArray result = new JSONArray();

        for (Date date : dates) {
            result.put(date.getTime());
        }

        return result;
    }

    static void a(String value) {
        if (value.length() > 200) {
            throw new IllegalArgumentException("String type length cannot be greater than 200.");
        }
    }
}
