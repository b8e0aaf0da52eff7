/*
 * Immutable pair of start and end color strings. The constructor rejects null for either, equals
 * and hashCode compare both strings, and toColorArray in BrandGradientKt turns them into ints.
 */
package com.ralvevex.barbershop.appconfig.gradient;

import kotlin.jvm.internal.Intrinsics;

public final class BrandGradient {

    private final String startColor;
    private final String endColor;

    /**
     * Both checks throw before any assignment, so a gradient built through this constructor never
     * holds null colors.
     */
    public BrandGradient(String startColor, String endColor) {
        Intrinsics.checkParameterIsNotNull(startColor, "startColor");
        Intrinsics.checkParameterIsNotNull(endColor, "endColor");

        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final String getEndColor() {
        return endColor;
    }

    public final String getStartColor() {
        return startColor;
    }

    @Override
    public String toString() {
        return "BrandGradient(startColor=" + startColor + ", endColor=" + endColor + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandGradient)) {
            return false;
        }

        BrandGradient otherGradient = (BrandGradient) other;
        return Intrinsics.areEqual((Object) startColor, (Object) otherGradient.startColor) &&
                Intrinsics.areEqual((Object) endColor, (Object) otherGradient.endColor);
    }

    @Override
    public int hashCode() {
        // For colors passed through the constructor, the null branches are not taken. The result
        // is 31 times the start hash plus the end hash; for example, hashes 1 and 2 give 33.
        int result = startColor != null ? startColor.hashCode() : 0;
        result = 31 * result + (endColor != null ? endColor.hashCode() : 0);
        return result;
    }
}
