/* Stand-in for material-calendarview 1.4.3's DayViewFacade (see CalendarDay): what a decorator sets on a day. */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public final class DayViewFacade {
    Drawable background;

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }
}
