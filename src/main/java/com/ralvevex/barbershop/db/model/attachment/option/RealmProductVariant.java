/*
 * Persists a cart Dimension as a RealmProductVariant and rebuilds it. toRealm creates a managed
 * row, copies the id, price, quantity, availability and discount, then fills the prices and
 * options lists through PriceEntity and RealmProductOption. fromRealm reads the same values
 * through the accessors and passes them to the Dimension constructor. RealmProduct uses this class
 * both for its list of dimensions and for its single selected dimension.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.db.model.attachment.PriceEntity;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.v1;

import java.util.ArrayList;
import java.util.Objects;

public class RealmProductVariant extends RealmObject implements Converter<Dimension>, v1 {

    /**
     * Holds the Dimension quantity, which fromRealm reads back as remain.
     */
    private int quantity;

    /**
     * A boxed Boolean that can be null. fromRealm unboxes it into a primitive, so a null value
     * throws NullPointerException there.
     */
    private Boolean available;

    /**
     * Holds the Dimension id, returned by a(), despite the field name.
     */
    private int position;

    private float price;

    /**
     * An int, unlike the float rating that RealmProduct uses for its discount.
     */
    private int discount;

    private RealmList<PriceEntity> prices;

    private RealmList<RealmProductOption> options;


    /**
     * This is Realm's required no-arg constructor. It leaves available null and both lists null on
     * unmanaged instances.
     */
    public RealmProductVariant() {
        this(0, null, 0, 0, 0, null, null);
    }

    public RealmProductVariant(int quantity, Boolean available, int position, float price, int discount, RealmList<PriceEntity> prices, RealmList<RealmProductOption> options) {
        this.quantity = quantity;
        this.available = available;
        this.position = position;
        this.price = price;
        this.discount = discount;
        this.prices = prices;
        this.options = options;
    }

    @Override
    public RealmProductVariant toRealm(Realm realm, Dimension dimension) {
        if (dimension == null) {
            return  null;
        }

        RealmProductVariant newProductVariant = realm.createObject(RealmProductVariant.class);
        newProductVariant.setPosition(dimension.getId());
        newProductVariant.setPrice(dimension.getPrice());
        newProductVariant.setQuantity(dimension.getQuantity());
        newProductVariant.setAvailable(dimension.isAvailable());
        newProductVariant.setDiscount(dimension.getDiscount());
        // Both lists are filled on the managed object's own lists, after the scalar setters.
        RealmHelper.addAllToRealmList(realm, newProductVariant.b(), dimension.getPrices(), new PriceEntity());
        RealmHelper.addAllToRealmList(realm, newProductVariant.F(), dimension.getOptions(), new RealmProductOption());
        return newProductVariant;
    }

    @Override
    public Dimension fromRealm(RealmObject realmObject) {
        // Returns null for a null argument or any other RealmObject type.
        RealmProductVariant realmProductVariant = (realmObject instanceof RealmProductVariant) ? (RealmProductVariant) realmObject : null;
        if (realmProductVariant == null) {
            return null;
        }

        // Example: a Dimension with id 4, quantity 10 and discount 15 is stored as position 4,
        // quantity 10, discount 15, and comes back with id 4, remain 10, discount 15.
        int id = realmProductVariant.a();
        float price = realmProductVariant.j();
        int remain = realmProductVariant.t();
        // Unboxes the stored Boolean; this throws NullPointerException when available was never
        // set.
        boolean available = realmProductVariant.l();
        int discount = realmProductVariant.n();
        ArrayList prices = RealmHelper.mapAll(Objects.requireNonNull(realmProductVariant.b()), new PriceEntity());
        ArrayList options = RealmHelper.mapAll(Objects.requireNonNull(realmProductVariant.F()), new RealmProductOption());
        // options and prices are raw ArrayLists, so swapping them here would still compile. Keep
        // this argument order in step with the Dimension constructor.
        return new Dimension(price, id, available, options, prices, remain, discount);
    }

    @Override
    public int a() {
        return position;
    }

    @Override
    public RealmList b() {
        return prices;
    }

    @Override
    public int t() {
        return quantity;
    }

    @Override
    public float j() {
        return price;
    }

    @Override
    public int n() {
        return discount;
    }

    @Override
    public Boolean l() {
        return available;
    }

    @Override
    public RealmList F() {
        return options;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPrices(RealmList<PriceEntity> prices) {
        this.prices = prices;
    }

    public void setOptions(RealmList<RealmProductOption> options) {
        this.options = options;
    }
}
