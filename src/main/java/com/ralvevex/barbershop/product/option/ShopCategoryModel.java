/*
 * Describes one shop category: id, name, an image name and whether it has subcategories, filled by
 * Gson from the annotated JSON fields. The constructor rejects a null name; imageName is not
 * checked, so it may be null and is parcelled as such. It passes between Android components as a
 * Parcelable, and writeToParcel and the creator both use the order id, name, imageName, flag.
 */
package com.ralvevex.barbershop.product.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShopCategoryModel implements Parcelable {

    @SerializedName("id")
    private final int id;

    @SerializedName("name")
    private final String name;

    @SerializedName("imageName")
    private final String imageName;

    @SerializedName("isAnySubCategory")
    private final boolean isAnySubCategory;

    public ShopCategoryModel(int id, String name, String imageName, boolean isAnySubCategory) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.id = id;
        this.name = name;
        this.imageName = imageName;
        this.isAnySubCategory = isAnySubCategory;
    }

    public String toString() {
        return "ShopCategoryModel(id=" + this.id + ", name=" + this.name + ", imageName=" + this.imageName +
               ", isAnySubCategory=" + this.isAnySubCategory + ")";
    }

    public int hashCode() {
        int result = Integer.hashCode(this.id);
        String value = this.name;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.imageName;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        // The flag adds 1 or 0. For example, id 1 with both strings null and the flag true gives
        // ((1*31+0)*31+0)*31+1 = 29792.
        result = result * 31 + (this.isAnySubCategory ? 1 : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShopCategoryModel) {
                ShopCategoryModel model = (ShopCategoryModel) other;
                if (this.id == model.id && Intrinsics.areEqual(this.name, model.name) &&
                    Intrinsics.areEqual(this.imageName, model.imageName) &&
                    this.isAnySubCategory == model.isAnySubCategory) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.imageName);
        // true is written as 1; the creator reads any non-zero int as true.
        parcel.writeInt(this.isAnySubCategory ? 1 : 0);
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getName() {
        return this.name;
    }

    /** The name shown as the screen title. */
    public final String title() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isAnySubCategory() {
        return this.isAnySubCategory;
    }

    public static final class ShopCategoryModelCreator implements Creator {

        public Object createFromParcel(Parcel in) {

            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the four reads follow the order
            // writeToParcel wrote them: id, name, imageName, flag. Reordering the arguments would
            // misread the parcel.
            return new ShopCategoryModel(in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
        }

        public Object[] newArray(int size) {
            return new ShopCategoryModel[size];
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new ShopCategoryModelCreator();

}
