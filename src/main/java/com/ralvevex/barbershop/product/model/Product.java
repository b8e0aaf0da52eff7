/*
 * Models a catalog product: optional dimensions, a selected dimension, a price list and a
 * percentage discount that getPrice applies on top of the raw valueAt lookup. All fields are
 * mutable through setters. writeToParcel and ProductCreator share one fixed field order, with
 * presence flags for the parts that may be null. Subclasses such as AdditionalProduct write this
 * part first and restore it through setCatalogPart. clone gives a shallow copy, so copies share
 * lists.
 */
package com.ralvevex.barbershop.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.cart.menu.PriceCalculator;
import com.ralvevex.barbershop.model.shop.Discountable;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.cart.price.Price;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public class Product implements Parcelable, ValueProvider, Discountable, Cloneable {

	/**
	 * Reads the catalog part in writeToParcel's order; subclass creators call it to read their
	 * first part.
	 */
	public static final Parcelable.Creator CREATOR = new ProductCreator();

	@SerializedName("dimensions")
	private ArrayList<Dimension> dimensions;

	@SerializedName("isAnyDimension")
	private boolean isAnyDimension;

	@SerializedName("discount")
	private float discount;

	@SerializedName("isDiscount")
	private boolean isDiscountApplied;

	/**
	 * May be null, so writeToParcel gives it its own presence flag.
	 */
	private Dimension selectedDimension;

	@SerializedName("prices")
	private List<Price> prices;

	public Product() {
		// Defaults to an empty price list rather than null, which writeToParcel needs because
		// prices has no presence flag.
		this(null, 0.0F, false, CollectionsKt.emptyList(), false, null);
	}

	public Product(ArrayList<Dimension> dimensions, float discount, boolean isDiscountApplied,
			List<Price> prices, boolean isAnyDimension, Dimension selectedDimension) {
		this.dimensions = dimensions;
		this.discount = discount;
		this.isDiscountApplied = isDiscountApplied;
		this.prices = prices;
		this.isAnyDimension = isAnyDimension;
		this.selectedDimension = selectedDimension;
	}

	@Override
	public double valueAt(int index) {
		// Raw price for index, looked up in prices through PriceCalculator, with no discount
		// applied.
		return PriceCalculator.INSTANCE.getPriceById(prices, index);
	}

	@Override
	public double getPrice(int index) {
		double price = valueAt(index);
		// discount is a percentage: a price of 200 with discount 15 gives 200 / 100 * 15 = 30, so
		// 170 when isDiscountApplied is true and 200 otherwise.
		double discount = price / 100 * this.discount;
		return isDiscountApplied ? price - discount : price;
	}

	/**
	 * Returns the stored percentage whether or not it is applied; hasDiscount tells which.
	 */
	public float getSelectedPriceDiscount() {
		return discount;
	}

	public boolean hasDiscount() {
		return isDiscountApplied;
	}

	public final ArrayList<Dimension> getDimensions() {
		return dimensions;
	}

	public final void setDimensions(ArrayList<Dimension> dimensions) {
		this.dimensions = dimensions;
	}

	public final boolean isAnyDimension() {
		return isAnyDimension;
	}

	public final void setAnyDimension(boolean isAnyDimension) {
		this.isAnyDimension = isAnyDimension;
	}

	public final float getDiscount() {
		return discount;
	}

	public final void setDiscount(float discount) {
		this.discount = discount;
	}

	public final boolean isDiscountApplied() {
		return isDiscountApplied;
	}

	public final void setDiscountApplied(boolean isDiscountApplied) {
		this.isDiscountApplied = isDiscountApplied;
	}

	public final Dimension getSelectedDimension() {
		return selectedDimension;
	}

	public final void setSelectedDimension(Dimension selectedDimension) {
		this.selectedDimension = selectedDimension;
	}

	public final List<Price> getPrices() {
		return prices;
	}

	public final void setPrices(List<Price> prices) {
		this.prices = prices;
	}

	/**
	 * Takes the catalog part written by writeToParcel from a copy read back with CREATOR; the
	 * subclasses' creators call it after reading their own fields.
	 */
	protected final void setCatalogPart(Product from) {
		// Copies references, so both products share the same dimension list, price list and
		// selected dimension afterwards.
		this.dimensions = from.dimensions;
		this.discount = from.discount;
		this.isDiscountApplied = from.isDiscountApplied;
		this.prices = from.prices;
		this.isAnyDimension = from.isAnyDimension;
		this.selectedDimension = from.selectedDimension;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the lists and the selected dimension are
			// shared with the original, and changing a list through one product changes it for
			// both.
			return super.clone();
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the outer throw only tells the compiler that this branch
			// ends.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, and the cast is not checked at run
		// time, so the original throwable propagates unchanged.
		throw (T) thrown;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ArrayList<Dimension> dimensions = this.dimensions;
		// A flag of 0 marks a null list; a flag of 1 is followed by the size and then each
		// dimension in list order.
		if (dimensions == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(dimensions.size());
			for (Dimension dimension : dimensions) {
				dimension.writeToParcel(parcel, 0);
			}
		}
		parcel.writeFloat(discount);
		parcel.writeInt(isDiscountApplied ? 1 : 0);
		// prices has no null flag and its size is written directly, so prices must be non-null
		// here.
		List<Price> prices = this.prices;
		parcel.writeInt(prices.size());
		for (Price price : prices) {
			price.writeToParcel(parcel, 0);
		}
		parcel.writeInt(isAnyDimension ? 1 : 0);
		Dimension selectedDimension = this.selectedDimension;
		if (selectedDimension == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			selectedDimension.writeToParcel(parcel, 0);
		}
	}

	public static final class ProductCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			ArrayList<Dimension> dimensionList = null;
			if (parcel.readInt() != 0) { // non-null marker
				int dimensionSize = parcel.readInt();
				dimensionList = new ArrayList<>(dimensionSize);

				// Counts down from the size, so size 0 leaves an empty list rather than null.
				for (int i = dimensionSize; i != 0; i--) {
					dimensionList.add((Dimension) Dimension.CREATOR.createFromParcel(parcel));
				}
			}
			float discount = parcel.readFloat();
			boolean isDiscount = parcel.readInt() != 0;

			int priceSize = parcel.readInt();
			// Prices always come back as a list, empty for size 0 and never null.
			ArrayList<Price> priceList = new ArrayList<>(priceSize);
			for (int i = priceSize; i != 0; i--) {
				priceList.add((Price) Price.CREATOR.createFromParcel(parcel));
			}

			boolean isDimensionVariant = parcel.readInt() != 0;
			Dimension selectedDimension = parcel.readInt() != 0
					? (Dimension) Dimension.CREATOR.createFromParcel(parcel)
					: null;

			// Returns a plain Product; subclass creators combine it with their own fields through
			// setCatalogPart.
			return new Product(dimensionList, discount, isDiscount, priceList, isDimensionVariant, selectedDimension);
		}

		@Override
		public final Object[] newArray(int size) {
			return new Product[size];
		}
	}
}
