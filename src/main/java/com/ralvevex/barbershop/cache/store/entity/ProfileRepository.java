/*
 * Keeps CategoryEntity objects in the default Realm without conversion, saving and deleting
 * through RealmHelper. The Realm opened at construction is released by close.
 */
package com.ralvevex.barbershop.cache.store.entity;

import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;

public class ProfileRepository extends Repository<CategoryEntity> {

    private final Realm realm;

    public ProfileRepository() {
        realm = Realm.getDefaultInstance();
    }

    public CategoryEntity getItem() {
        // Returns the first stored CategoryEntity in query order, or null when none is stored.
        return realm.where(CategoryEntity.class).findFirst();
    }

    public void saveItem(CategoryEntity categoryEntity) {
        RealmHelper.saveObject(realm, categoryEntity);
    }

    public void deleteItem(CategoryEntity categoryEntity) {
        // Rows are matched by sortOrder rather than by any other field of the entity passed in.
        RealmHelper.deleteWhereInt(realm, CategoryEntity.class, "sortOrder", categoryEntity.getSortOrder());
    }

    @Override
    public void close() {
        realm.close();
    }
}
