/*
 * Holds one order submission in a mutable object: chosen products, payment type and provider
 * codes, optional delivery, comment and coupon. Gson maps it to JSON through the @SerializedName
 * keys, and Android can pass it between components as a Parcelable. Fields are filled by the full
 * constructor, or by the no-argument constructor followed by setters. writeToParcel and CREATOR
 * must write and read fields in the same sequence, using int markers for the boolean and for
 * delivery presence. equals, hashCode and toString cover all seven fields.
 */
package com.ralvevex.barbershop.purchase.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.purchase.PurchaseProduct;
import com.ralvevex.barbershop.purchase.delivery.PurchaseDelivery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class PurchaseRequestModel implements Parcelable {

	@SerializedName("createAsNewClient")
	private boolean createAsNewClient;

	@SerializedName("orderProducts")
	private ArrayList<PurchaseProduct> products;

	@SerializedName("paymentType")
	private int paymentType;

	@SerializedName("delivery")
	private PurchaseDelivery delivery;

	@SerializedName("comment")
	private String comment;

	@SerializedName("couponCode")
	private String couponCode;

	@SerializedName("paymentProvider")
	private int paymentProvider;

	/**
	 * Stores the list reference as given without copying, so later changes to the caller's list
	 * show up in this request.
	 */
	public PurchaseRequestModel(
            boolean createAsNewClient,
            ArrayList<PurchaseProduct> products,
            int paymentType,
            PurchaseDelivery delivery,
            String comment,
            String couponCode,
            int paymentProvider
    ) {
		this.createAsNewClient = createAsNewClient;
		this.products = products;
		this.paymentType = paymentType;
		this.delivery = delivery;
		this.comment = comment;
		this.couponCode = couponCode;
		this.paymentProvider = paymentProvider;
	}

	/**
	 * Starts with an empty product list so writeToParcel can read its size; payment type and
	 * provider start at 0, and delivery, comment and coupon start as null.
	 */
	public PurchaseRequestModel() {
		this(false, new ArrayList<>(), 0, null, null, null, 0);
	}

	public void setCreateAsNewClient(boolean createAsNewClient) {
		this.createAsNewClient = createAsNewClient;
	}

	public void setProducts(ArrayList<PurchaseProduct> products) {
		this.products = products;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setDelivery(PurchaseDelivery delivery) {
		this.delivery = delivery;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setPaymentProvider(int paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean goes out as an int, 1 or 0; createFromParcel treats any non-zero value as
		// true.
		dest.writeInt(this.createAsNewClient ? 1 : 0);
		// The count goes first so the reader knows how many products to rebuild; a null list
		// passed to setProducts would throw NullPointerException here. Example: two products and
		// no delivery write createAsNewClient, 2, both products, paymentType, 0, comment,
		// couponCode, paymentProvider.
		dest.writeInt(this.products.size());
		for (PurchaseProduct product : products) {
			product.writeToParcel(dest, 0);
		}
		dest.writeInt(this.paymentType);
		// Delivery may be null, so a 1 or 0 marker precedes it, and the reader parses a delivery
		// only when it sees non-zero.
		if (this.delivery != null) {
			dest.writeInt(1);
			this.delivery.writeToParcel(dest, 0);
		} else {
			dest.writeInt(0);
		}
		// Parcel.writeString accepts null, so comment and couponCode need no presence marker.
		dest.writeString(this.comment);
		dest.writeString(this.couponCode);
		dest.writeInt(this.paymentProvider);
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseRequestModel)) return false;

        PurchaseRequestModel that = (PurchaseRequestModel) o;

        if (this.createAsNewClient != that.createAsNewClient) return false;
        // Objects.equals treats two nulls as equal, so optional fields compare without explicit
        // null checks; list equality compares products element by element through their own
        // equals.
        if (!Objects.equals(this.products, that.products)) return false;
        if (this.paymentType != that.paymentType) return false;
        if (!Objects.equals(this.delivery, that.delivery)) return false;
        if (!Objects.equals(this.comment, that.comment)) return false;
        if (!Objects.equals(this.couponCode, that.couponCode)) return false;
        return this.paymentProvider == that.paymentProvider;
    }

    @Override
    public int hashCode() {
        int result = (createAsNewClient ? 1 : 0);
        // Each field is folded in with the usual multiply-by-31 step, with nulls counting as 0, so
        // objects that are equal by equals get equal hashes.
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + paymentType;
        result = 31 * result + (delivery != null ? delivery.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (couponCode != null ? couponCode.hashCode() : 0);
        result = 31 * result + paymentProvider;
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseRequestModel(" +
                "createAsNewClient=" + createAsNewClient +
                ", products=" + products +
                ", paymentType=" + paymentType +
                ", delivery=" + delivery +
                ", comment=" + comment +
                ", couponCode=" + couponCode +
                ", paymentProvider=" + paymentProvider +
                ")";
    }

    public static final Creator CREATOR = new Creator() {
		@Override
		public Object createFromParcel(Parcel source) {
			// Reads mirror writeToParcel field for field; reordering either side alone would
			// misread every later value.
			boolean createAsNewClient = source.readInt() != 0;
			int productsCount = source.readInt();
			// The count read just before sets the initial capacity; PurchaseProduct's own CREATOR
			// rebuilds each product from the current parcel position.
			ArrayList<PurchaseProduct> products = new ArrayList<>(productsCount);
			for (int i = 0; i < productsCount; i++) {
				PurchaseProduct product = (PurchaseProduct) PurchaseProduct.CREATOR.createFromParcel(source);
				products.add(product);
			}
			int paymentType = source.readInt();
			PurchaseDelivery delivery = null;
			// Only a non-zero marker means a delivery follows; otherwise delivery stays null and
			// the next read is the comment.
			if (source.readInt() != 0) {
				delivery = (PurchaseDelivery) PurchaseDelivery.CREATOR.createFromParcel(source);
			}
			String comment = source.readString();
			String couponCode = source.readString();
			int paymentProvider = source.readInt();
			return new PurchaseRequestModel(
					createAsNewClient,
					products,
					paymentType,
					delivery,
					comment,
					couponCode,
					paymentProvider
            );
		}

		@Override
		public Object[] newArray(int size) {
			// Lets Android allocate correctly typed arrays when unparceling arrays of this class.
			return new PurchaseRequestModel[size];
		}
	};
}
