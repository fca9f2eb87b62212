package com.huawei.agconnect.cloud.database;

// A query type that has a name.
interface d {
    /**
     * The name that the query sets in c are matched against.
     */
    String a();
}
