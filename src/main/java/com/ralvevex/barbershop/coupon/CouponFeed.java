/*
 * Carries one coupon entry read from JSON through Gson field names: its code, name, description,
 * image, discount values, and integer type and target codes. No member of the class assigns the
 * fields, so their values come from reflective deserialization. Getters expose every field except
 * name and id. toString, equals and hashCode all cover the same nine fields, so equal objects hash
 * alike, and the class is Serializable for Java serialization.
 */
package com.ralvevex.barbershop.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CouponFeed implements Serializable {

    /**
     * The percentage is kept as text here, not as a number.
     */
    @SerializedName("percentDiscountAmount")
    private String percentDiscountAmount;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("discounts")
    private List<Discount> discounts;

    @SerializedName("imageName")
    private String imageName;

    /**
     * Kept as raw int codes; no conversion to an enum happens in this class.
     */
    @SerializedName("target")
    private int target;

    @SerializedName("description")
    private String description;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    @SerializedName("id")
    private int id;

    public final String getCouponCode() {
        return couponCode;
    }

    public final String getDescription() {
        return description;
    }

    public final List<Discount> getDiscounts() {
        return discounts;
    }

    public final String getImageName() {
        return imageName;
    }

    public final String getPercentDiscountAmount() {
        return percentDiscountAmount;
    }

    public final int getTarget() {
        return target;
    }

    public final int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CouponFeed(imageName=" + imageName + ", name=" + name + ", description=" + description
                + ", percentDiscountAmount=" + percentDiscountAmount + ", id=" + id
                + ", type=" + type + ", couponCode=" + couponCode + ", target=" + target
                + ", discounts=" + discounts + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in the order imageName, name, description, percent, id, type, code,
        // target, discounts, counting null as 0; for example, an instance whose fields are all
        // null or 0 hashes to 0.
        int result = imageName != null ? imageName.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (percentDiscountAmount != null ? percentDiscountAmount.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + type;
        result = 31 * result + (couponCode != null ? couponCode.hashCode() : 0);
        result = 31 * result + target;
        result = 31 * result + (discounts != null ? discounts.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CouponFeed)) return false;

        CouponFeed couponFeed = (CouponFeed) other;

        if (!Intrinsics.areEqual((Object) imageName, (Object) couponFeed.imageName)) return false;
        if (!Intrinsics.areEqual((Object) name, (Object) couponFeed.name)) return false;
        if (!Intrinsics.areEqual((Object) description, (Object) couponFeed.description)) return false;
        if (!Intrinsics.areEqual((Object) percentDiscountAmount, (Object) couponFeed.percentDiscountAmount))
            return false;
        // Int fields are compared directly, and reference fields use null-safe equality.
        if (id != couponFeed.id) return false;
        if (type != couponFeed.type) return false;
        if (!Intrinsics.areEqual((Object) couponCode, (Object) couponFeed.couponCode)) return false;
        if (target != couponFeed.target) return false;
        return Intrinsics.areEqual(discounts, couponFeed.discounts);
    }
}
