/*
 * Stores a latitude/longitude pair as a Realm row and converts it to and from the Coordinates
 * model through the Converter interface. fromRealm reads the two values back through the accessors
 * J and p0, which the f2 interface requires. toRealm creates a new managed row with
 * realm.createObject and fills it through the setters. Because createObject is a Realm write,
 * toRealm has to be called inside a write transaction that the caller opens.
 */
package com.ralvevex.barbershop.cache.location;

import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.model2.Coordinates;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.f2;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public class LocationRealm extends RealmObject implements Converter<Coordinates>, f2 {

    private double latitude;
    private double longitude;

    public LocationRealm() {
        // Realm's generated proxy subclass attaches its object context at construction; a plain
        // instance skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Coordinates fromRealm(RealmObject from) {
        // Any argument that isn't a LocationRealm, null included, gives null instead of a cast
        // failure.
        LocationRealm remoteLocation = from instanceof LocationRealm ? (LocationRealm) from : null;
        if (remoteLocation == null) {
            return null;
        }
        return new Coordinates(remoteLocation.J(), remoteLocation.p0());
    }

    @Override
    public RealmObject toRealm(Realm realm, Coordinates item) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        // A null Coordinates creates no row and returns null; a null realm is rejected by
        // throwing.
        return item != null ? makeRealmLocation(realm, item.getLatitude(), item.getLongitude()) : null;
    }

    private LocationRealm makeRealmLocation(Realm realm, double latitude, double longitude) {
        // The row is created managed and then filled, so each setter call writes straight into the
        // open transaction.
        LocationRealm realmLocation = realm.createObject(LocationRealm.class);
        realmLocation.setLatitude(latitude);
        realmLocation.setLongitude(longitude);
        return realmLocation;
    }

    // Latitude accessor required by the generated Realm proxy interface
    @Override
    public double J() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    // Longitude accessor required by the generated Realm proxy interface
    @Override
    public double p0() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
