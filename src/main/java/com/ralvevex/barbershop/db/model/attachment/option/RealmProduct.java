/*
 * Persists a cart Product as a Realm object and rebuilds it. toRealm creates a managed
 * RealmProduct, copies the Product's scalar values, its selected dimension and eight lists into
 * it. fromRealm reads those values back through the short accessor methods and assembles a new
 * Product. Field names do not match what they hold: sortOrder keeps the product id and rating
 * keeps the discount, so the pairing in toRealm and fromRealm defines each column, not the field
 * name. Nested values go through RealmProductVariant, ServiceDetailsEntity, RMediaAttachment,
 * PriceEntity, ServiceItemEntity and PriceGroupEntity, each passed along with its list as the
 * element converter.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.db.RealmHelper;
import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.db.model.attachment.PriceEntity;
import com.ralvevex.barbershop.db.model.attachment.RMediaAttachment;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.d2;

import java.util.ArrayList;
import java.util.Objects;

public class RealmProduct extends RealmObject implements Converter<Product>, d2 {

    /**
     * Holds the Product id; a() returns it and fromRealm passes it on as the id.
     */
    private int sortOrder;

    /**
     * Holds the Product's number of free components.
     */
    private int minOrder;

    /**
     * Holds the Product discount, restored through j() and setDiscount.
     */
    private float rating;

    /**
     * fromRealm passes this value into the Product constructor slot it labels name.
     */
    private String title;

    /**
     * Holds the Product name; fromRealm requires it to be non-null, so a row saved with a null
     * name throws NullPointerException on read.
     */
    private String description;

    /**
     * Filled from isAnyComponent.
     */
    private boolean visible;

    /**
     * Filled from isAnyDimension and restored through setAnyDimension.
     */
    private boolean featured;

    /**
     * Filled from isDiscountApplied and restored through setDiscountApplied.
     */
    private boolean hasDiscount;

    /**
     * Filled from isWished.
     */
    private boolean archived;

    /**
     * Holds the Product quantity, returned by t().
     */
    private int rank;

    private RealmList<RMediaAttachment> files;

    private RealmList<PriceEntity> prices;

    /**
     * Holds the Product's dimensions, restored through setDimensions.
     */
    private RealmList<RealmProductVariant> variants;

    /**
     * Holds the Product descriptions, exposed by H().
     */
    private RealmList<ServiceItemEntity> details;

    /**
     * Holds getComponents, exposed by i0(), as distinct from the picked components kept in
     * components.
     */
    private RealmList<ServiceDetailsEntity> extraComponents;

    /**
     * Holds getProductsForSet, exposed by U().
     */
    private RealmList<PriceGroupEntity> additionalProducts;

    /**
     * Holds getAdditionalProducts, exposed by y(), so this field and additionalProducts carry each
     * other's names.
     */
    private RealmList<PriceGroupEntity> relatedProducts;

    /**
     * Holds the Product's selected quantity, returned by n().
     */
    private int reviewCount;

    /**
     * Holds the selected dimension; it stays null when the Product had none.
     */
    private RealmProductVariant defaultVariant;

    /**
     * Holds the picked components, exposed by W().
     */
    private RealmList<ServiceDetailsEntity> components;


    /**
     * Realm requires a public no-arg constructor. An unmanaged instance built this way has a null
     * description and null lists, so handing it to fromRealm throws NullPointerException. Here
     * such instances serve only as converters.
     */
    public RealmProduct() {
        this(0, 0, 0, null, null, false, false, false, false, 0, null, null, null, null, null, null, null, 0, null, null);
    }

    public RealmProduct(int sortOrder, int minOrder, float rating, String title, String description, boolean visible, boolean featured, boolean hasDiscount, boolean archived, int rank, RealmList<RMediaAttachment> files, RealmList<PriceEntity> prices, RealmList<RealmProductVariant> variants, RealmList<ServiceItemEntity> details, RealmList<ServiceDetailsEntity> extraComponents, RealmList<PriceGroupEntity> additionalProducts, RealmList<PriceGroupEntity> relatedProducts, int reviewCount, RealmProductVariant defaultVariant, RealmList<ServiceDetailsEntity> components) {
        this.sortOrder = sortOrder;
        this.minOrder = minOrder;
        this.rating = rating;
        this.title = title;
        this.description = description;
        this.visible = visible;
        this.featured = featured;
        this.hasDiscount = hasDiscount;
        this.archived = archived;
        this.rank = rank;
        this.files = files;
        this.prices = prices;
        this.variants = variants;
        this.details = details;
        this.extraComponents = extraComponents;
        this.additionalProducts = additionalProducts;
        this.relatedProducts = relatedProducts;
        this.reviewCount = reviewCount;
        this.defaultVariant = defaultVariant;
        this.components = components;
    }

    @Override
    public RealmProduct toRealm(Realm realm, Product productEntity) {
        if (productEntity == null) {
            return  null;
        }

        RealmProduct product = realm.createObject(RealmProduct.class);
        product.setSortOrder(productEntity.getId());
        product.setMinOrder(productEntity.getNumberOfFreeComponents());
        product.setRating(productEntity.getDiscount());
        // The barcode is stored in title and read back through B().
        product.setTitle(productEntity.getBarcode());
        product.setDescription(productEntity.getName());
        product.setVisible(productEntity.isAnyComponent());
        product.setFeatured(productEntity.isAnyDimension());
        product.setHasDiscount(productEntity.isDiscountApplied());
        product.setArchived(productEntity.isWished());
        product.setRank(productEntity.getQuantity());
        product.setReviewCount(productEntity.getSelectedQuantity());
        // RealmProductVariant.toRealm returns null for a null selected dimension, which leaves
        // defaultVariant empty.
        product.setDefaultVariant(new RealmProductVariant().toRealm(realm, productEntity.getSelectedDimension()));
        // Lists are filled on the managed object's own lists, obtained through its accessors, not
        // on the fields of this converter instance.
        RealmHelper.addAllToRealmList(realm, product.W(), productEntity.getPickedComponents(), new ServiceDetailsEntity());
        RealmHelper.addAllToRealmList(realm, product.f(), productEntity.getFiles(), new RMediaAttachment());
        RealmHelper.addAllToRealmList(realm, product.b(), productEntity.getPrices(), new PriceEntity());
        RealmHelper.addAllToRealmList(realm, product.r(), productEntity.getDimensions(), new RealmProductVariant());
        RealmHelper.addAllToRealmList(realm, product.H(), productEntity.getDescriptions(), new ServiceItemEntity());
        RealmHelper.addAllToRealmList(realm, product.i0(), productEntity.getComponents(), new ServiceDetailsEntity());
        // y() returns the relatedProducts field and U() the additionalProducts field. fromRealm
        // reads them back through the same accessors, so the round trip keeps each list in place.
        RealmHelper.addAllToRealmList(realm, product.y(), productEntity.getAdditionalProducts(), new PriceGroupEntity());
        RealmHelper.addAllToRealmList(realm, product.U(), productEntity.getProductsForSet(), new PriceGroupEntity());
        return product;
    }

    @Override
    public Product fromRealm(RealmObject realmObject) {
        RealmProduct realmProduct = (realmObject instanceof RealmProduct) ? (RealmProduct) realmObject : null;
        if (realmProduct == null) {
            return null;
        }

        // Example: a Product saved with id 7, quantity 3 and selected quantity 2 has sortOrder 7,
        // rank 3 and reviewCount 2, so a(), t() and n() yield 7, 3 and 2 here.
        int id = realmProduct.a();
        int minOrder = realmProduct.w0();
        String name = realmProduct.B();
        String description = Objects.requireNonNull(realmProduct.i());
        boolean visible = realmProduct.G();
        boolean archived = realmProduct.v0();
        int rank = realmProduct.t();
        int reviewCount = realmProduct.n();
        // Each requireNonNull throws NullPointerException at this point if the list is absent,
        // before any element is mapped.
        ArrayList files = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.f()), new RMediaAttachment());
        ArrayList components = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.W()), new ServiceDetailsEntity());
        ArrayList details = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.H()), new ServiceItemEntity());
        ArrayList extraComponents = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.i0()), new ServiceDetailsEntity());
        ArrayList additionalProducts = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.y()), new PriceGroupEntity());
        ArrayList relatedProducts = RealmHelper.mapAll(Objects.requireNonNull(realmProduct.U()), new PriceGroupEntity());
        Product product = new Product(additionalProducts, name, extraComponents, details, files, id, visible, archived, description, minOrder, relatedProducts, rank, null, false, reviewCount, components);
        // Values the constructor does not take are applied after it: discount, the dimension flag,
        // the discount-applied flag, prices, dimensions and the selected dimension.
        product.setDiscount(realmProduct.j());
        product.setAnyDimension(realmProduct.C());
        product.setDiscountApplied(realmProduct.l());
        product.setPrices(RealmHelper.mapAll(Objects.requireNonNull(realmProduct.b()), new PriceEntity()));
        product.setDimensions(RealmHelper.mapAll(Objects.requireNonNull(realmProduct.r()), new RealmProductVariant()));
        RealmProductVariant realmDefaultVariant = realmProduct.N();
        // The stored variant converts itself. A missing default variant gives a null selected
        // dimension.
        product.setSelectedDimension((realmDefaultVariant != null) ? realmDefaultVariant.fromRealm(realmDefaultVariant) : null);
        return product;
    }

    /**
     * toRealm and fromRealm reach the data through these overridden accessors instead of the
     * fields. On a managed Realm object the stored values are read through the accessors, not the
     * Java fields.
     */
    @Override
    public int a() {
        return sortOrder;
    }

    @Override
    public RealmList b() {
        return prices;
    }

    @Override
    public boolean C() {
        return featured;
    }

    @Override
    public String i() {
        return description;
    }

    @Override
    public float j() {
        return rating;
    }

    @Override
    public boolean l() {
        return hasDiscount;
    }

    @Override
    public int n() {
        return reviewCount;
    }

    @Override
    public RealmList r() {
        return variants;
    }

    @Override
    public RealmProductVariant N() {
        return defaultVariant;
    }

    @Override
    public int t() {
        return rank;
    }

    @Override
    public RealmList y() {
        return relatedProducts;
    }

    @Override
    public RealmList U() {
        return additionalProducts;
    }

    @Override
    public RealmList W() {
        return components;
    }

    @Override
    public RealmList i0() {
        return extraComponents;
    }

    @Override
    public RealmList H() {
        return details;
    }

    @Override
    public RealmList f() {
        return files;
    }

    @Override
    public String B() {
        return title;
    }

    @Override
    public int w0() {
        return minOrder;
    }

    @Override
    public boolean G() {
        return visible;
    }

    @Override
    public boolean v0() {
        return archived;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMinOrder(int minOrder) {
        this.minOrder = minOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setFiles(RealmList<RMediaAttachment> files) {
        this.files = files;
    }

    public void setPrices(RealmList<PriceEntity> prices) {
        this.prices = prices;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setVariants(RealmList<RealmProductVariant> variants) {
        this.variants = variants;
    }

    public void setDetails(RealmList<ServiceItemEntity> details) {
        this.details = details;
    }

    public void setExtraComponents(RealmList<ServiceDetailsEntity> extraComponents) {
        this.extraComponents = extraComponents;
    }

    public void setAdditionalProducts(RealmList<PriceGroupEntity> additionalProducts) {
        this.additionalProducts = additionalProducts;
    }

    public void setRelatedProducts(RealmList<PriceGroupEntity> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setDefaultVariant(RealmProductVariant defaultVariant) {
        this.defaultVariant = defaultVariant;
    }

    public void setComponents(RealmList<ServiceDetailsEntity> components) {
        this.components = components;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
}
