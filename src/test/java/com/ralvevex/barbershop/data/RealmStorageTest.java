/*
 * Checks the local Realm store that the cache repositories write to. One test saves settings twice
 * through ItemRepository and reads them from a reopened repository. The other test stores times of
 * day directly and deletes them through RealmHelper.
 */
package com.ralvevex.barbershop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ralvevex.barbershop.cache.store.item.ItemRepository;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.db.model.settings.SettingEntity;
import com.ralvevex.barbershop.model.app.Language;
import com.ralvevex.barbershop.profile.AccountSettings;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevex.barbershop.AppTestRunner;

/** The local store: what the cache repositories write through RealmHelper is kept and found again. */
@RunWith(AppTestRunner.class)
public class RealmStorageTest {

    @Before
    public void emptyStore() {
        // Empties the default Realm before each test; deleteAll must run inside a transaction, so
        // every count below starts from zero.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    @Test
    public void settingsRepositoryKeepsOnlyTheLastSavedSettings() {
        ItemRepository repository = new ItemRepository();
        assertNull(repository.getItem());
        repository.saveItem(new AccountSettings(true, Language.GERMAN, 2));
        repository.saveItem(new AccountSettings(false, Language.FRENCH, 3));
        repository.close();

        // A repository opened after the first was closed must return the second save, and the
        // count of one shows that the save replaced the row instead of adding one.
        ItemRepository reopened = new ItemRepository();
        assertEquals(new AccountSettings(false, Language.FRENCH, 3), reopened.getItem());
        assertEquals(1, Realm.getDefaultInstance().where(SettingEntity.class).count());
    }

    @Test
    public void queriesMatchFieldValuesAndDeletesNeedATransaction() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Realm throws IllegalStateException for a write outside a transaction, so reaching
            // fail means the write was let through.
            realm.createObject(TimeOfDay.class);
            fail("created outside a transaction");
        } catch (IllegalStateException expected) {
        }
        realm.beginTransaction();
        realm.copyToRealm(new TimeOfDay(9, 30));
        realm.copyToRealm(new TimeOfDay(18, 0));
        realm.commitTransaction();
        assertEquals(18, realm.where(TimeOfDay.class).equalTo("minutes", 0).findFirst().getHours());

        // Removes the 9:30 entry by its hours field, which leaves only 18:00.
        RealmHelper.deleteWhereInt(realm, TimeOfDay.class, "hours", 9);
        assertEquals(1, realm.where(TimeOfDay.class).count());
        TimeOfDay unstored = new TimeOfDay(7, 0);
        // This object was never copied into Realm, so it stays unmanaged and the stored count
        // stays at one.
        RealmHelper.deleteObjectIfPresent(realm, unstored);
        assertFalse(unstored.isManaged());
        assertEquals(1, realm.where(TimeOfDay.class).count());
    }
}
