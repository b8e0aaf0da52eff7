/*
 * Converts a BrandGradient into a two-element int array, with the start color at index 0 and the
 * end color at index 1. Each string is passed through ColorParser.parseColorOrDefault.
 */
package com.ralvevex.barbershop.appconfig.gradient;

import com.ralvevex.barbershop.util.ColorParser;

import kotlin.jvm.internal.Intrinsics;

public final class BrandGradientKt {

    public static final int[] toColorArray(BrandGradient $this$colors) {
        Intrinsics.checkParameterIsNotNull($this$colors, "$this$colors");

        return new int[] {
                ColorParser.parseColorOrDefault($this$colors.getStartColor()),
                ColorParser.parseColorOrDefault($this$colors.getEndColor())};
    }
}
