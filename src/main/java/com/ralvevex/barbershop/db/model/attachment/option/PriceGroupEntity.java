/*
 * Maps an AdditionalProduct to and from a Realm object with an int, a label, a nullable Boolean
 * and three RealmLists of prices, media attachments and product variants. toRealm creates a
 * managed row and sets the scalar fields through overloaded a setters. It then fills each list by
 * giving RealmHelper.addAllToRealmList a fresh PriceEntity, RMediaAttachment or
 * RealmProductVariant as the element converter. fromRealm reads the fields back and builds the
 * AdditionalProduct from attachments, active flag, number and label, then sets its prices and
 * dimensions. The same converter prototypes serve both directions, so list elements go through
 * their own entity classes each way.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.db.model.attachment.PriceEntity;
import com.ralvevex.barbershop.db.model.attachment.RMediaAttachment;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.product.additional.AdditionalProduct;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.p1;

import java.util.ArrayList;
import java.util.List;

public class PriceGroupEntity extends RealmObject implements Converter<AdditionalProduct>, p1 {
    private int number;
    private String label;
    private Boolean active;
    private RealmList<PriceEntity> prices;
    private RealmList<RMediaAttachment> extras;
    private RealmList<RealmProductVariant> items;

    public PriceGroupEntity() {
        // The no-arg constructor leaves the Boolean and all three lists null, and fromRealm throws
        // NullPointerException on an instance whose flag or lists are still null.
        this(0, null, null, null, null, null);
    }

    public PriceGroupEntity(int number, String label, Boolean active, RealmList<PriceEntity> prices, RealmList<RMediaAttachment> extras, RealmList<RealmProductVariant> items) {
        this.number = number;
        this.label = label;
        this.active = active;
        this.prices = prices;
        this.extras = extras;
        this.items = items;
    }

    @Override
    public  PriceGroupEntity toRealm(Realm realm, AdditionalProduct externalModel) {
        PriceGroupEntity realmModel = null;
        if (externalModel != null) {
            // createObject must run inside a write transaction; the lists are then filled through
            // this new row's own getters b, f and r.
            realmModel = realm.createObject(PriceGroupEntity.class);
            realmModel.a(externalModel.getProductId());
            realmModel.a(externalModel.getProductName());
            realmModel.a(Boolean.valueOf(externalModel.isVisible()));
            RealmHelper.addAllToRealmList(realm, realmModel.b(), externalModel.getPrices(), new PriceEntity());
            RealmHelper.addAllToRealmList(realm, realmModel.f(), externalModel.getFiles(), new RMediaAttachment());
            RealmHelper.addAllToRealmList(realm, realmModel.r(), externalModel.getDimensions(), new RealmProductVariant());
        }
        return realmModel;
    }

    @Override
    public AdditionalProduct fromRealm(RealmObject realmModel) {
        PriceGroupEntity question = (realmModel instanceof PriceGroupEntity ? (PriceGroupEntity)realmModel : null);
        AdditionalProduct productData = null;
        if (question != null) {
            int number = question.d();
            String label = question.u();
            Boolean active = question.k();
            // A null active flag or a null list aborts the conversion with NullPointerException
            // instead of producing a partial AdditionalProduct; the label may be null and passes
            // through.
            if (active == null) throw new NullPointerException();
            RealmList extraList = question.f();
            if (extraList == null) throw new NullPointerException();
            productData = new AdditionalProduct(RealmHelper.mapAll(extraList, new RMediaAttachment()),
                    active, number, label);
            RealmList priceList = question.b();
            if (priceList == null) throw new NullPointerException();
            // Each price row goes back through PriceEntity.fromRealm, so the list holds Price
            // values; the raw cast lets it reach setPrices.
            ArrayList prices = RealmHelper.mapAll(priceList, new PriceEntity());
            productData.setPrices((List) prices);
            RealmList itemList = question.r();
            if (itemList == null) throw new NullPointerException();
            productData.setDimensions(RealmHelper.mapAll(itemList, new RealmProductVariant()));
        }
        return productData;
    }

    public void a(int number) {
        this.number = number;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int d() {
        return number;
    }

    public void a(RealmList items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList<RealmProductVariant> r() {
        return items;
    }

    public void a(Boolean active) {
        this.active = active;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public Boolean k() {
        return active;
    }

    public void a(String label) {
        this.label = label;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public String u() {
        return label;
    }

    public void b(RealmList extras) {
        this.extras = extras;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList<RMediaAttachment> f() {
        return extras;
    }

    public void c(RealmList prices) {
        this.prices = prices;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList<PriceEntity> b() {
        return prices;
    }
}
