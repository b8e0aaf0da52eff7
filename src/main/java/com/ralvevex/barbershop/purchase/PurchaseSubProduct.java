/*
 * One component line of a purchased product: component id, amount and free amount. Gson sends them
 * under the JSON keys componentId, amount and numberOfFree. In a Parcel they are three ints in
 * that same order, so writeToParcel and Creator.createFromParcel must change together. setCart
 * fills amount with the component's not-free count.
 */
package com.ralvevex.barbershop.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSubProduct implements Parcelable {

    /**
     * Serialized under componentId, not under the field name subProductId.
     */
    @SerializedName("componentId")
    private final int subProductId;

    @SerializedName("amount")
    private final int amount;

    @SerializedName("numberOfFree")
    private final int numberOfFree;

    @SuppressWarnings("unused")
    public static final Creator CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    public PurchaseSubProduct(int subProductId, int amount, int numberOfFree) {
        this.subProductId = subProductId;
        this.amount = amount;
        this.numberOfFree = numberOfFree;
    }

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the three reads map to id, amount and
            // numberOfFree in the order writeToParcel wrote them.
            return new PurchaseSubProduct(in.readInt(), in.readInt(), in.readInt());
        }

        public Object[] newArray(int size) {
            return new PurchaseSubProduct[size];
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseSubProduct) {
                PurchaseSubProduct purchaseSubProduct = (PurchaseSubProduct) other;
                if (this.subProductId == purchaseSubProduct.subProductId && this.amount == purchaseSubProduct.amount && this.numberOfFree == purchaseSubProduct.numberOfFree) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Integer.hashCode(this.subProductId) * 31) + Integer.hashCode(this.amount)) * 31) + Integer.hashCode(this.numberOfFree);
    }

    public String toString() {
        return "PurchaseSubProduct(subProductId=" + this.subProductId + ", amount=" + this.amount + ", numberOfFree=" + this.numberOfFree + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.subProductId);
        parcel.writeInt(this.amount);
        parcel.writeInt(this.numberOfFree);
    }
}
