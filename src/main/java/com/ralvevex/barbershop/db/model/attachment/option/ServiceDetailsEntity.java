/*
 * Persists a Component as a Realm object with an int rank, a nullable discount and availability
 * flag, a title, two int counts and RealmLists of media attachments and prices. toRealm creates a
 * managed row and copies the Component's scalars through overloaded a, b and c setters. It then
 * fills both lists via RealmHelper, with RMediaAttachment and PriceEntity as element converters.
 * fromRealm maps the lists back and passes eight values to the Component constructor in a fixed
 * order. Which setter a call reaches depends on the static type of its argument, so changing a
 * Component getter's type can send a value to another field.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.db.model.attachment.PriceEntity;
import com.ralvevex.barbershop.db.model.attachment.RMediaAttachment;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.r1;

import java.util.ArrayList;

public class ServiceDetailsEntity extends RealmObject implements Converter<Component>, r1 {
    private int rank;
    private Integer discount;
    private String title;
    private int minCount;
    private int maxCount;
    private Boolean available;
    private RealmList<RMediaAttachment> extras;
    private RealmList<PriceEntity> prices;

    public ServiceDetailsEntity() {
        // The constructor takes maxCount before minCount, the reverse of the field order, so
        // positional calls must follow that order.
        this(0, null, null, null, null, null, 0, 0);
    }

    public ServiceDetailsEntity(int rank, Boolean available, String title, Integer discount, RealmList<PriceEntity> prices,
                                RealmList<RMediaAttachment> extras, int maxCount, int minCount) {
        this.rank = rank;
        this.available = available;
        this.title = title;
        this.discount = discount;
        this.prices = prices;
        this.extras = extras;
        this.maxCount = maxCount;
        this.minCount = minCount;
    }

    @Override
    public ServiceDetailsEntity toRealm(Realm realm, Component externalModel) {
        ServiceDetailsEntity realmModel = null;
        if (externalModel != null) {
            // Must run inside a Realm write transaction. The free count goes to minCount through
            // b(int), and the not-free count goes to maxCount through c(int).
            realmModel = realm.createObject(ServiceDetailsEntity.class);
            realmModel.a(externalModel.getProductId());
            realmModel.a(externalModel.getIsVisible());
            realmModel.a(externalModel.getProductName());
            realmModel.b(externalModel.getSelectedFreeCount());
            realmModel.c(externalModel.getSelectedNotFreeCount());
            realmModel.a(externalModel.getComponentQuantity());
            RealmHelper.addAllToRealmList(realm, realmModel.b(), externalModel.getPrices(), new PriceEntity());
            RealmHelper.addAllToRealmList(realm, realmModel.f(), externalModel.getFiles(), new RMediaAttachment());
        }
        return realmModel;
    }

    @Override
    public Component fromRealm(RealmObject realmModel) {
        Component component = null;
        ServiceDetailsEntity servicesData = (realmModel instanceof ServiceDetailsEntity ? (ServiceDetailsEntity)realmModel : null);
        if (servicesData != null) {
            // Discount and availability are passed on even when null; only the two lists are
            // required, and a null list throws NullPointerException.
            Integer discount = servicesData.e0();
            RealmList extraList = servicesData.f();
            if (extraList == null) throw new NullPointerException();
            ArrayList files =  RealmHelper.mapAll(extraList, new RMediaAttachment());
            Boolean available = servicesData.k();
            RealmList priceList = servicesData.b();
            if (priceList == null) throw new NullPointerException();
            ArrayList prices =  RealmHelper.mapAll(priceList, new PriceEntity());
            // Constructor order is discount, files, availability, prices, rank, title, then
            // maxCount from m0 and minCount from b0.
            component = new Component(discount, files, available, prices, servicesData.d(), servicesData.u(),
                    servicesData.m0(), servicesData.b0());
        }
        return component;
    }

    public void a(int rank) {
        this.rank = rank;
    }

    @Override
    public int d() {
        return rank;
    }

    public void a(Integer discount) {
        this.discount = discount;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public Integer e0() {
        return discount;
    }

    public void a(String title) {
        this.title = title;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public String u() {
        return title;
    }

    public void b(int minCount) {
        this.minCount = minCount;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int b0() {
        return minCount;
    }

    /**
     * Replaces the price list; the b(int) overload above sets minCount instead.
     */
    public void b(RealmList prices) {
        this.prices = prices;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList<PriceEntity> b() {
        return prices;
    }

    public void c(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int m0() {
        return maxCount;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public RealmList<RMediaAttachment> f() {
        return extras;
    }

    public void a(RealmList extras) {
        this.extras = extras;
    }

    public void a(Boolean available) {
        this.available = available;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public Boolean k() {
        return available;
    }
}
