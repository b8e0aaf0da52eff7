/*
 * Abstract feed row that adds nothing to BaseFeedView beyond its two constructors; subclasses
 * still supply the layout through getLayoutId and may override init.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;

public abstract class CompactFeedView extends BaseFeedView {

    public CompactFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Substitutes default values for the arguments flagged in mask.
    public CompactFeedView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
