/*
 * A navigation drawer entry made of an optional icon id, a title, a navigation type, an item id, a
 * mutable counter and a click callback. equals, hashCode and toString cover all six fields.
 * Because of that, changing the counter through setCounter also changes the item's equality and
 * hash. An item held in a hash-based set or map has to be taken out before its counter changes and
 * put back afterwards.
 */
package com.ralvevex.barbershop.model;

import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerItem {
    private final Integer iconId;
    private final String title;
    private final NavigationType type;
    /**
     * itemId has no getter; it is read only by equals, hashCode and toString.
     */
    private final int itemId;
    private int counter;
    private final Runnable onClickedListener;

    public DrawerItem(Integer iconId, String title, NavigationType type, int itemId, int counter,
                      Runnable onClickedListener) {
        // title and onClickedListener are rejected when null by throwing; iconId and type may be
        // null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onClickedListener, "onClickedListener");
        this.iconId = iconId;
        this.title = title;
        this.type = type;
        this.itemId = itemId;
        this.counter = counter;
        this.onClickedListener = onClickedListener;
    }

    public final int getCounter() {
        return counter;
    }

    public final void setCounter(int counter) {
        this.counter = counter;
    }

    public final Integer getIconId() {
        return iconId;
    }

    public final Runnable getOnClickedListener() {
        return onClickedListener;
    }

    public final String getTitle() {
        return title;
    }

    public final NavigationType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DrawerItem) {
                DrawerItem other = (DrawerItem) o;
                if (Intrinsics.areEqual(this.iconId, other.iconId) && Intrinsics.areEqual((Object) this.title, (Object) other.title)
                        && Intrinsics.areEqual(this.type, other.type) && this.itemId == other.itemId && this.counter == other.counter
                        && Intrinsics.areEqual(this.onClickedListener, other.onClickedListener)) {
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
        Integer iconId = this.iconId;
        String title = this.title;
        // Fields fold left to right with multiplier 31, and null counts as 0; for example, iconId
        // null and title "a" give (0*31 + 97)*31 = 3007 before the type is added.
        int head = ((iconId != null ? iconId.hashCode() : 0) * 31 + (title != null ? title.hashCode() : 0)) * 31;
        NavigationType type = this.type;
        int result = (((head + (type != null ? type.hashCode() : 0)) * 31 + Integer.hashCode(this.itemId))
                * 31 + Integer.hashCode(this.counter)) * 31;
        Runnable listener = this.onClickedListener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DrawerItem(iconId=" + this.iconId + ", title=" + this.title + ", type=" + this.type + ", " +
                "itemId=" + this.itemId + ", counter=" + this.counter + ", onClickedListener="
                + this.onClickedListener + ")";
    }
}
