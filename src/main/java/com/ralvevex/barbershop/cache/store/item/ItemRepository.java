/*
 * Keeps account settings in the default Realm as SettingEntity rows, with SettingEntity acting as
 * the converter for reads and writes. The Realm opened at construction is released by close.
 */
package com.ralvevex.barbershop.cache.store.item;

import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.settings.SettingEntity;
import com.ralvevex.barbershop.profile.AccountSettings;

import io.realm.Realm;

public class ItemRepository extends Repository<AccountSettings> {

    private final Realm realm;

    public ItemRepository() {
        realm = Realm.getDefaultInstance();
    }

    public AccountSettings getItem() {
        return RealmHelper.findFirstMapped(realm, SettingEntity.class, new SettingEntity());
    }

    public void saveItem(AccountSettings item) {
        // Stored settings rows are cleared before the new write, so getItem, which reads the first
        // row, sees the newest save.
        RealmHelper.deleteAllOfClass(realm, SettingEntity.class);
        RealmHelper.writeWithConverter(realm, item, new SettingEntity());
    }

    @Override
    public void close() {
        realm.close();
    }
}
