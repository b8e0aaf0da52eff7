/*
 * Stores a time of day as two int fields in a Realm object, with final wrappers that write and
 * read through the accessor methods. Nothing checks ranges, so values such as 25 hours or negative
 * minutes are kept as given.
 */
package com.ralvevex.barbershop.db.model.feed;

import io.realm.RealmObject;
import io.realm.x0;

public class TimeOfDay extends RealmObject implements x0 {
    private int hours;
    private int minutes;

    @SuppressWarnings("unused")
    public TimeOfDay() {
        this(0, 0);
    }

    public TimeOfDay(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public final void updateMinutes(int minutes) {
        a(minutes);
    }

    public final int getMinutes() {
        return r0();
    }

    public final void updateHours(int hours) {
        b(hours);
    }

    public final int getHours() {
        return P();
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int P() {
        return hours;
    }

    public void a(int minutes) {
        this.minutes = minutes;
    }

    public void b(int hours) {
        this.hours = hours;
    }

    @Override
    public int r0() {
        return minutes;
    }
}
