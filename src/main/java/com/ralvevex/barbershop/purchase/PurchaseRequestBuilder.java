/*
 * Fluent builder that fills one PurchaseRequestModel step by step. Every setter writes into that
 * same model and returns this, and build hands back the model itself. setCart turns confirmed cart
 * products into PurchaseProduct lines, with one PurchaseSubProduct per component. As a Parcelable
 * it writes only the wrapped request, so a builder rebuilt from a parcel continues with the same
 * request contents.
 */
package com.ralvevex.barbershop.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.purchase.delivery.PurchaseDelivery;
import com.ralvevex.barbershop.purchase.model2.PurchaseRequestModel;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRequestBuilder implements Parcelable {

    public static final Creator CREATOR = new Creator();

    /**
     * The model every setter mutates. Callers of build or getRequest receive this same object, so
     * later setter calls are visible to them.
     */
    private final PurchaseRequestModel request;

    public int describeContents() {
        return 0;
    }

    /** A builder of a new, empty request. */
    public PurchaseRequestBuilder() {
        this(null, 1, null);
    }

    /**
     * Returns the live model, not a snapshot.
     */
    public final PurchaseRequestModel build() {
        return request;
    }

    public final PurchaseRequestModel getRequest() {
        return this.request;
    }

    public PurchaseRequestBuilder(PurchaseRequestModel request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Restores the builder around a request read by the model's own Creator, mirroring
            // writeToParcel.
            return new PurchaseRequestBuilder((PurchaseRequestModel) PurchaseRequestModel.CREATOR.createFromParcel(in));
        }

        public Object[] newArray(int size) {
            return new PurchaseRequestBuilder[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.request.writeToParcel(parcel, 0);
    }

    // bit 0 of the mask replaces the given request with a new default one
    public PurchaseRequestBuilder(PurchaseRequestModel request, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new PurchaseRequestModel() : request);
    }

    public final PurchaseRequestBuilder setPaymentProviderId(int providerId) {
        this.request.setPaymentProvider(providerId);
        return this;
    }

    public final PurchaseRequestBuilder setDelivery(PurchaseDelivery delivery) {
        Intrinsics.checkNotNullParameter(delivery, "delivery");
        this.request.setDelivery(delivery);
        return this;
    }

    public final PurchaseRequestBuilder setComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.request.setComment(comment);
        return this;
    }

    /**
     * Replaces the request's product list. Each component becomes a line with its not-free count
     * as amount and its free count as numberOfFree, including components with nothing selected.
     * Each product line's amount is the product's selected quantity. Example: quantity 2 and one
     * component chosen as 1 paid plus 1 free give PurchaseProduct(id,
     * [PurchaseSubProduct(componentId, 1, 1)], dimensionId, 2).
     */
    public final PurchaseRequestBuilder setCart(List<? extends Product> confirmedProducts) {
        Intrinsics.checkNotNullParameter(confirmedProducts, "confirmedProducts");
        ArrayList arrayList = new ArrayList();
        for (Product product : confirmedProducts) {
            ArrayList arrayList2 = new ArrayList();
            for (Component component : product.getComponents()) {
                arrayList2.add(new PurchaseSubProduct(component.getProductId(), component.getSelectedNotFreeCount(), component.getSelectedFreeCount()));
            }
            Dimension selectedDimension = product.getSelectedDimension();
            Integer valueOf = selectedDimension != null ? Integer.valueOf(selectedDimension.getId()) : null;
            arrayList.add(new PurchaseProduct(product.getId(), arrayList2, valueOf, product.getSelectedQuantity()));
        }
        this.request.setProducts(arrayList);
        return this;
    }

    public final PurchaseRequestBuilder setCreateAccount(boolean createAccount) {
        this.request.setCreateAsNewClient(createAccount);
        return this;
    }

    public final PurchaseRequestBuilder setPaymentTypeId(int paymentTypeId) {
        this.request.setPaymentType(paymentTypeId);
        return this;
    }

    public final PurchaseRequestBuilder setCouponCode(String couponCode) {
        Intrinsics.checkNotNullParameter(couponCode, "couponCode");
        this.request.setCouponCode(couponCode);
        return this;
    }
}
