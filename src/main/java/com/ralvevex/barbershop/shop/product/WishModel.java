/*
 * Holds one wish-list entry as Gson fills it from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order: wishId,
 * productId, title, the files as a typed list, then the price count followed by an amount and a
 * currency id for each price. The getters hand out the model's own lists, so a caller that changes
 * one changes the model.
 */
package com.ralvevex.barbershop.shop.product;

import com.ralvevex.barbershop.shop.file.GeekFile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One product of the user's wish list: the wish's id, the product's id, title, files and prices
 * (one per currency).
 */
public final class WishModel implements Parcelable {
    @SerializedName("id")
    private int wishId;
    @SerializedName("productId")
    private int productId;
    @SerializedName("title")
    private String title;
    @SerializedName("files")
    private ArrayList<GeekFile> files = new ArrayList<>();
    @SerializedName("prices")
    private List<WishPrice> prices = new ArrayList<>();

    public static final Parcelable.Creator<WishModel> CREATOR = new Parcelable.Creator<WishModel>() {
        @Override
        public WishModel createFromParcel(Parcel in) {
            WishModel wish = new WishModel();
            wish.wishId = in.readInt();
            wish.productId = in.readInt();
            wish.title = in.readString();
            in.readTypedList(wish.files, GeekFile.CREATOR);
            // WishPrice is not Parcelable, so each price travels as two inline values after a
            // count: two prices read as count 2, then amount, currency id, amount, currency id.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                WishPrice price = new WishPrice();
                price.amount = in.readDouble();
                price.currencyId = in.readInt();
                wish.prices.add(price);
            }
            return wish;
        }

        @Override
        public WishModel[] newArray(int size) {
            return new WishModel[size];
        }
    };

    public final int getWishId() {
        return this.wishId;
    }

    public final ArrayList<GeekFile> getFiles() {
        return this.files;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<WishPrice> getPrices() {
        return this.prices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.wishId);
        parcel.writeInt(this.productId);
        parcel.writeString(this.title);
        parcel.writeTypedList(this.files);
        parcel.writeInt(this.prices.size());
        for (WishPrice price : this.prices) {
            parcel.writeDouble(price.amount);
            parcel.writeInt(price.currencyId);
        }
    }

    /** A price of the wished product in one currency. */
    public static final class WishPrice {
        @SerializedName("amount")
        private double amount;
        @SerializedName("currencyId")
        private int currencyId;

        public final double getAmount() {
            return this.amount;
        }

        public final int getCurrencyId() {
            return this.currencyId;
        }
    }
}
