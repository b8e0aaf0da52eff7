/*
 * Stand-in for material-calendarview 1.4.3's MaterialCalendarView (the served AAR needs the old
 * support library's ViewPager): a month header with previous/next arrows, the weekday names and a
 * grid of 6 x 7 days. Tapping a day goes through onDateClicked (single selection); selected days
 * get a circle in the selection colour, decorators may set a day's background. Only the members
 * the app calls, plus setHeaderTextTypeFace, which the app calls on it with a font asset path.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout {

    private final TextView title;
    private final GridLayout grid;
    private final Set<CalendarDay> selected = new HashSet<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private Calendar month = Calendar.getInstance();
    /**
     * This is a fixed grey, while the library's default selection colour is the theme's accent
     * colour.
     */
    private int selectionColor = 0xFF808080;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach the LinearLayout, so any mcv_ attributes the library reads from XML,
     * such as the selection colour, are ignored here.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        // Months change only through these two arrows, while the library also pages between months
        // by swiping.
        header.addView(arrow("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow(">", 1));
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private TextView arrow(String text, final int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(32, 16, 32, 16);
        view.setOnClickListener(v -> {
            month.add(Calendar.MONTH, step);
            render();
            if (monthListener != null) {
                monthListener.onMonthChanged(this, CalendarDay.from(month));
            }
        });
        return view;
    }

    private void render() {
        title.setText(new SimpleDateFormat("LLLL yyyy").format(month.getTime()));
        grid.removeAllViews();
        int first = month.getFirstDayOfWeek();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            grid.addView(cell(names[(first - 1 + i) % 7 + 1], null));
        }
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7));
        for (int i = 0; i < 42; i++) {
            CalendarDay date = CalendarDay.from(day);
            TextView cell = cell(String.valueOf(date.getDay()), date);
            cell.setAlpha(date.getMonth() == month.get(Calendar.MONTH) ? 1f : 0.4f);
            grid.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView cell(String text, final CalendarDay date) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        view.setLayoutParams(params);
        view.setPadding(0, 16, 0, 16);
        if (date != null) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator != null && decorator.shouldDecorate(date)) {
                    decorator.decorate(facade);
                }
            }
            List<Drawable> layers = new ArrayList<>();
            if (selected.contains(date)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                layers.add(circle);
            }
            if (facade.background != null) {
                layers.add(facade.background);
            }
            if (!layers.isEmpty()) {
                view.setBackground(new LayerDrawable(layers.toArray(new Drawable[0])));
            }
            view.setOnClickListener(v -> onDateClicked(date, !selected.contains(date)));
        }
        return view;
    }

    /** A tap on a day: the day becomes the only selected one. */
    protected void onDateClicked(CalendarDay date, boolean nowSelected) {
        selected.clear();
        setDateSelected(date, true);
        dispatchOnDateSelected(date, true);
    }

    protected void dispatchOnDateSelected(CalendarDay date, boolean selected) {
        if (dateListener != null) {
            dateListener.onDateSelected(this, date, selected);
        }
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (day == null) {
            return;
        }
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
        render();
    }

    public void setCurrentDate(Calendar calendar) {
        month = (Calendar) calendar.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setHeaderTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }

    public void setHeaderTextTypeFace(String fontPath) {
        try {
            title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        } catch (RuntimeException e) {
            // No such font among the assets: the header keeps its typeface.
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }
}
