/*
 * Holds a feed category as a Realm object with an int sort order and three strings. It has no
 * converter, and its final getters read through the interface accessors rather than the fields, so
 * any override of those accessors is honoured.
 */
package com.ralvevex.barbershop.db.model.feed;

import io.realm.RealmObject;
import io.realm.b1;

public class CategoryEntity extends RealmObject implements b1 {
    private int sortOrder;
    private String description;
    private String title;
    private String subtitle;

    public CategoryEntity() {
        this(0, null, null, null);
    }

    /**
     * The constructor takes title before subtitle and description, while the setters are a(String)
     * for description, b for title and c for subtitle.
     */
    public CategoryEntity(int sortOrder, String title, String subtitle, String description) {
        this.sortOrder = sortOrder;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public final int getSortOrder() {
        return a();
    }

    public final String getTitle() {
        return i();
    }

    public final String getSubtitle() {
        return z0();
    }

    @Override
    public String Z() {
        return description;
    }

    @Override
    public int a() {
        return sortOrder;
    }

    public void a(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void a(String description) {
        this.description = description;
    }

    public void b(String title) {
        this.title = title;
    }

    public void c(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String i() {
        return title;
    }

    @Override
    public String z0() {
        return subtitle;
    }
}
