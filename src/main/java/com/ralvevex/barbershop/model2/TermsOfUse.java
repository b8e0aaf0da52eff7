/*
 * Holds the terms of use as a fileName and a text, filled by Gson from those keys, and
 * termsOfUseText reads only the text. Equality and hashing compare both strings, with null equal
 * to null.
 */
package com.ralvevex.barbershop.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUse {

    @SerializedName("fileName")
    private String fileName;
    @SerializedName("text")
    private String text;

    public final String getFileName() {
        return this.fileName;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TermsOfUse) && Intrinsics.areEqual((Object) this.fileName, (Object) ((TermsOfUse) obj).fileName) && Intrinsics.areEqual((Object) this.text, (Object) ((TermsOfUse) obj).text);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the fileName hash times 31 plus the text hash, counting each null as 0, so two
        // instances with only null strings hash to 0.
        String str = this.fileName;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.text;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        return "TermsOfUse(fileName=" + this.fileName + ", text=" + this.text + ")";
    }
}
