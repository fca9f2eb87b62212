// Stand-in for Realm's RealmQuery (io.realm): what where(cls) returns; sort(field, order) then
// findAll().
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm.Store store;
    private final Class<E> clazz;
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        RealmResults.findField(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = order == null ? Sort.ASCENDING : order;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, sortField, sortOrder);
    }
}
