/*
 * Shows an option as a titled row with a color dot. The name goes into dimensionTitleTv and the
 * value picks the dot's drawable: white values get the untinted white circle, others the
 * background tinted with the parsed color. Unlike ColorDimensionViewHolder, it does not return
 * early for white, so the divider below the row is updated on every bind and hidden for the last
 * item.
 */
package com.ralvevex.barbershop.dimension.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.util.ColorParser;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class ColorTagViewHolder extends DimensionOptionViewHolder {
    static {
        new Companion(null);
    }

    private final Drawable background;
    private final Drawable whiteBackground;

    public ColorTagViewHolder(View view) {
        super(view);
        this.whiteBackground = ContextCompat.getDrawable(view.getContext(), R.drawable.background_circular_normal_for_white);
        this.background = ContextCompat.getDrawable(view.getContext(), R.drawable.background_circular_normal);
    }

    @Override
    public void bindOption(Option option, boolean isLastItem) {
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(ViewIds.dimensionTitleTv);
        textView.setText(option.getName());
        String value = option.getValue();
        // The view under dimensionValueTv is cast to CircleImageView here, so this holder's layout
        // must use an image view for that id, unlike the text holders.
        if (StringsKt.equals(value, "#ffffff", true)) {
            ((CircleImageView) view.findViewById(ViewIds.dimensionValueTv)).setImageDrawable(this.whiteBackground);
        } else {
            // Logs each non-white value at debug level.
            Timber.d("ColorTag%s", value);
            Drawable drawable = this.background;
            if (drawable != null) {
                DrawableExtensionsKt.tintDrawable(drawable, ColorParser.parseColorOrDefault(value));
                ((CircleImageView) view.findViewById(ViewIds.dimensionValueTv)).setImageDrawable(this.background);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        View findViewById = view.findViewById(ViewIds.itemDivider);
        // The divider shows unless the row is last.
        ViewKt.visibleIf$default(findViewById, !isLastItem, 0, null, null, 14, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
