/*
 * Converts a MediaSize to and from a Realm object holding an int width and height. toRealm creates
 * a managed row inside the caller's write transaction, and fromRealm returns null for a null or
 * foreign object.
 */
package com.ralvevex.barbershop.db.model.media;

import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.media.size.MediaSize;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.h1;

public class DimensionsEntity extends RealmObject implements Converter<MediaSize>, h1 {
    private int width;
    private int height;

    public DimensionsEntity() {
        this(0, 0);
    }

    public DimensionsEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int I() {
        return height;
    }

    @Override
    public int T() {
        return width;
    }

    @Override
    public DimensionsEntity toRealm(Realm realm, MediaSize externalModel) {
        DimensionsEntity realmModel = null;
        if (externalModel != null) {
            realmModel = realm.createObject(DimensionsEntity.class);
            // b sets width and a sets height, and fromRealm passes T (width) and then I (height)
            // to MediaSize, keeping width-then-height order both ways.
            realmModel.b(externalModel.getWidth());
            realmModel.a(externalModel.getHeight());
        }
        return realmModel;
    }

    @Override
    public MediaSize fromRealm(RealmObject realmModel) {
        DimensionsEntity media = (realmModel instanceof DimensionsEntity ? (DimensionsEntity) realmModel : null);
        return media != null ? new MediaSize(media.T(), media.I()) : null;
    }

    public void a(int height) {
        this.height = height;
    }

    public void b(int width) {
        this.width = width;
    }
}
