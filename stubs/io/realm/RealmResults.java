/* Stand-in for Realm's RealmResults (see Realm): the answer of RealmQuery.findAll(). */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        boolean any = !isEmpty();
        for (E e : new ArrayList<>(this)) {
            Realm.remove(e);
        }
        clear();
        return any;
    }
}
