/*
 * Reads, writes and deletes FeedModel items in the default Realm, and each RealmHelper call is
 * given a RealmFeedItem as the converter. The Realm opened at construction is released by close.
 */
package com.ralvevex.barbershop.cache.store.entity;

import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.model.feed.RealmFeedItem;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;

public class BranchRepository extends Repository<FeedModel> {

    private final Realm realm;

    public BranchRepository() {
        realm = Realm.getDefaultInstance();
    }

    public FeedModel getItem() {
        // Maps the first stored RealmFeedItem back to a FeedModel through the converter passed in.
        return RealmHelper.findFirstMapped(realm, RealmFeedItem.class, new RealmFeedItem());
    }

    public void saveItem(FeedModel item) {
        RealmHelper.writeWithConverter(realm, item, new RealmFeedItem());
    }

    public void deleteItem(FeedModel item) {
        // Rows are matched by the item's id field, so the model passed in does not have to be the
        // stored instance.
        RealmHelper.deleteWhereInt(realm, RealmFeedItem.class, "id", item.getId());
    }

    @Override
    public void close() {
        realm.close();
    }
}
