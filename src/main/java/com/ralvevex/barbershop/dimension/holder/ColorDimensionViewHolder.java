/*
 * Shows an option's color as a circular swatch in dimensionColorIv. A value equal to "#ffffff" in
 * any letter case gets the separate white drawable, left untinted. Any other value tints the
 * ordinary circular background with the parsed color. Both drawables are loaded once per holder in
 * the constructor and reused on every bind.
 */
package com.ralvevex.barbershop.dimension.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.util.ColorParser;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ColorDimensionViewHolder extends DimensionOptionViewHolder {
    static {
        new Companion(null);
    }

    private Drawable background;
    private final Drawable whiteBackground;

    public ColorDimensionViewHolder(View view) {
        super(view);
        this.whiteBackground = ContextCompat.getDrawable(view.getContext(), R.drawable.background_circular_normal_for_white);
        this.background = ContextCompat.getDrawable(view.getContext(), R.drawable.background_circular_normal);
    }

    @Override
    public void bindOption(Option option, boolean isLastItem) {
        View view = this.itemView;
        String value = option.getValue();
        // The match ignores case, so "#FFFFFF" also matches while a null value does not; the early
        // return skips tinting.
        if ((StringsKt.equals(value, "#ffffff", true) ? value : null) != null) {
            ((CircleImageView) view.findViewById(ViewIds.dimensionColorIv)).setImageDrawable(this.whiteBackground);
            return;
        }
        // The same background instance is retinted on each non-white bind; no new drawable is
        // made.
        Drawable drawable = this.background;
        if (drawable != null) {
            // Parsed as ColorTagViewHolder does: "#ff0000" gives 0xFFFF0000, and a value without
            // '#' (an empty one too) gives light gray.
            DrawableExtensionsKt.tintDrawable(drawable, ColorParser.parseColorOrDefault(value));
            ((CircleImageView) view.findViewById(ViewIds.dimensionColorIv)).setImageDrawable(this.background);
            return;
        }
        // Reached only if getDrawable returned null for the background, and throws a
        // NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
