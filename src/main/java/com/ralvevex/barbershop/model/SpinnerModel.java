/*
 * Holds three lists of display text for day, month and year choices. The constructor rejects null
 * lists and stores the references it is given, without copying. Later changes to the caller's
 * lists therefore show through the getters and also change the equals and hashCode results.
 */
package com.ralvevex.barbershop.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerModel {
    private final List<CharSequence> daysList;
    private final List<CharSequence> monthList;
    private final List<CharSequence> yearsList;

    public final List<CharSequence> getDaysList() {
        return this.daysList;
    }

    public final List<CharSequence> getMonthList() {
        return this.monthList;
    }

    public final List<CharSequence> getYearsList() {
        return this.yearsList;
    }

    @SuppressWarnings("unchecked")
    public SpinnerModel(List<? extends CharSequence> daysList,
                        List<? extends CharSequence> monthList,
                        List<? extends CharSequence> yearsList) {
        Intrinsics.checkParameterIsNotNull(daysList, "daysList");
        Intrinsics.checkParameterIsNotNull(monthList, "monthList");
        Intrinsics.checkParameterIsNotNull(yearsList, "yearsList");
        // The cast is unchecked: the stored reference is the caller's list, viewed as
        // List<CharSequence>.
        this.daysList = (List<CharSequence>) daysList;
        this.monthList = (List<CharSequence>) monthList;
        this.yearsList = (List<CharSequence>) yearsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpinnerModel) {
                SpinnerModel other = (SpinnerModel) o;
                if (Intrinsics.areEqual(this.daysList, other.daysList)
                        && Intrinsics.areEqual(this.monthList, other.monthList) &&
                        Intrinsics.areEqual(this.yearsList, other.yearsList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<CharSequence> list = this.daysList;
        // Example: three empty lists each hash to 1, giving (1*31 + 1)*31 + 1 = 993.
        int result = ((list != null ? list.hashCode() : 0) * 31);
        list = this.monthList;
        result = ((result + (list != null ? list.hashCode() : 0)) * 31);
        list = this.yearsList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SpinnerModel(daysList=" + this.daysList + ", monthList=" + this.monthList + ", yearsList=" + this.yearsList + ")";
    }
}
