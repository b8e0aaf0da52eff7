/*
 * Keeps TimeOfDay objects in the default Realm without conversion, saving and deleting through
 * RealmHelper. The Realm opened at construction is released by close.
 */
package com.ralvevex.barbershop.cache.store.entity;

import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;

public class ServiceRepository extends Repository<TimeOfDay> {

    private final Realm realm;

    public ServiceRepository() {
        realm = Realm.getDefaultInstance();
    }

    public TimeOfDay getItem() {
        // Returns the first stored TimeOfDay, or null when none exists.
        return realm.where(TimeOfDay.class).findFirst();
    }

    public void saveItem(TimeOfDay timeOfDay) {
        RealmHelper.saveObject(realm, timeOfDay);
    }

    public void deleteItem(TimeOfDay timeOfDay) {
        // The object itself is passed for deletion; nothing is matched by field.
        RealmHelper.deleteObjectIfPresent(realm, timeOfDay);
    }

    @Override
    public void close() {
        realm.close();
    }
}
