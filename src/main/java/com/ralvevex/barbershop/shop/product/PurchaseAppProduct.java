/*
 * Holds a purchase line as parsed by Gson and passed in Parcels; ingredients are themselves
 * PurchaseAppProduct values, so the type nests and parcels recursively. Several getters are
 * aliases: getTitle returns name, getFirstFileUrl returns image and getAmount returns quantity.
 * The parcel holds the fields in constructor order, with the currency after a presence flag and
 * the ingredients as a typed list.
 */
package com.ralvevex.barbershop.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.Currency;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One line of a made purchase: the product's name, picture, price (and discounted price) in the
 * purchase's currency, how many were bought and the ingredients picked with it.
 */
public final class PurchaseAppProduct implements Parcelable {
    public static final Parcelable.Creator<PurchaseAppProduct> CREATOR = new Parcelable.Creator<PurchaseAppProduct>() {
        @Override
        public PurchaseAppProduct createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order in
            // writeToParcel; the ingredients reuse this same creator for each nested product.
            return new PurchaseAppProduct(in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readInt(),
                    in.readInt() != 0 ? (Currency) Currency.CREATOR.createFromParcel(in) : null, in.createTypedArrayList(this));
        }

        @Override
        public PurchaseAppProduct[] newArray(int size) {
            return new PurchaseAppProduct[size];
        }
    };

    @SerializedName("name")
    private final String name;
    @SerializedName("image")
    private final String image;
    @SerializedName("price")
    private final double price;
    @SerializedName("discountPrice")
    private final double discountPrice;
    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("currency")
    private final Currency currency;
    /**
     * Can be null when the constructor is given null; getIngredients returns it as is.
     */
    @SerializedName("ingredients")
    private final ArrayList<PurchaseAppProduct> ingredients;

    public PurchaseAppProduct(String name, String image, double price, double discountPrice, int quantity,
                              Currency currency, ArrayList<PurchaseAppProduct> ingredients) {
        this.name = name;
        this.image = image;
        this.price = price;
        this.discountPrice = discountPrice;
        this.quantity = quantity;
        this.currency = currency;
        this.ingredients = ingredients;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFirstFileUrl() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getAmount() {
        return quantity;
    }

    public Currency getCurrency() {
        return currency;
    }

    public ArrayList<PurchaseAppProduct> getIngredients() {
        return ingredients;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeDouble(price);
        parcel.writeDouble(discountPrice);
        parcel.writeInt(quantity);
        // A 1 or 0 flag says whether a Currency follows, which createFromParcel checks before
        // calling Currency.CREATOR.
        parcel.writeInt(currency != null ? 1 : 0);
        if (currency != null) {
            currency.writeToParcel(parcel, flags);
        }
        // A null list is written as an empty one, so it comes back from a parcel as an empty list,
        // not null.
        parcel.writeTypedList(ingredients != null ? ingredients : new ArrayList<PurchaseAppProduct>());
    }
}
