/*
 * Substance-styled schedule row that gives BaseScheduleRow its row layout, its per-hour item
 * layout and the day names from substance_days_of_week, reading the array from resources on each
 * call.
 */
package com.ralvevex.barbershop.view.schedule;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;

public final class SubstanceScheduleRow extends BaseScheduleRow {

    @Override
    public int getLayoutId() {
        return R.layout.layout_substance_schedule_row;
    }

    @Override
    public int getLayoutWorkingHoursId() {
        return R.layout.item_substance_about_us_work_hour;
    }

    @Override
    public String[] getDaysOfWeek() {
        // Entries are indexed by the schedule's day-of-week number, so the order of the array must
        // follow that numbering.
        String[] stringArray = getResources().getStringArray(R.array.substance_days_of_week);
        return stringArray;
    }

    public SubstanceScheduleRow(Context context) {
        this(context, null, 0);
    }

    public SubstanceScheduleRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceScheduleRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
