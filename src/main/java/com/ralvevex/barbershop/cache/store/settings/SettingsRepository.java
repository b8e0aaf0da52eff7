/*
 * Keeps the product cart in the default Realm as a RealmProductList. saveItem removes the first
 * stored list and then writes the converted cart in its own transaction, and getItem maps the
 * first stored list back to a ProductCartStorageModel. The Realm opened at construction is
 * released by close.
 */
package com.ralvevex.barbershop.cache.store.settings;

import com.ralvevex.barbershop.cart.ProductCartStorageModel;
import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.model.attachment.option.RealmProductList;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;

public class SettingsRepository extends Repository<ProductCartStorageModel> {

    private final Realm realm;

    public SettingsRepository() {
        realm = Realm.getDefaultInstance();
    }

    private void clearStored() {
        // Only the first stored list is looked up; when nothing is stored, the null result goes on
        // to deleteObjectIfPresent.
        RealmProductList storedProductList = RealmHelper.findFirst(realm, RealmProductList.class);
        RealmHelper.deleteObjectIfPresent(realm, storedProductList);
    }

    private void storeItem(ProductCartStorageModel item) {
        realm.beginTransaction();
        // Conversion runs inside the transaction, and copyToRealm then copies the converted list
        // into the Realm before the commit makes it readable.
        RealmProductList productList = new RealmProductList().toRealm(realm, item);
        realm.copyToRealm(productList);
        realm.commitTransaction();
    }

    public ProductCartStorageModel getItem() {
        return RealmHelper.findFirstMapped(realm, RealmProductList.class, new RealmProductList());
    }

    public void saveItem(ProductCartStorageModel item) {
        // Clearing comes before storing, so a following getItem reads the new list rather than the
        // one this call replaced.
        clearStored();
        storeItem(item);
    }

    @Override
    public void close() {
        realm.close();
    }
}
