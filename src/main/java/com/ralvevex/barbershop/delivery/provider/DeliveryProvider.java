/*
 * Holds one delivery provider: its id, name, minimum-price flag and per-currency shipment prices.
 * Gson fills it from the JSON fields with the annotated names, and it passes between Android
 * components as a Parcelable. writeToParcel and DeliveryProviderCreator.createFromParcel must
 * handle the same fields in the same order: id, name, the flag as an int, then a presence marker
 * for the price list followed by its size and each ShipmentPrice. equals and hashCode cover all
 * four fields.
 */
package com.ralvevex.barbershop.delivery.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.ShipmentPrice;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryProvider implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("isMinimumPriceEnabled")
    private boolean isMinimumPriceEnabled;

    /**
     * May be null: the parcel code writes a 0 marker for it and restores null, not an empty list.
     */
    @SerializedName("shipmentPrices")
    private List<ShipmentPrice> shipmentPrices;

    public DeliveryProvider(int id, String name, boolean isMinimumPriceEnabled, List<ShipmentPrice> shipmentsPrices) {
        this.id = id;
        this.name = name;
        this.isMinimumPriceEnabled = isMinimumPriceEnabled;
        this.shipmentPrices = shipmentsPrices;
    }

    public static final Creator CREATOR = new DeliveryProviderCreator();

    public final static class DeliveryProviderCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            int id = in.readInt();
            String name = in.readString();
            boolean isMinimumPriceEnabled = in.readInt() != 0;
            List shipmentPrices = null;
            // A 0 marker means the list was null when written, so shipmentPrices stays null;
            // otherwise the next int is the element count.
            if (in.readInt() != 0) {
                int count = in.readInt();
                List list = (List) (new ArrayList(count));
                while (count != 0) {
                    // Each ShipmentPrice.CREATOR call must consume exactly the bytes one
                    // ShipmentPrice.writeToParcel wrote, or every later read is misaligned.
                    list.add((ShipmentPrice) ShipmentPrice.CREATOR.createFromParcel(in));
                    --count;
                }
                shipmentPrices = list;
            }
            return new DeliveryProvider(id, name, isMinimumPriceEnabled, shipmentPrices);
        }

        @Override
        public Object[] newArray(int size) {
            return new DeliveryProvider[size];
        }
    }

    public String toString() {
        return "DeliveryProvider(id=" + this.id + ", name=" +
               this.name + ", isMinimumPriceEnabled=" + this.isMinimumPriceEnabled +
               ", shipmentPrices=" + this.shipmentPrices + ")";
    }

    public int hashCode() {
        int result = Integer.hashCode(this.id);
        String currentName = this.name;
        // Folds fields with multiplier 31; a null name or list adds 0, and the flag adds 1 or 0.
        result = (result * 31 + (currentName != null ? currentName.hashCode() : 0))
                 * 31 + (this.isMinimumPriceEnabled ? 1 : 0);
        List prices = this.shipmentPrices;
        result = result * 31 + (prices != null ? prices.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeliveryProvider) {
                DeliveryProvider provider = (DeliveryProvider) other;
                if (this.id == provider.id && Intrinsics.areEqual(this.name, provider.name) &&
                    this.isMinimumPriceEnabled == provider.isMinimumPriceEnabled &&
                    Intrinsics.areEqual(this.shipmentPrices, provider.shipmentPrices)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // The boolean travels as an int; createFromParcel reads any non-zero value as true.
        parcel.writeInt(this.isMinimumPriceEnabled ? 1 : 0);
        Collection prices = this.shipmentPrices;
        if (prices != null) {
            parcel.writeInt(1);
            parcel.writeInt(prices.size());
            Iterator iterator = prices.iterator();

            while (iterator.hasNext()) {
                ShipmentPrice item = (ShipmentPrice) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public final String getName() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isMinimumPriceEnabled() {
        return this.isMinimumPriceEnabled;
    }

    public final List<ShipmentPrice> getShipmentPrices() {
        return this.shipmentPrices;
    }

    public DeliveryProvider() {
        // Mask 15 is binary 1111, so every field takes its default: id 0, name null, flag false,
        // list null.
        this(0, (String) null, false, (List) null, 15, (DefaultConstructorMarker) null);
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 1 the id, bit 2 the name,
     * bit 4 the flag, bit 8 the list. For example, mask 6 keeps id and list but sets name to null
     * and the flag to false.
     */
    public DeliveryProvider(int id, String name, boolean isMinimumPriceEnabled, List list,
                            int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? false : isMinimumPriceEnabled, (mask & 8) != 0 ? null : list);
    }
}
