/*
 * Describes a service record: title, description, duration, prices and deposits per currency,
 * suggested additional services and two discount lists. Gson fills it from the JSON keys in its
 * SerializedName annotations, and Android passes it between components as a Parcel. Every field is
 * final except couponDiscounts, which callers replace through setCouponDiscounts after
 * construction. BookingPricesKt reads the prices together with both discount lists to derive final
 * prices. writeToParcel and BookingServiceCreator.createFromParcel share one field order: each
 * list goes as its size followed by its elements, and each nullable discount list is preceded by a
 * 1 or 0 presence flag.
 */
package com.ralvevex.barbershop.booking.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.booking.model.AdditionalService;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.coupon.Discount;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookingService implements Parcelable {

    /**
     * Read from the JSON key "id" and exposed through getId.
     */
    @SerializedName("id")
    private final int serviceId;
    @SerializedName("imageName")
    private final String imageName;
    @SerializedName("name")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("duration")
    private final int duration;
    /**
     * One entry per currency; BookingPricesKt matches discounts to these entries by currency id.
     */
    @SerializedName("price")
    private final List<Price> prices;
    @SerializedName("requestDeposit")
    private final List<Price> deposits;
    @SerializedName("isGroupAppointment")
    private final boolean isGroupAppointment;
    @SerializedName("suggestions")
    private final List<AdditionalService> additionalServices;
    /**
     * May be null; BookingPricesKt treats null like an empty list, and the parcel format carries
     * the null through its presence flag.
     */
    @SerializedName("discount")
    private final List<Discount> discounts;
    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key. It is the only
     * field that can change after construction.
     */
    private List<Discount> couponDiscounts;

    public BookingService(int serviceId, String imageName, String title, String description, int duration,
                          List<Price> prices, List<Price> deposits, boolean isGroupAppointment,
                          List<AdditionalService> additionalServices, List<Discount> discounts,
                          List<Discount> couponDiscounts) {
        // Only these five references are checked, so imageName, discounts and couponDiscounts may
        // be null, and every method below handles them that way.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(prices, "prices");
        Intrinsics.checkParameterIsNotNull(deposits, "deposits");
        Intrinsics.checkParameterIsNotNull(additionalServices, "additionalServices");

        this.serviceId = serviceId;
        this.imageName = imageName;
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.prices = prices;
        this.deposits = deposits;
        this.isGroupAppointment = isGroupAppointment;
        this.additionalServices = additionalServices;
        this.discounts = discounts;
        this.couponDiscounts = couponDiscounts;
    }

    public final List<AdditionalService> getAdditionalServices() {
        return additionalServices;
    }

    public final String getDescription() {
        return description;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getId() {
        return serviceId;
    }

    public final String getImageName() {
        return imageName;
    }

    public final List<Price> getPrices() {
        return prices;
    }

    public final List<Price> getDeposits() {
        return deposits;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isGroupAppointment() {
        return isGroupAppointment;
    }

    public final List<Discount> getDiscounts() {
        return discounts;
    }

    public final List<Discount> getCouponDiscounts() {
        return couponDiscounts;
    }

    /**
     * Replacing the coupons changes the results of equals and hashCode, so an instance stored in a
     * HashSet or used as a map key before the call may not be found afterwards.
     */
    public final void setCouponDiscounts(List<Discount> couponDiscounts) {
        this.couponDiscounts = couponDiscounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "parcel");
        dest.writeInt(serviceId);
        dest.writeString(this.imageName);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.duration);
        // The size goes before the elements so the reader knows how many Price entries to read
        // back.
        dest.writeInt(prices.size());
        for (Price price : prices) {
            price.writeToParcel(dest, 0);
        }
        dest.writeInt(deposits.size());
        for (Price price : deposits) {
            price.writeToParcel(dest, 0);
        }
        dest.writeInt(isGroupAppointment ? 1 : 0);
        dest.writeInt(additionalServices.size());
        for (AdditionalService service : additionalServices) {
            service.writeToParcel(dest, 0);
        }
        // The 1 or 0 flag tells the reader whether a size and elements follow, which keeps null
        // apart from an empty list.
        if (discounts != null) {
            dest.writeInt(1);
            dest.writeInt(discounts.size());
            for (Discount discount : discounts) {
                discount.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        if (couponDiscounts != null) {
            dest.writeInt(1);
            dest.writeInt(couponDiscounts.size());
            for (Discount discount : couponDiscounts) {
                discount.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new BookingServiceCreator();
    public static final class BookingServiceCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "in");

            // Each read must match the write order in writeToParcel exactly; reading one field out
            // of order shifts every read that follows.
            int id = source.readInt();
            String imageName = source.readString();
            String title = source.readString();
            String description = source.readString();
            int duration = source.readInt();

            int pricesSize = source.readInt();
            List<Price> prices = new ArrayList<>(pricesSize);
            // Counts the size read above down to zero, reading exactly that many Price entries; a
            // size of 0 reads none and leaves an empty list.
            while (pricesSize != 0) {
                prices.add((Price) Price.CREATOR.createFromParcel(source));
                pricesSize--;
            }

            int depositsSize = source.readInt();
            List<Price> deposits = new ArrayList<>(depositsSize);
            while (depositsSize != 0) {
                deposits.add((Price) Price.CREATOR.createFromParcel(source));
                depositsSize--;
            }

            // Any nonzero int reads as true, which matches the 1 or 0 written for the flag.
            boolean isGroupAppointment = source.readInt() != 0;

            int additionalServicesSize = source.readInt();
            List<AdditionalService> additionalServices = new ArrayList<>(additionalServicesSize);
            while (additionalServicesSize != 0) {
                additionalServices.add((AdditionalService) AdditionalService.CREATOR.createFromParcel(source));
                additionalServicesSize--;
            }

            int discountsSize;
            List<Discount> discounts = null;
            // A zero flag leaves discounts null rather than empty, just as it was before writing.
            if (source.readInt() != 0) {
                discountsSize = source.readInt();
                discounts = new ArrayList<>(discountsSize);
                while (discountsSize != 0) {
                    discounts.add((Discount) Discount.CREATOR.createFromParcel(source));
                    discountsSize--;
                }
            }

            List<Discount> couponDiscounts = null;
            if (source.readInt() != 0) {
                int couponSize = source.readInt();
                couponDiscounts = new ArrayList<>(couponSize);
                while (couponSize != 0) {
                    couponDiscounts.add((Discount) Discount.CREATOR.createFromParcel(source));
                    couponSize--;
                }
            }

            // The values go back through the constructor, so its null checks run again on the read
            // side.
            return new BookingService(id, imageName, title, description, duration,
                    prices, deposits, isGroupAppointment, additionalServices, discounts, couponDiscounts);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BookingService[size];
        }
    }

    /**
     * Compares all eleven fields, including the mutable coupon list, so two instances that differ
     * only in applied coupons are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookingService)) return false;
        BookingService o = (BookingService) other;

        return serviceId == o.serviceId &&
                Intrinsics.areEqual(imageName, o.imageName) &&
                Intrinsics.areEqual(title, o.title) &&
                Intrinsics.areEqual(description, o.description) &&
                (duration == o.duration) &&
                Intrinsics.areEqual(prices, o.prices) &&
                Intrinsics.areEqual(deposits, o.deposits) &&
                isGroupAppointment == o.isGroupAppointment &&
                Intrinsics.areEqual(additionalServices, o.additionalServices) &&
                Intrinsics.areEqual(discounts, o.discounts) &&
                Intrinsics.areEqual(couponDiscounts, o.couponDiscounts);
    }

    /**
     * Uses the same fields in the same order as equals, combined with multiplier 31, so equal
     * objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(serviceId);
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + Integer.hashCode(duration);
        result = 31 * result + (prices != null ? prices.hashCode() : 0);
        result = 31 * result + (deposits != null ? deposits.hashCode() : 0);
        result = 31 * result + (isGroupAppointment ? 1 : 0);
        result = 31 * result + (additionalServices != null ? additionalServices.hashCode() : 0);
        result = 31 * result + (discounts != null ? discounts.hashCode() : 0);
        result = 31 * result + (couponDiscounts != null ? couponDiscounts.hashCode() : 0);
        return result;
    }

    /**
     * Labels imageName as "image"; every other label matches its getter name.
     */
    @Override
    public String toString() {
        return "BookingService(" +
                "id=" + serviceId + ", " +
                "image=" + imageName + ", " +
                "title=" + title + ", " +
                "description=" + description + ", " +
                "duration=" + duration + ", " +
                "prices=" + prices + ", " +
                "deposits=" + deposits + ", " +
                "isGroupAppointment=" + isGroupAppointment + ", " +
                "additionalServices=" + additionalServices + ", " +
                "discounts=" + discounts + ", " +
                "couponDiscounts=" + couponDiscounts + ")";
    }

}
