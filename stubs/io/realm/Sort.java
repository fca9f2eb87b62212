// Stand-in for Realm's Sort (io.realm): the two sort orders.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
