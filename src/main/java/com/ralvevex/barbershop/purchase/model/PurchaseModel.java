/*
 * Holds a placed order in final fields. These are its id, price, discount and shipment price, the
 * list of purchased products, the currency, a numeric status, the order date and a delivered time
 * stored as a long. Gson maps the fields by the annotated keys. The Parcelable pair writeToParcel
 * and CREATOR moves the whole record between Android components using one positional layout.
 * equals and hashCode cover all nine fields with matching rules, so the record can serve as a key
 * in hash-based collections.
 */
package com.ralvevex.barbershop.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.Currency;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;

public final class PurchaseModel implements Parcelable {

    @SerializedName("id")
    private final int id;

    @SerializedName("price")
    private final double price;

    @SerializedName("discount")
    private final double discount;

    @SerializedName("shipmentPrice")
    private final double shipmentPrice;

    @SerializedName("products")
    private final ArrayList<PurchaseAppProduct> products;

    @SerializedName("currency")
    private final Currency currency;

    @SerializedName("status")
    private final int status;

    @SerializedName("orderedDate")
    private final LocalDateTime orderedDate;

    @SerializedName("deliveredTime")
    private final long deliveredTime;

    public final Currency getCurrency() {
        return this.currency;
    }

    public final int getId() {
        return this.id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public PurchaseModel(int id, double price, double discount, double shipmentPrice, ArrayList<PurchaseAppProduct> products, Currency currency, int status, LocalDateTime orderedDate, long deliveredTime) {
        // Only the three reference arguments are null-checked; the numeric fields accept any
        // value, including negatives and NaN.
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(orderedDate, "orderedDate");
        this.id = id;
        this.price = price;
        this.discount = discount;
        this.shipmentPrice = shipmentPrice;
        this.products = products;
        this.currency = currency;
        this.status = status;
        this.orderedDate = orderedDate;
        this.deliveredTime = deliveredTime;
    }

    public final LocalDateTime getOrderedDate() {
        return this.orderedDate;
    }

    public final double getPrice() {
        return this.price;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record, in
     * its equals and hashCode, and in later parcels.
     */
    public final ArrayList<PurchaseAppProduct> getProducts() {
        return this.products;
    }

    public final double getShipmentPrice() {
        return this.shipmentPrice;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeDouble(this.price);
        parcel.writeDouble(this.discount);
        parcel.writeDouble(this.shipmentPrice);
        Collection products = this.products;
        // The element count goes first so CREATOR knows how many products to read back; an empty
        // list writes just 0.
        parcel.writeInt(products.size());
        Iterator iterator = products.iterator();

        while(iterator.hasNext()) {
            PurchaseAppProduct product =  (PurchaseAppProduct) iterator.next();
            product.writeToParcel(parcel, 0);
        }

        this.currency.writeToParcel(parcel, 0);
        parcel.writeInt(this.status);
        // orderedDate is written with Java serialization through writeSerializable and read back
        // with readSerializable, unlike the primitive fields around it.
        parcel.writeSerializable(this.orderedDate);
        parcel.writeLong(this.deliveredTime);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PurchaseModel) {
                PurchaseModel other = (PurchaseModel)o;
                // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0
                // differ, which matches the Double.hashCode used in hashCode.
                if (this.id == other.id && Double.compare(this.price, other.price) == 0 && Double.compare(this.discount, other.discount) == 0 && Double.compare(this.shipmentPrice, other.shipmentPrice) == 0 && Intrinsics.areEqual(this.products, other.products) && Intrinsics.areEqual(this.currency, other.currency) && this.status == other.status && Intrinsics.areEqual(this.orderedDate, other.orderedDate) && this.deliveredTime == other.deliveredTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Uses the same 31-multiplier fold as the other models, taken over all nine fields in
        // declaration order; for example with an id hash of 1 and every other hash 0, this line
        // yields 1*31*31*31*31 = 923521 before the later fields are folded in.
        int result = (((Integer.hashCode(this.id) * 31 + Double.hashCode(this.price)) * 31 + Double.hashCode(this.discount)) * 31 + Double.hashCode(this.shipmentPrice)) * 31;
        ArrayList<PurchaseAppProduct> products = this.products;
        result = (result + (products != null ? products.hashCode() : 0)) * 31;
        Currency currency = this.currency;
        result = ((result + (currency != null ? currency.hashCode() : 0)) * 31 + Integer.hashCode(this.status)) * 31;
        LocalDateTime orderedDate = this.orderedDate;
        return (result + (orderedDate != null ? orderedDate.hashCode() : 0)) * 31 + Long.hashCode(this.deliveredTime);
    }

    public String toString() {
        return "PurchaseModel(id=" + this.id + ", price=" + this.price + ", discount=" + this.discount + ", shipmentPrice=" + this.shipmentPrice + ", products=" + this.products + ", currency=" + this.currency + ", status=" + this.status + ", orderedDate=" + this.orderedDate + ", deliveredTime=" + this.deliveredTime + ")";
    }

    public static final Creator CREATOR = (Creator) (new Creator() {
        public final PurchaseModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int id = in.readInt();
            double price = in.readDouble();
            double discount = in.readDouble();
            double shipmentPrice = in.readDouble();
            int size = in.readInt();
            // Sizes the list from the written count; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            ArrayList<PurchaseAppProduct> products = new ArrayList<>(size);

            // Counts size down to zero, calling PurchaseAppProduct's creator once per written
            // element so the read position lands on the currency data next.
            while(size != 0) {
                products.add((PurchaseAppProduct) PurchaseAppProduct.CREATOR.createFromParcel(in));
                --size;
            }

            Currency currency = (Currency)Currency.CREATOR.createFromParcel(in);
            int status = in.readInt();
            // The cast expects the serialized object to be a Joda LocalDateTime; any other type
            // raises ClassCastException here.
            LocalDateTime orderedDate = (LocalDateTime)in.readSerializable();
            long deliveredTime = in.readLong();
            return new PurchaseModel(id, price, discount, shipmentPrice, products, currency, status, orderedDate, deliveredTime);
        }

        public final PurchaseModel[] newArray(int size) {
            return new PurchaseModel[size];
        }
    });
}
