/*
 * Holds one product variant that Gson builds and that screens pass around as a Parcelable. A price
 * comes from the per-currency list through PriceCalculator, or from the single price field when
 * that list is null, and getPrice(currencyId) then takes the whole-number percentage discount off.
 * Stock is judged from the available flag together with the quantity. quantityInCart is not set by
 * the constructor; it arrives through setQuantityInCart or the parcel. writeToParcel and
 * DimensionCreator must keep the same field order.
 */
package com.ralvevex.barbershop.cart.dimension;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.cart.menu.PriceCalculator;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.model.shop.Discountable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One variant of a product (size, colour, ...): its options, prices per currency, stock, a
 * percentage discount and how many of it are in the cart.
 */
public final class Dimension implements Parcelable, ValueProvider, Discountable {
    public static final Parcelable.Creator CREATOR = new DimensionCreator();

    @SerializedName("price")
    private final float price;
    @SerializedName("id")
    private final int id;
    @SerializedName("isAvailable")
    private final boolean available;
    @SerializedName("options")
    private final ArrayList<Option> options;
    @SerializedName("prices")
    private final ArrayList<Price> prices;
    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("discount")
    private final int discount;
    private Integer quantityInCart;

    public Dimension(float price, int id, boolean available, ArrayList<Option> options, ArrayList<Price> prices,
                     int quantity, int discount) {
        this.price = price;
        this.id = id;
        this.available = available;
        this.options = options;
        this.prices = prices;
        this.quantity = quantity;
        this.discount = discount;
    }

    public float getPrice() {
        return price;
    }

    /** The price in that currency with the discount taken off. */
    public double getPrice(int currencyId) {
        double value = valueAt(currencyId);
        // With value 200 and discount 15 this gives 200 - 200 / 100 * 15 = 170. A discount of 0 or
        // below returns the value unchanged.
        return isDiscountEnabled() ? value - value / 100 * discount : value;
    }

    @Override
    public double valueAt(int currencyId) {
        // A null price list falls back to the single price field whatever the currency is;
        // otherwise PriceCalculator picks the entry for currencyId.
        return prices == null ? price : PriceCalculator.INSTANCE.getPriceById(prices, currencyId);
    }

    public int getId() {
        return id;
    }

    public boolean isAvailable() {
        return available;
    }

    public ArrayList<Option> getOptions() {
        return options != null ? options : new ArrayList<>();
    }

    public ArrayList<Price> getPrices() {
        // Unlike getOptions, this can return null, and updatePrices in DimensionExtensionsKt
        // checks for that.
        return prices;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityValue() {
        return quantity;
    }

    public int getDiscount() {
        return discount;
    }

    public float getDiscountRate() {
        return discount;
    }

    public boolean isDiscountEnabled() {
        return discount > 0;
    }

    public boolean isDiscounted() {
        return isDiscountEnabled();
    }

    public boolean hasDiscount() {
        return isDiscountEnabled();
    }

    public boolean isOutOfStock() {
        // True when available is false or the quantity is 0 or below. For example, an available
        // variant with quantity 0 is out of stock.
        return !available || quantity <= 0;
    }

    public Integer getQuantityInCart() {
        return quantityInCart;
    }

    public int getQuantityInCartValue() {
        // Null means no count was ever set; callers that need a number get 0 instead.
        return quantityInCart != null ? quantityInCart : 0;
    }

    public void setQuantityInCart(Integer quantityInCart) {
        this.quantityInCart = quantityInCart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(price);
        parcel.writeInt(id);
        // available travels as an int, 1 or 0, and is read back as true for any nonzero value.
        parcel.writeInt(available ? 1 : 0);
        parcel.writeTypedList(getOptions());
        // A null price list is written as an empty one, and createTypedArrayList reads it back as
        // an empty list, not as null.
        parcel.writeTypedList(prices != null ? prices : new ArrayList<Price>());
        parcel.writeInt(quantity);
        parcel.writeInt(discount);
        parcel.writeValue(quantityInCart);
    }

    public static final class DimensionCreator implements Parcelable.Creator<Dimension> {
        @Override
        @SuppressWarnings("unchecked")
        public Dimension createFromParcel(Parcel in) {
            float price = in.readFloat();
            int id = in.readInt();
            boolean available = in.readInt() != 0;
            ArrayList<Option> options = in.createTypedArrayList((Parcelable.Creator<Option>) Option.CREATOR);
            ArrayList<Price> prices = in.createTypedArrayList((Parcelable.Creator<Price>) Price.CREATOR);
            // Arguments are evaluated left to right, so quantity is read before discount, matching
            // the write order.
            Dimension dimension = new Dimension(price, id, available, options, prices, in.readInt(), in.readInt());
            // quantityInCart was written last with writeValue, so it is read last and may come
            // back null.
            dimension.quantityInCart = (Integer) in.readValue(Integer.class.getClassLoader());
            return dimension;
        }

        @Override
        public Dimension[] newArray(int size) {
            return new Dimension[size];
        }
    }
}
