/*
 * One page of results: the JSON key isLast maps to last, and data holds the page's items. There is
 * only the default constructor, so last stays false and data stays null unless they are filled
 * reflectively, for example by Gson through the SerializedName keys. equals, hashCode and toString
 * cover both fields.
 */
package com.ralvevex.barbershop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaginationResponse<T> {

    @SerializedName("isLast")
    private boolean last;
    @SerializedName("data")
    private List<T> data;

    public final List<T> getData() {
        return this.data;
    }

    public final boolean isLast() {
        return this.last;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaginationResponse) {
                PaginationResponse other = (PaginationResponse) o;
                // The lists are compared with their own equals, so pages with equal items in the
                // same order are equal.
                if (this.last == other.last && Intrinsics.areEqual(this.data, other.data)) {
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
        // Example: last true with null data gives 1*31 + 0 = 31.
        int result = (this.last ? 1 : 0);
        result *= 31;
        List<T> data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaginationResponse(isLast=" + this.last + ", data=" + this.data + ")";
    }
}
