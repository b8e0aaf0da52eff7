/*
 * Formats a minute count as localized text, choosing among minute-only, hour-only and
 * hours-plus-minutes strings.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;

import com.ralvevex.app14412.R;

public final class DurationFormatter {
    public static String formatDuration(Context context, int durationInMinutes) {
        // Anything under 60, including zero and negative counts, uses the minute string.
        if (durationInMinutes < 60) {
            return context.getString(R.string.MIN_DURATION, durationInMinutes);
        }
        // For example, 135 gives 2 and 15, so both parts are shown; 120 gives 2 and 0, so the
        // hour-only string is used.
        int hours = durationInMinutes / 60;
        int minutes = durationInMinutes % 60;
        if (minutes == 0) {
            return context.getString(R.string.HOUR_DURATION, hours);
        } else {
            return context.getString(R.string.HOUR_WITH_MIN_DURATION, hours, minutes);
        }
    }
}
