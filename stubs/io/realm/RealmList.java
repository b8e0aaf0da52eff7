/* Stand-in for Realm's RealmList (see Realm): a list held by a model object; managed with its owner. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    transient Realm realm;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E e : objects) {
            add(e);
        }
    }

    public boolean isManaged() {
        return realm != null;
    }
}
