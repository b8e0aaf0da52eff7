/*
 * Stores one Price as a Realm object holding a double, an int and a boolean. toRealm creates a
 * managed row and copies the Price's value, currency id and free flag into it. fromRealm rebuilds
 * a Price from the three accessors. PriceGroupEntity and ServiceDetailsEntity use it as the
 * element converter for their price lists.
 */
package com.ralvevex.barbershop.db.model.attachment;

import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.db.model.Converter;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.n1;

public class PriceEntity extends RealmObject implements Converter<Price>, n1 {
    private double amount;
    private int quantity;
    private boolean discounted;

    public PriceEntity() {
        this(0.0d, 0, false);
    }

    public PriceEntity(double amount, int quantity, boolean discounted) {
        this.amount = amount;
        this.quantity = quantity;
        this.discounted = discounted;
    }

    @Override
    public PriceEntity toRealm(Realm realm, Price externalModel) {
        // A null Price yields null; otherwise createObject needs an open Realm write transaction.
        PriceEntity realmModel = null;
        if (externalModel != null) {
            realmModel = realm.createObject(PriceEntity.class);
            // Each a overload is chosen by its argument's static type, so these three calls fill
            // three different fields.
            realmModel.a(externalModel.getValue());
            realmModel.a(externalModel.getCurrencyId());
            realmModel.a(externalModel.isFree());
        }
        return realmModel;
    }

    @Override
    public Price fromRealm(RealmObject realmModel) {
        // A null or foreign RealmObject gives null instead of a cast failure.
        PriceEntity price = (realmModel instanceof PriceEntity ? (PriceEntity)realmModel : null);
        // mask 8 leaves the fourth argument at its default
        return price != null ? new Price(price.o(), price.s(), price.d0(), false, 8, null) : null;
    }

    public void a(double amount) {
        this.amount = amount;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public double o() {
        return amount;
    }

    public void a(int quantity) {
        this.quantity = quantity;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int s() {
        return quantity;
    }

    public void a(boolean discounted) {
        this.discounted = discounted;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public boolean d0() {
        return discounted;
    }
}
