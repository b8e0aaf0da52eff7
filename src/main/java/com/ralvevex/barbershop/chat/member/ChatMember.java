/*
 * Holds one chat participant as a value with no setters: id, member type, first name, last name
 * and image name, each bound to a JSON key through Gson annotations. Equality and hashing cover
 * all five fields. The Parcelable methods write and read the fields in one fixed order, so the
 * object can be passed between Android components.
 */
package com.ralvevex.barbershop.chat.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.chat.model.MemberType;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ChatMember implements Parcelable {
    /**
     * Android finds this static field by its name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ChatMember> CREATOR = new Creator();

    @SerializedName("id")
    private int id;
    @SerializedName("memberType")
    private MemberType memberType;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("imageName")
    private String imageName;

    public ChatMember(int id, MemberType memberType, String firstName, String lastName, String imageName) {
        this.id = id;
        this.memberType = memberType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.imageName = imageName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final int getId() {
        return id;
    }

    public final String getImageName() {
        return imageName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final MemberType getMemberType() {
        return memberType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatMember) {
                ChatMember other = (ChatMember) o;
                // Objects.equals treats two nulls as equal, so two members with the same id and a
                // null name on both sides still compare equal.
                if (id == other.id && Objects.equals(memberType, other.memberType)
                        && Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
                        && Objects.equals(imageName, other.imageName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in order with multiplier 31, with null counting as 0. For id 1 and
        // every other field null, the steps give 31, 961, 29791, 923521, then 923521 plus 0. It
        // uses the same fields as equals, so equal members hash alike.
        int result = Integer.hashCode(id) * 31;
        result = (result + (memberType != null ? memberType.hashCode() : 0)) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        return result + (imageName != null ? imageName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatMember(id=" + id + ", memberType=" + memberType + ", firstName=" + firstName + ", lastName="
                + lastName + ", imageName=" + imageName + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel has no field names, so the order id, type, first name, last name, image name
        // must match the read order in Creator exactly.
        parcel.writeInt(id);
        // The type is stored by its enum constant name. memberType must therefore be non-null
        // here, and a constant that is renamed can no longer be read back by valueOf.
        parcel.writeString(memberType.name());
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(imageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<ChatMember> {
        @Override
        public final ChatMember createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in the same order as the
            // writes in writeToParcel.
            return new ChatMember(parcel.readInt(), MemberType.valueOf(parcel.readString()), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public final ChatMember[] newArray(int size) {
            return new ChatMember[size];
        }
    }
}
