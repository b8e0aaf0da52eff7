package com.ralvevex.barbershop.db.model;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Maps an app model to its Realm-stored entity and back. toRealm creates managed objects, so it
 * runs inside a write transaction; a null model gives null.
 */
public interface Converter<T> {
    RealmObject toRealm(Realm realm, T model);

    T fromRealm(RealmObject realmObject);
}
