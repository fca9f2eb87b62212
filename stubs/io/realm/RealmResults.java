// Stand-in for Realm's RealmResults (io.realm): a live, read-only list of the stored objects of
// one class, sorted by one field (read by reflection) when asked.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm.Store store;
    private final Class<E> clazz;
    private final String sortField;
    private final Sort sortOrder;

    RealmResults(Realm.Store store, Class<E> clazz, String sortField, Sort sortOrder) {
        this.store = store;
        this.clazz = clazz;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /**
     * No thread check here: any thread may read, unlike Realm, which throws IllegalStateException
     * when results are read off the Realm's own thread.
     */
    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return store.snapshot(clazz).size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /** The objects as stored now, sorted (stable; nulls first when ascending). */
    private List<E> current() {
        List<E> list = store.snapshot(clazz);
        if (sortField != null) {
            final Field field = findField(clazz, sortField);
            Comparator<E> byField = new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Object x = read(field, a);
                    Object y = read(field, b);
                    if (x == null || y == null) {
                        return x == y ? 0 : (x == null ? -1 : 1);
                    }
                    return ((Comparable) x).compareTo(y);
                }
            };
            Collections.sort(list, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(byField) : byField);
        }
        return list;
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' not found in " + clazz.getName());
    }

    private static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
