/*
 * Identifies a chat participant by an optional numeric id and a required MemberType. Gson maps
 * both from the id and memberType keys, and the object travels between Android components as a
 * Parcelable. The parcel stores the id behind a presence flag and the type by its constant name,
 * and Creator must read them back in exactly that order.
 */
package com.ralvevex.barbershop.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Member implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("memberType")
    private final MemberType memberType;

    /**
     * memberType is checked for null here, so every instance carries a type; writeToParcel relies
     * on this when it calls name().
     */
    public Member(Integer id, MemberType memberType) {
        Intrinsics.checkParameterIsNotNull(memberType, "memberType");
        this.id = id;
        this.memberType = memberType;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Member) {
                Member member = (Member) other;
                if (Intrinsics.areEqual(this.id, member.id) && Intrinsics.areEqual(this.memberType, member.memberType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final MemberType getMemberType() {
        return this.memberType;
    }

    public final Integer getId() {
        return this.id;
    }

    public int hashCode() {
        int typeHash = 0;
        Integer id = this.id;
        int idHash;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }

        int result = idHash * 31;
        MemberType memberType = this.memberType;
        if (memberType != null) {
            typeHash = memberType.hashCode();
        }

        return result + typeHash;
    }

    public String toString() {
        return "Member(id=" + this.id + ", memberType=" + this.memberType + ")";
    }

    public void writeToParcel(Parcel in, int flags) {
        Intrinsics.checkParameterIsNotNull(in, "parcel");
        Integer id = this.id;
        int value;
        // A present id is written as two ints, 1 and then the id, while a null id is written as
        // the single int 0. For example, id 7 becomes 1, 7 and null becomes 0.
        if (id != null) {
            in.writeInt(1);
            value = id;
        } else {
            value = 0;
        }

        in.writeInt(value);
        MemberType memberType = this.memberType;
        String name = memberType.name();
        in.writeString(name);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            Object id;
            if (in.readInt() != 0) {
                id = in.readInt();
            } else {
                id = null;
            }

            // Enum.valueOf turns the stored constant name back into a MemberType and throws
            // IllegalArgumentException for any name the enum lacks.
            return new Member((Integer) id, Enum.valueOf(MemberType.class, in.readString()));
        }

        public final Object[] newArray(int size) {
            return new Member[size];
        }
    }
}
