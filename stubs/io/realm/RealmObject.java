// Stand-in for Realm's RealmObject (io.realm): an empty base class for stored objects.
package io.realm;

public abstract class RealmObject {
}
