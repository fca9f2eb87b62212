// Stand-in for Realm's RealmConfiguration (io.realm): the in-memory store has nothing to configure,
// so the builder only takes the UI-thread flags the app sets.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        /**
         * Ignored in this stub; Realm given false throws on writes from the UI thread.
         */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
