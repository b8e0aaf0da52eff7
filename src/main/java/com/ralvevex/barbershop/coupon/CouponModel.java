/*
 * Holds a coupon's discount rules read from JSON through Gson field names: the ids it applies to,
 * per-currency discounts, an optional percentage and a DiscountType. Only getters are defined, so
 * the fields get their values from reflective deserialization. Equality covers all four fields and
 * treats null as a value.
 */
package com.ralvevex.barbershop.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CouponModel {

    @SerializedName("applicantIds")
    private List<Integer> applicantIds;

    @SerializedName("discounts")
    private List<Discount> discounts;

    /**
     * Boxed, so a missing JSON value stays null rather than becoming 0.
     */
    @SerializedName("percentDiscountAmount")
    private Integer percentDiscountAmount;

    /**
     * Gson maps the JSON value to a constant through DiscountType's SerializedName annotations or
     * its constant names.
     */
    @SerializedName("type")
    private DiscountType type;

    public final List<Integer> getApplicantIds() {
        return applicantIds;
    }

    public final List<Discount> getDiscounts() {
        return discounts;
    }

    public final Integer getPercentDiscountAmount() {
        return percentDiscountAmount;
    }

    public final DiscountType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CouponModel(applicantIds=" + applicantIds + ", discounts=" + discounts
                + ", percentDiscountAmount=" + percentDiscountAmount + ", type=" + type + ")";
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; for example, an instance whose fields are all null hashes to
        // 0.
        int result = applicantIds != null ? applicantIds.hashCode() : 0;
        result = 31 * result + (discounts != null ? discounts.hashCode() : 0);
        result = 31 * result + (percentDiscountAmount != null ? percentDiscountAmount.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CouponModel)) return false;

        CouponModel couponModel = (CouponModel) other;

        if (!Intrinsics.areEqual(applicantIds, couponModel.applicantIds)) return false;
        if (!Intrinsics.areEqual(discounts, couponModel.discounts)) return false;
        if (!Intrinsics.areEqual(percentDiscountAmount, couponModel.percentDiscountAmount)) return false;
        return Intrinsics.areEqual(type, couponModel.type);
    }
}
