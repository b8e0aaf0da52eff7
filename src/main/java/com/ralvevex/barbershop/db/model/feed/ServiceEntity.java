/*
 * Converts an EditFeedModel to and from a Realm object with an int, a name and a RealmList of
 * RMediaFile entries. toRealm creates a managed row, writes the model's id and text through the
 * overloaded a setters, and fills the list via RealmHelper with RMediaFile as the element
 * converter. fromRealm maps the list back and builds an EditFeedModel from the int, the name and
 * the list.
 */
package com.ralvevex.barbershop.db.model.feed;

import com.ralvevex.barbershop.db.model.media.RMediaFile;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.z0;

import java.util.List;

public class ServiceEntity extends RealmObject implements Converter<EditFeedModel>, z0 {
    private int duration;
    /**
     * Holds the model's attachments as RMediaFile rows; h returns this list untyped.
     */
    private RealmList<RMediaFile> prices;
    private String name;

    public ServiceEntity() {
        this(0, null, null);
    }

    public ServiceEntity(int duration, String name, RealmList<RMediaFile> prices) {
        this.duration = duration;
        this.name = name;
        this.prices = prices;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int a() {
        return duration;
    }

    @Override
    public String e() {
        return name;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList h() {
        return prices;
    }

    @Override
    public ServiceEntity toRealm(Realm realm, EditFeedModel editFeedModel) {
        ServiceEntity rValue = null;
        if (editFeedModel != null) {
            // Needs a Realm write transaction, as createObject requires.
            rValue = realm.createObject(ServiceEntity.class);
            rValue.a(editFeedModel.getId());
            rValue.a(editFeedModel.getText());
            RealmHelper.addAllToRealmList(realm, rValue.h(), editFeedModel.getAttachments(), new RMediaFile());
        }
        return rValue;
    }

    @Override
    public EditFeedModel fromRealm(RealmObject realmObject) {
        ServiceEntity entity = (realmObject instanceof ServiceEntity ? (ServiceEntity) realmObject : null);
        EditFeedModel rValue = null;
        if (entity != null) {
            int duration = entity.a();
            String name = entity.e();
            RealmList gallery = entity.h();
            // A null attachment list throws NullPointerException, so an instance built by the
            // no-arg constructor cannot be converted; mapAllToList returns the mapped media as a
            // List.
            if (gallery == null) throw new NullPointerException();
            List galleryList = RealmHelper.mapAllToList(gallery, new RMediaFile());
            // mask 44 leaves the third, fourth and sixth arguments at their defaults
            rValue = new EditFeedModel(duration, name, null, null, galleryList, null, 44, null);
        }
        return rValue;
    }

    public void a(int duration) {
        this.duration = duration;
    }

    public void a(RealmList prices) {
        this.prices = prices;
    }

    public void a(String name) {
        this.name = name;
    }
}
