package com.ralvevex.barbershop.cache.store.entity;

import com.ralvevex.barbershop.cache.store.Repository;
import com.ralvevex.barbershop.db.model.feed.ServiceEntity;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;

public class MasterRepository extends Repository<EditFeedModel> {

    private final Realm realm;

    public MasterRepository() {
        // The Realm instance opened here stays open until close(), so each repository must be
        // closed.
        realm = Realm.getDefaultInstance();
    }

    public EditFeedModel getItem() {
        // Only the first stored ServiceEntity is mapped; any further rows are ignored.
        return RealmHelper.findFirstMapped(realm, ServiceEntity.class, new ServiceEntity());
    }

    public void saveItem(EditFeedModel item) {
        RealmHelper.writeWithConverter(realm, item, new ServiceEntity());
    }

    public void deleteItem(EditFeedModel item) {
        // Deletion matches on the "duration" field (where toRealm keeps the id), so the passed item need not be a managed object.
        RealmHelper.deleteWhereInt(realm, ServiceEntity.class, "duration", item.getId());
    }

    @Override
    public void close() {
        realm.close();
    }
}
