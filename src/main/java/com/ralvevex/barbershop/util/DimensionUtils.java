/*
 * Converts between density-independent units and pixels using the display metrics of the given
 * Resources.
 */
package com.ralvevex.barbershop.util;

import android.content.res.Resources;

import org.jetbrains.annotations.NotNull;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionUtils {

    public static final int dpToPx(
            @NotNull Resources resources,
            float dp
    ) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // and adding 0.5 gives 5.
        return (int)(dp * density + (float)0.5);
    }
                
    public static final int randomDimension(
            @NotNull Resources resources,
            int minDp,
            int maxDp
    ) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // nextInt needs a positive bound, so maxDp must be greater than minDp. The value picked
        // runs from minDp up to maxDp minus one, in dp, before conversion.
        return dpToPx(resources, (float)(minDp + (int)(new Random()).nextInt(maxDp - minDp)));
    }
                 
    public static final float pxToSp(
            @NotNull Resources resources,
            float px
    ) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return px / resources.getDisplayMetrics().scaledDensity;
    }
}
