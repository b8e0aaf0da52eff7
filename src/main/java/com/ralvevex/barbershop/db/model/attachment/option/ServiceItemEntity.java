/*
 * Converts a Description to and from a Realm object holding a nullable Long id and two strings.
 * toRealm copies id, text and title into a new managed row. fromRealm reads them back through the
 * accessors in the same field order.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.db.model.Converter;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.t1;

public class ServiceItemEntity extends RealmObject implements Converter<Description>, t1 {
    private Long remoteId;
    private String title;
    private String description;

    public ServiceItemEntity() {
        this(null, null, null);
    }

    public ServiceItemEntity(Long remoteId, String title, String description) {
        this.remoteId = remoteId;
        this.title = title;
        this.description = description;
    }

    @Override
    public ServiceItemEntity toRealm(Realm realm, Description externalModel) {
        ServiceItemEntity realmModel = null;
        if (externalModel != null) {
            realmModel = realm.createObject(ServiceItemEntity.class);
            // The text goes into the title field and the title into the description field.
            // fromRealm passes the title field and then the description field to Description, so
            // the round trip depends on that constructor's argument order.
            realmModel.a(externalModel.getId());
            realmModel.a(externalModel.getText());
            realmModel.b(externalModel.getTitle());
        }
        return realmModel;
    }

    @Override
    public Description fromRealm(RealmObject realmModel) {
        // A null or foreign RealmObject gives null.
        ServiceItemEntity question = (realmModel instanceof ServiceItemEntity ? (ServiceItemEntity)realmModel : null);
        return question != null ? new Description(question.a(), question.e(), question.l0()) : null;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public Long a() {
        return remoteId;
    }

    public void a(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void a(String title) {
        this.title = title;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public String e() {
        return title;
    }

    public void b(String description) {
        this.description = description;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public String l0() {
        return description;
    }
}
