/*
 * Recolors drawables in place, either the outline of a GradientDrawable at a fixed stroke width of
 * 2 or the whole drawable through a color filter.
 */
package com.ralvevex.barbershop.util.android;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import kotlin.jvm.internal.Intrinsics;


public final class DrawableExtensionsKt {
    public static final void setStrokeColor(Drawable setStrokeColor, int color) {
        Intrinsics.checkNotNullParameter(setStrokeColor, "$this$colorizeBackgroundDrawableStroke");
        // Throws ClassCastException unless the drawable is a GradientDrawable; mutate keeps the
        // new stroke off other drawables that share its state.
        GradientDrawable gradientDrawable = (GradientDrawable) setStrokeColor;
        gradientDrawable.mutate();
        gradientDrawable.setStroke(2, color);
    }

    public static final void tintDrawable(Drawable tintDrawable, int color) {
        Intrinsics.checkNotNullParameter(tintDrawable, "$this$colorizeDrawable");
        // SRC_IN keeps the drawable's alpha shape and swaps its colors for the given one, and
        // mutate keeps the filter from reaching drawables that share state.
        tintDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
