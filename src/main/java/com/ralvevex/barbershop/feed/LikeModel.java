/*
 * Holds one like as decoded by Gson from the keys id, createdOn, ownerType and owner, and exposes
 * only the owner and the owner's role. All four fields together drive equals, hashCode and
 * toString, so two likes match only when every field matches or is null on both sides.
 */
package com.ralvevex.barbershop.feed;

import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.profile.UserRole;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LikeModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("createdOn")
    private Long createdOn;

    @SerializedName("ownerType")
    private UserRole ownerType;

    @SerializedName("owner")
    private Owner owner;

    /**
     * Returns null when the JSON had no owner key, because Gson leaves absent fields unset.
     */
    public final Owner getOwner() {
        return owner;
    }

    public final UserRole getOwnerType() {
        return ownerType;
    }

    @Override
    public String toString() {
        return "LikeModel(id=" + this.id + ", createdOn=" + this.createdOn + ", ownerType=" + this.ownerType + ", owner=" + this.owner + ")";
    }

    /**
     * Chains the four field hashes with multiplier 31, counting null as 0; with only id = 1 set,
     * 1*31 = 31, then 961, then 29791, and adding 0 for owner returns 29791.
     */
    public int hashCode() {
        Integer id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        Long createdOn = this.createdOn;
        result = (result + (createdOn != null ? createdOn.hashCode() : 0)) * 31;
        UserRole ownerType = this.ownerType;
        result = (result + (ownerType != null ? ownerType.hashCode() : 0)) * 31;
        Owner owner = this.owner;
        return result + (owner != null ? owner.hashCode() : 0);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LikeModel)) {
            return false;
        } else {
            LikeModel that = (LikeModel)other;
            // areEqual is null-safe, so two null ids count as equal; XOR with true negates its
            // result, making this an early exit on the first differing field.
            if (Intrinsics.areEqual(this.id, that.id) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.createdOn, that.createdOn) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.ownerType, that.ownerType) ^ true) {
                return false;
            } else {
                return Intrinsics.areEqual(this.owner, that.owner);
            }
        }
    }
}
