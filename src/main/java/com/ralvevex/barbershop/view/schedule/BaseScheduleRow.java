/*
 * Renders one day of a schedule as a horizontal row, with a day-name label beside a vertical list
 * of working hours. Subclasses choose the row layout, the layout for each hour item and the
 * day-name strings. The constructor inflates the row, finds both views and wires a
 * WorkingHoursAdapter to the list. Callers then fill it with setDailySchedule and can change the
 * time format with setTimeFormatter.
 */
package com.ralvevex.barbershop.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.adapters2.WorkingHoursAdapter;
import com.ralvevex.barbershop.model2.DailySchedule;
import timber.log.Timber;


public abstract class BaseScheduleRow extends LinearLayout {

    public abstract int getLayoutId();

    public abstract int getLayoutWorkingHoursId();

    public abstract String[] getDaysOfWeek();

    private RecyclerView workHoursList;
    private TextView dayName;
    private WorkingHoursAdapter workingHoursAdapter;

    public BaseScheduleRow(Context context) {
        this(context, null);
    }

    public BaseScheduleRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScheduleRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Timber.d("init");
        setOrientation(LinearLayout.HORIZONTAL);

        // getLayoutId runs while this superclass constructor runs, before any subclass fields are
        // set, so overrides must return values that don't depend on instance state. The layout
        // must contain day_name and recycler_work_hours.
        View root = inflate(context, getLayoutId(), this);
        dayName = root.findViewById(R.id.day_name);
        workHoursList = root.findViewById(R.id.recycler_work_hours);

        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        workingHoursAdapter = new WorkingHoursAdapter(getLayoutWorkingHoursId());
        workHoursList.setHasFixedSize(true);
        // The hour list takes no part in nested scrolling, which leaves scroll gestures to an
        // enclosing scrolling parent.
        workHoursList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(workHoursList.getContext(),
                RecyclerView.VERTICAL, false);
        workHoursList.setLayoutManager(layoutManager);
        workHoursList.setAdapter(workingHoursAdapter);
    }

    public final void setDailySchedule(DailySchedule dailySchedule) {
        int dayOfWeek = dailySchedule.getDayOfWeek();
        // The day-of-week number is used directly as an index into getDaysOfWeek, so it must be
        // within that array: with seven names, 0 picks the first and 7 would throw.
        dayName.setText(getDaysOfWeek()[dayOfWeek]);
        workingHoursAdapter.setWorkingHours(dailySchedule.getWorkTimes());
    }

    public final void setTimeFormatter(org.joda.time.format.DateTimeFormatter formatter) {
        workingHoursAdapter.setFormatter(formatter);
        // Re-attach the adapter so already bound rows pick up the new format
        workHoursList.setAdapter(workingHoursAdapter);
    }
}
