/*
 * Tab entry filled by Gson with a name and an id. Equality and hashing use both fields. With no
 * constructor or setters, the values come only from deserialization.
 */
package com.ralvevex.barbershop.pages;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class TabsItem {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    public final String getName() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TabsItem) {
                TabsItem that = (TabsItem) other;
                if (Intrinsics.areEqual(this.name, that.name) && this.id == that.id)
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a null name with id 3 gives 31*0+3 = 3.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + Integer.hashCode(this.id);
        return result;
    }

    @Override
    public String toString() {
        return "TabsItem(name=" + this.name + ", id=" + this.id + ")";
    }
}
