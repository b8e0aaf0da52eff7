/*
 * Stores a cart as one Realm object holding a list of RealmProduct rows. It converts between that
 * object and ProductCartStorageModel, with RealmProduct doing the per-product conversion in both
 * directions.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.cart.ProductCartStorageModel;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.b2;

import java.util.Objects;

public class RealmProductList extends RealmObject implements Converter<ProductCartStorageModel>, b2 {

    private RealmList<RealmProduct> products;

    /**
     * This is Realm's required no-arg constructor. The list stays null on unmanaged instances, so
     * fromRealm on one of those fails requireNonNull.
     */
    public RealmProductList() {
        this(null);
    }

    public RealmProductList(RealmList<RealmProduct> products) {
        this.products = products;
    }

    @Override
    public ProductCartStorageModel fromRealm(RealmObject realmObject) {
        // Returns null for a null argument or any other RealmObject type.
        RealmProductList cartStorageModel = (realmObject instanceof RealmProductList) ? (RealmProductList) realmObject : null;
        if (cartStorageModel == null) {
            return null;
        }

        return new ProductCartStorageModel(RealmHelper.mapAll(Objects.requireNonNull(cartStorageModel.z()), new RealmProduct()));
    }

    @Override
    public RealmProductList toRealm(Realm realm, ProductCartStorageModel productCartStorageModel) {
        if (productCartStorageModel == null) {
            return null;
        }

        RealmProductList realmProductList = realm.createObject(RealmProductList.class);
        // The product models are written into the managed object's own list, which z() returns
        // after createObject.
        RealmHelper.addAllToRealmList(realm, realmProductList.z(), productCartStorageModel.getProductModels(), new RealmProduct());
        return realmProductList;
    }

    @Override
    public RealmList z() {
        return products;
    }

    public void setProducts(RealmList<RealmProduct> products) {
        this.products = products;
    }
}
