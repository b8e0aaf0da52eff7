/*
 * Holds one social account link as a url and an iconPath, filled by Gson from keys of the same
 * names. Equality and hashing compare both strings, with two nulls counted as equal.
 */
package com.ralvevex.barbershop.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLink {

    @SerializedName("iconPath")
    private String iconPath;
    @SerializedName("url")
    private String url;

    public final String getIconPath() {
        return this.iconPath;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SocialLink) && Intrinsics.areEqual((Object) this.url, (Object) ((SocialLink) obj).url) && Intrinsics.areEqual((Object) this.iconPath, (Object) ((SocialLink) obj).iconPath);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The url hash is multiplied by 31 before iconPath's hash is added, so swapping the two
        // strings usually changes the result, and with both null the result is 0.
        String str = this.url;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.iconPath;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        return "SocialLink(url=" + this.url + ", iconPath=" + this.iconPath + ")";
    }
}
