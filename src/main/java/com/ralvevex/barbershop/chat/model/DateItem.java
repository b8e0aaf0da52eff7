/*
 * A chat list row holding one date, which may start as null and be set later. Equality and the
 * hash depend only on the date, so two rows for the same instant compare equal.
 */
package com.ralvevex.barbershop.chat.model;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateItem extends ListItem {
    private int viewType;
    private Date date;

    public DateItem() {
        this(null, 1, null);
    }

    public DateItem(Date date) {
        this.date = date;
    }

    /**
     * When bit value 1 of mask is set, the date argument is dropped and null is stored. The
     * no-argument constructor passes mask 1 this way to build a row without a date.
     */
    public /* synthetic */ DateItem(Date date, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Date) null : date);
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DateItem) {
                DateItem item = (DateItem) other;
                if (Intrinsics.areEqual(this.date, item.date)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int getViewType() {
        return this.viewType;
    }

    public final Date getDate() {
        return this.date;
    }

    public int hashCode() {
        Date date = this.date;
        int hash;
        if (date != null) {
            hash = date.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    public String toString() {
        return "DateItem(date=" + this.date + ")";
    }
}
