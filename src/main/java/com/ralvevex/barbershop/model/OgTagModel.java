/*
 * A plain value holder for five nullable strings: title, image, type, url and description. equals,
 * hashCode and toString cover all five fields. The no-argument constructor and the mask
 * constructor both pass through to the five-argument one. type has no getter, so it shows only
 * through equals, hashCode and toString.
 */
package com.ralvevex.barbershop.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OgTagModel {

    private String title;
    private String image;
    private String type;
    private String url;
    private String description;

    public OgTagModel() {
        // Every field starts as null.
        this(null, null, null, null, null);
    }

    public OgTagModel(String title, String image, String type, String url, String description) {
        this.title = title;
        this.image = image;
        this.type = type;
        this.url = url;
        this.description = description;
    }

    // Default-arguments constructor: each set bit of the mask resets the matching argument to null
    public OgTagModel(String title, String image, String type, String url, String description, int mask,
                      DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 stand for title, image, type, url and description in that order;
        // for example, mask 5 nulls title and type and keeps the other three.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : image,
                (mask & 4) != 0 ? null : type,
                (mask & 8) != 0 ? null : url,
                (mask & 16) != 0 ? null : description);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OgTagModel) {
                OgTagModel other = (OgTagModel) o;
                // areEqual treats two nulls as equal, so models with the same missing fields still
                // compare equal.
                if (Intrinsics.areEqual((Object) this.title, (Object) other.title) &&
                        Intrinsics.areEqual((Object) this.image, (Object) other.image)
                        && Intrinsics.areEqual((Object) this.type, (Object) other.type) &&
                        Intrinsics.areEqual((Object) this.url, (Object) other.url)
                        && Intrinsics.areEqual((Object) this.description, (Object) other.description)) {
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
        String value = this.title;
        // Each field adds its hash and is then multiplied by 31, with null as 0; if only
        // description is "a", the result is 97.
        int result = ((value != null ? value.hashCode() : 0) * 31);
        value = this.image;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.type;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.url;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.description;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OgTagModel(title=" + this.title + ", image=" + this.image + ", type=" + this.type + ", url=" + this.url + ", description=" + this.description + ")";
    }
}
