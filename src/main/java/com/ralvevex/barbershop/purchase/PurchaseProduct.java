/*
 * One product line of a purchase request: product id, one purchase line per component, an optional
 * dimension id and an amount. Gson serializes it to JSON, and it travels between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order: product id, sub-product count, each sub-product, a presence flag with the optional
 * dimension id, then amount.
 */
package com.ralvevex.barbershop.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseProduct implements Parcelable {

    @SerializedName("productId")
    private final int productId;

    @SerializedName("components")
    private final ArrayList<PurchaseSubProduct> subProducts;

    /**
     * Null when the line has no dimension; setCart in the builder sets it null when the product
     * has no selected dimension.
     */
    @SerializedName("dimensionId")
    private final Integer dimensionId;

    @SerializedName("amount")
    private final int amount;

    @SuppressWarnings("unused")
    public static final Creator CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    /**
     * The sub-product list is stored as given, not copied, and a null list throws.
     */
    public PurchaseProduct(int productId, ArrayList<PurchaseSubProduct> subProducts, Integer dimensionId, int amount) {
        Intrinsics.checkNotNullParameter(subProducts, "subProducts");
        this.productId = productId;
        this.subProducts = subProducts;
        this.dimensionId = dimensionId;
        this.amount = amount;
    }

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int productId = in.readInt();
            int size = in.readInt();
            ArrayList subProducts = new ArrayList(size);
            // Reads exactly the count that was written ahead of the list. A mismatched count would
            // shift every field read after it.
            while (size != 0) {
                subProducts.add((PurchaseSubProduct) PurchaseSubProduct.CREATOR.createFromParcel(in));
                size--;
            }
            Integer dimensionId = null;
            // Flag 0 means no dimension id follows; any other value means one int follows.
            if (in.readInt() != 0) {
                dimensionId = in.readInt();
            }
            return new PurchaseProduct(productId, subProducts, dimensionId, in.readInt());
        }

        public Object[] newArray(int size) {
            return new PurchaseProduct[size];
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseProduct) {
                PurchaseProduct purchaseProduct = (PurchaseProduct) other;
                if (this.productId == purchaseProduct.productId && Intrinsics.areEqual((Object) this.subProducts, (Object) purchaseProduct.subProducts) && Intrinsics.areEqual((Object) this.dimensionId, (Object) purchaseProduct.dimensionId) && this.amount == purchaseProduct.amount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.productId) * 31;
        ArrayList<PurchaseSubProduct> arrayList = this.subProducts;
        int hashCode2 = (hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
        Integer num = this.dimensionId;
        return ((hashCode2 + (num != null ? num.hashCode() : 0)) * 31) + Integer.hashCode(this.amount);
    }

    public String toString() {
        return "PurchaseProduct(productId=" + this.productId + ", subProducts=" + this.subProducts + ", dimensionId=" + this.dimensionId + ", amount=" + this.amount + ")";
    }

    /**
     * Each sub-product is written with flags 0 as its own three ints, in the same order Creator
     * reads them.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.productId);
        ArrayList<PurchaseSubProduct> arrayList = this.subProducts;
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((PurchaseSubProduct) it.next()).writeToParcel(parcel, 0);
        }
        Integer num = this.dimensionId;
        // The presence flag keeps a null dimension id distinct from an id of 0.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.amount);
    }
}
