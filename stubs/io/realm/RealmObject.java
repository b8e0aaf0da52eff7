/* Stand-in for Realm's RealmObject (see Realm): the base of the stored model classes. */
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return true;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.checkWrite();
        Realm.remove(this);
    }
}
