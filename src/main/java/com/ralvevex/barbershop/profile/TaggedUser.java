/*
 * Identifies a user by numeric id and user name, which Gson maps to JSON and Android passes
 * between components as a Parcelable. The parcel layout is the id as an int followed by the name
 * as a string. Both fields are final, and the constructor rejects a null name.
 */
package com.ralvevex.barbershop.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class TaggedUser implements Parcelable {
    /**
     * Android reads this public static field by name when it unparcels TaggedUser.
     */
    public static final Creator CREATOR = new TaggedUser.TaggedUserCreator();
    @SerializedName(value = "id")
    private final int id;
    @SerializedName(value = "userName")
    private final String userName;


    public TaggedUser(int id, String userName) {
        // Throws before any field is set when userName is null, so this constructor never produces
        // an instance with a null name.
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.id = id;
        this.userName = userName;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.userName);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TaggedUser) {
                TaggedUser that = (TaggedUser)other;
                if (this.id == that.id && Intrinsics.areEqual((Object) this.userName, (Object) that.userName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int idHash = Integer.hashCode(this.id);
        String name = this.userName;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }

        return idHash * 31 + nameHash;
    }

    public String toString() {
        return "TaggedUser(id=" + this.id + ", userName=" + this.userName + ")";
    }

    public static final class TaggedUserCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The id is read before the name, which matches writeToParcel, and a null string from
            // the parcel makes the constructor's check throw.
            return new TaggedUser(in.readInt(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new TaggedUser[size];
        }
    }
}
