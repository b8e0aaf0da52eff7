/*
 * Describes one product option dimension: an id, a title and its list of cart Option values. The
 * constructor rejects a null title or options, and the fields are never reassigned. The model
 * passes between Android components as a Parcelable, written as id, title, option count, then each
 * Option, and the creator reads back the same sequence. equals and hashCode cover all three
 * fields, so the options list is compared by its contents.
 */
package com.ralvevex.barbershop.product.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.cart.option.Option;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionsModel implements Parcelable {

    private final int id;

    private final String title;

    private final List<Option> options;

    public DimensionsModel(int id, String title, List<Option> options) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(options, "options");
        this.id = id;
        this.title = title;
        this.options = options;
    }

    public String toString() {
        return "DimensionsModel(id=" + this.id
               + ", title=" + this.title + ", options=" + this.options + ")";
    }

    /**
     * For id 2, result starts at 2, becomes 2*31 plus the title hash, then that times 31 plus the
     * list hash.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        String currentTitle = this.title;
        result = result * 31 + (currentTitle != null ? currentTitle.hashCode() : 0);
        List currentOptions = this.options;
        result = result * 31 + (currentOptions != null ? currentOptions.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DimensionsModel) {
                DimensionsModel model = (DimensionsModel) other;
                if (this.id == model.id && Intrinsics.areEqual(this.title, model.title)
                        && Intrinsics.areEqual(this.options, model.options)) {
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
        parcel.writeString(this.title);
        Collection items = this.options;
        // The count is written before the elements so createFromParcel knows how many Options to
        // read back.
        parcel.writeInt(items.size());
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Option item = (Option) iterator.next();
            item.writeToParcel(parcel, 0);
        }

    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Option> getOptions() {
        return this.options;
    }

    public static final Creator CREATOR = new DimensionsModelCreator();

    public static final class DimensionsModelCreator implements Creator {

        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            int id = in.readInt();
            String title = in.readString();
            int length = in.readInt();
            // length serves as both the capacity hint and the loop counter. A count of 0 yields an
            // empty list, never null, which the constructor requires.
            ArrayList options = new ArrayList(length);

            while (length != 0) {
                // Each Option.CREATOR call consumes one Option's bytes, keeping the reads aligned
                // with writeToParcel.
                options.add((Option) Option.CREATOR.createFromParcel(in));
                --length;
            }

            return new DimensionsModel(id, title, options);
        }

        public Object[] newArray(int size) {
            return new DimensionsModel[size];
        }
    }
}
