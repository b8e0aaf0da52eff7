/*
 * Parcelable base for the question types; it has no fields, so its Parcel form is a single marker
 * int.
 */
package com.ralvevex.barbershop.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class BaseQuestion implements Parcelable {
    public static final Creator CREATOR = new BaseQuestionCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes only the marker 1; the creator reads it back into a new BaseQuestion, or returns
        // null when the int is 0.
        parcel.writeInt(1);
    }

    public static final class BaseQuestionCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return in.readInt() != 0 ? new BaseQuestion() : null;
        }

        public Object[] newArray(int size) {
            return new BaseQuestion[size];
        }
    }
}
