/*
 * Card view whose content is the image placeholder layout, inflated into the card by the
 * three-argument constructor that the shorter constructors chain to.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceholderCardView extends CardView {

    public PlaceholderCardView(Context context) {
        this(context, null);
    }

    public PlaceholderCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlaceholderCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // inflate adds the placeholder layout as a child of this card.
        inflate(context, R.layout.content_image_placeholder, this);
        ImageView placeholder = findViewById(R.id.card_view_placeholder);
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public PlaceholderCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Context is always kept; mask bits 2 and 4 replace attributeSet with null and
        // defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
