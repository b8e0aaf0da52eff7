/*
 * Plain comment row with no menu button: it only supplies its own layout to BaseCommentView and
 * offers the standard view constructors.
 */
package com.ralvevex.barbershop.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EssentialCommentView extends BaseCommentView {
    public EssentialCommentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EssentialCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public EssentialCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.comment_layout_blueberry, context, attrs, defStyleAttr);
    }

    /**
     * Mask bit 2 nulls attrs and bit 4 zeroes the style, so mask 6 gives (context, null, 0) and
     * mask 4 keeps attrs.
     */
    public EssentialCommentView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
