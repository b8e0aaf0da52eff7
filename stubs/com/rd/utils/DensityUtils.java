package com.rd.utils;

import android.content.res.Resources;

/**
 * Stand-in for PageIndicatorView's DensityUtils (the library is not served).
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
