/*
 * Records how a purchase is delivered: the chosen DeliveryType, optional contact details, an
 * optional AccountAddress and an optional shipment provider id, with Gson mapping the annotated
 * keys. Unlike DeliveryInfo it can be changed through setters. Only deliveryType is held non-null,
 * by both the constructor and its setter. The no-argument constructor goes through the mask
 * constructor with every bit set, so a fresh instance is store pickup with nothing else filled in.
 * writeToParcel and CREATOR share one positional layout in which each nullable part is flagged
 * before its data.
 */
package com.ralvevex.barbershop.purchase.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.profile.AccountAddress;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDelivery implements Parcelable {

    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    @SerializedName("type")
    private DeliveryType deliveryType;

    @SerializedName("address")
    private AccountAddress address;

    @SerializedName("shipmentProviderId")
    private Integer shipmentProviderId;

    public PurchaseDelivery() {
        // Mask 15 is binary 1111, setting bits 1, 2, 4 and 8, so every argument is replaced by its
        // default and the values passed here are ignored.
        this(null, DeliveryType.PICK_FROM_STORE, null, null, 15, null);
    }

    public PurchaseDelivery(DeliveryInfo deliveryInfo, DeliveryType deliveryType, AccountAddress address, Integer shipmentProviderId) {
        Intrinsics.checkNotNullParameter(deliveryType, "deliveryType");
        this.deliveryInfo = deliveryInfo;
        this.deliveryType = deliveryType;
        this.address = address;
        this.shipmentProviderId = shipmentProviderId;
    }

    public final DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public final DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public final AccountAddress getAddress() {
        return address;
    }

    public final Integer getShipmentProviderId() {
        return shipmentProviderId;
    }

    public final void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public final void setDeliveryType(DeliveryType deliveryType) {
        // Rejects null, keeping deliveryType non-null so writeToParcel can call name() on it.
        Intrinsics.checkNotNullParameter(deliveryType, "<set-?>");
        this.deliveryType = deliveryType;
    }

    public final void setAddress(AccountAddress address) {
        this.address = address;
    }

    public final void setShipmentProviderId(Integer shipmentProviderId) {
        this.shipmentProviderId = shipmentProviderId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        if (this.deliveryInfo != null) {
            parcel.writeInt(1);
            // DeliveryInfo writes its own four strings inline here, so they sit between the flag
            // and the delivery type name in the parcel.
            this.deliveryInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The enum travels as its constant name, not its Gson string, and CREATOR turns it back
        // with DeliveryType.valueOf, which throws for a name that matches no constant.
        parcel.writeString(this.deliveryType.name());
        if (this.address != null) {
            parcel.writeInt(1);
            this.address.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.shipmentProviderId != null) {
            parcel.writeInt(1);
            // Unboxed to an int only after the null check above, so the value always follows its 1
            // flag.
            parcel.writeInt(this.shipmentProviderId);
        } else {
            parcel.writeInt(0);
        }

    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PurchaseDelivery) {
                PurchaseDelivery other = (PurchaseDelivery)o;
                if (Intrinsics.areEqual(this.deliveryInfo, other.deliveryInfo) && Intrinsics.areEqual(this.deliveryType, other.deliveryType) && Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.shipmentProviderId, other.shipmentProviderId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        DeliveryInfo deliveryInfo = this.deliveryInfo;
        int result = (deliveryInfo != null ? deliveryInfo.hashCode() : 0) * 31;
        DeliveryType deliveryType = this.deliveryType;
        // Enum hashCode is identity-based in Java, so this hash can differ between process runs
        // even for equal values.
        result = (result + (deliveryType != null ? deliveryType.hashCode() : 0)) * 31;
        AccountAddress address = this.address;
        result = (result + (address != null ? address.hashCode() : 0)) * 31;
        Integer shipmentProviderId = this.shipmentProviderId;
        return result + (shipmentProviderId != null ? shipmentProviderId.hashCode() : 0);
    }

    public String toString() {
        return "PurchaseDelivery(deliveryInfo=" + this.deliveryInfo + ", deliveryType=" + this.deliveryType + ", address=" + this.address + ", shipmentProviderId=" + this.shipmentProviderId + ")";
    }

    // Applies the default value to every argument whose bit is set in the mask
    public PurchaseDelivery(DeliveryInfo deliveryInfo, DeliveryType deliveryType, AccountAddress address, Integer shipmentProviderId, int mask, DefaultConstructorMarker marker) {
        // For example mask 2 replaces only deliveryType with PICK_FROM_STORE and keeps the three
        // other passed values.
        this((mask & 1) != 0 ? null : deliveryInfo,
                (mask & 2) != 0 ? DeliveryType.PICK_FROM_STORE : deliveryType,
                (mask & 4) != 0 ? null : address,
                (mask & 8) != 0 ? null : shipmentProviderId);
    }

    public static final Creator CREATOR = (Creator) (new Creator() {
        public final PurchaseDelivery createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            DeliveryInfo deliveryInfo = null;
            AccountAddress address = null;
            // Each readInt here consumes a presence flag written by writeToParcel; any non-zero
            // flag means the value follows, so skipping or reordering a read would shift every
            // later field.
            if (in.readInt() != 0) {
                deliveryInfo = (DeliveryInfo) DeliveryInfo.CREATOR.createFromParcel(in);
            }

            DeliveryType deliveryType = DeliveryType.valueOf(in.readString());
            if (in.readInt() != 0) {
                address = (AccountAddress) AccountAddress.CREATOR.createFromParcel(in);
            }

            Integer shipmentProviderId = null;
            if (in.readInt() != 0) {
                shipmentProviderId = in.readInt();
            }

            return new PurchaseDelivery(deliveryInfo, deliveryType, address, shipmentProviderId);
        }

        public final PurchaseDelivery[] newArray(int size) {
            return new PurchaseDelivery[size];
        }
    });
}
