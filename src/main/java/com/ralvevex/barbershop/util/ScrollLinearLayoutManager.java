/*
 * A LinearLayoutManager whose scrolling can be switched off at runtime with setScrollEnabled.
 * Scrolling starts enabled.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import kotlin.jvm.internal.Intrinsics;


public final class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // scrolling is allowed only while it is enabled
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Takes effect at the next scroll check. When set to false, both canScroll methods return
     * false whatever the orientation.
     */
    public final void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
