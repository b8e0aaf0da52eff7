/*
 * Holds one sub-product that Gson builds from JSON and that moves between Android components as a
 * Parcelable, together with the user's free and paid pick counts, which change through the
 * setters. valueAt hands the price list to PriceCalculator for one currency. writeToParcel and
 * ComponentCreator must keep the same field order, because a Parcel is read back strictly in the
 * order it was written.
 */
package com.ralvevex.barbershop.cart.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.cart.menu.PriceCalculator;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A sub-product (ingredient) a product can be put together with: its prices per currency, how many
 * may be taken, and how many the user picked free and paid.
 */
public final class Component implements Parcelable, ValueProvider {
    public static final Parcelable.Creator CREATOR = new ComponentCreator();

    /**
     * Boxed, so a value missing from the JSON stays null, which the getter's contract reads as no
     * limit; writeValue keeps that null through a parcel too.
     */
    @SerializedName("quantity")
    private final Integer componentQuantity;
    @SerializedName("files")
    private final ArrayList<GeekFile> files;
    @SerializedName("isVisible")
    private final Boolean isVisible;
    @SerializedName("prices")
    private final ArrayList<Price> prices;
    @SerializedName("productId")
    private final int productId;
    @SerializedName("productName")
    private final String productName;
    private int selectedNotFreeCount;
    private int selectedFreeCount;

    public Component(Integer componentQuantity, ArrayList<GeekFile> files, Boolean isVisible, ArrayList<Price> prices,
                     int productId, String productName, int selectedNotFreeCount, int selectedFreeCount) {
        this.componentQuantity = componentQuantity;
        this.files = files;
        this.isVisible = isVisible;
        this.prices = prices;
        this.productId = productId;
        this.productName = productName;
        this.selectedNotFreeCount = selectedNotFreeCount;
        this.selectedFreeCount = selectedFreeCount;
    }

    /** The most that may be picked, or null for no limit. */
    public Integer getComponentQuantity() {
        return componentQuantity;
    }

    public ArrayList<GeekFile> getFiles() {
        // A null list comes back as a new empty list on each call, so anything added to the result
        // is not kept on the component.
        return files != null ? files : new ArrayList<>();
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public ArrayList<Price> getPrices() {
        return prices != null ? prices : new ArrayList<>();
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getSelectedNotFreeCount() {
        return selectedNotFreeCount;
    }

    public void setSelectedNotFreeCount(int selectedNotFreeCount) {
        this.selectedNotFreeCount = selectedNotFreeCount;
    }

    public int getSelectedFreeCount() {
        return selectedFreeCount;
    }

    public void setSelectedFreeCount(int selectedFreeCount) {
        this.selectedFreeCount = selectedFreeCount;
    }

    @Override
    public double valueAt(int currencyId) {
        // Goes through getPrices, so a component without prices hands an empty list, not null, to
        // PriceCalculator.
        return PriceCalculator.INSTANCE.getPriceById(getPrices(), currencyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go out in constructor order, with nullable boxed values through writeValue and
        // lists through writeTypedList. Null lists are written as empty ones, so after a round
        // trip files and prices are never null.
        parcel.writeValue(componentQuantity);
        parcel.writeTypedList(getFiles());
        parcel.writeValue(isVisible);
        parcel.writeTypedList(getPrices());
        parcel.writeInt(productId);
        parcel.writeString(productName);
        parcel.writeInt(selectedNotFreeCount);
        parcel.writeInt(selectedFreeCount);
    }

    public static final class ComponentCreator implements Parcelable.Creator<Component> {
        @Override
        @SuppressWarnings("unchecked")
        public Component createFromParcel(Parcel in) {
            // The loader readValue uses to rebuild the boxed Integer and Boolean.
            ClassLoader loader = Component.class.getClassLoader();
            // Java evaluates arguments left to right, so the reads run in the order writeToParcel
            // wrote the fields; moving one read or write shifts every value after it.
            return new Component((Integer) in.readValue(loader), in.createTypedArrayList(GeekFile.CREATOR),
                    (Boolean) in.readValue(loader), in.createTypedArrayList((Parcelable.Creator<Price>) Price.CREATOR),
                    in.readInt(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public Component[] newArray(int size) {
            return new Component[size];
        }
    }
}
