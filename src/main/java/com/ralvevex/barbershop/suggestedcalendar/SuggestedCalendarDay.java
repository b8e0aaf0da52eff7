/*
 * Pairs one LocalDateTime with the list of Combination entries offered for it. Gson reads the date
 * from the JSON key "day", not "date". Parcelling writes the date as a Serializable, then a count
 * and each combination, and ParcelCreator reads them in the same order, rebuilding each
 * combination tree recursively.
 */
package com.ralvevex.barbershop.suggestedcalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class SuggestedCalendarDay implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("day")
    private final LocalDateTime date;
    @SerializedName("combinations")
    private final List<Combination> combinations;

    public SuggestedCalendarDay(LocalDateTime date, List<Combination> combinations) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(combinations, "combinations");
        this.date = date;
        this.combinations = combinations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SuggestedCalendarDay) {
                SuggestedCalendarDay other = (SuggestedCalendarDay) o;
                // Matches only when the dates are equal and both combination lists hold equal
                // entries in the same order.
                if (Intrinsics.areEqual((Object) date, (Object) other.date) && Intrinsics.areEqual((Object) combinations, (Object) other.combinations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<Combination> getCombinations() {
        return combinations;
    }

    public final LocalDateTime getDate() {
        return date;
    }

    @Override
    public int hashCode() {
        // hash(date)*31 + hash(combinations), the same two fields that equals checks.
        int result = (date != null ? date.hashCode() : 0) * 31;
        return result + (combinations != null ? combinations.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SuggestedCalendarDay(date=" + date + ", combinations=" + combinations + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeSerializable stores the object through Java serialization, which is why the reader
        // must cast the result back to LocalDateTime.
        parcel.writeSerializable(date);
        // The size goes ahead of the entries so the reader knows where this day's combinations
        // end.
        parcel.writeInt(combinations.size());
        for (Combination combination : combinations) {
            combination.writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The cast throws ClassCastException if something other than an LocalDateTime sits at this
            // position in the parcel.
            LocalDateTime date = (LocalDateTime) in.readSerializable();
            int size = in.readInt();
            ArrayList<Combination> list = new ArrayList<>(size);
            // With a count of 3 the loop runs with 3, 2 and 1 and reads three combinations, then
            // stops at 0.
            for (; size != 0; size--) {
                list.add((Combination) Combination.CREATOR.createFromParcel(in));
            }
            return new SuggestedCalendarDay(date, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SuggestedCalendarDay[size];
        }
    }
}
