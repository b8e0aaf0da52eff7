/*
 * Stops a SwipeRefreshLayout's refresh indicator, then destroys its drawing cache and clears any
 * running animation.
 */
package com.ralvevex.barbershop.util.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshUtilsKt {

    public static final void destroy(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
        layout.destroyDrawingCache();
        layout.clearAnimation();
    }
}
