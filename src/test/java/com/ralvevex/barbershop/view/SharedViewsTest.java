/*
 * Exercises the shared views built on the application context under Robolectric: a RecyclerView
 * that trades visibility with a placeholder, the work-hour row holder, and the page thumb
 * indicator. Each test wires its views by hand. The indicator is measured and laid out at fixed
 * sizes before scrolling, so the thumb positions it computes are exact pixel numbers.
 */
package com.ralvevex.barbershop.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.info.holder.WorkHourViewHolder;
import com.ralvevex.barbershop.model2.TimePeriod;

import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevex.barbershop.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared views that lists and pagers rest on. */
@RunWith(AppTestRunner.class)
public class SharedViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyListSwapsWithItsPlaceholder() {
        RecyclerViewWithEmptyPlaceholder list = new RecyclerViewWithEmptyPlaceholder(context);
        View empty = new View(context);
        // The adapter reads its size from this array, so the test can grow the list later without
        // a new adapter.
        int[] count = {0};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count[0];
            }
        };
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        // The adapter is already empty when the placeholder is attached, so setEmptyView is
        // expected to apply the current state at once.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The count must change before the notification, because the observer reads getItemCount
        // when it is told of the insert.
        count[0] = 2;
        adapter.notifyItemRangeInserted(0, 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void workHoursPrintBothEndsAsTimesOfDay() {
        FrameLayout row = new FrameLayout(context);
        TextView text = new TextView(context);
        // The holder looks its text view up by this id, so the id must be set before the holder is
        // constructed.
        text.setId(R.id.work_hour);
        row.addView(text);
        WorkHourViewHolder holder = new WorkHourViewHolder(row);
        holder.setFormatter(DateTimeFormat.forPattern("HH:mm"));
        // The ends are millis of the day: 9 × 3,600,000 = 32,400,000 is 09:00, and 61,200,000 +
        // 1,800,000 = 63,000,000 is 17:30.
        holder.bind(new TimePeriod(9 * 3600_000L, 17 * 3600_000L + 30 * 60_000L));
        assertEquals("09:00 - 17:30", text.getText().toString());
    }

    @Test
    public void thumbFollowsThePagesAndStopsAtTheLastOne() {
        GradientDrawable thumb = new GradientDrawable();
        // The thumb is 60 px wide; with 5 items over 300 px each page also spans 60 px.
        thumb.setSize(60, 10);
        ThumbIndicatorView indicator = new ThumbIndicatorView(context, thumb);
        indicator.setItemsCount(5);
        indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 300, 20);
        // The indicator holds the thumb as its first child, and its start margin is the thumb's
        // position.
        View thumbView = indicator.getChildAt(0);
        // Page 2 at offset 0.5 is position 2.5, and 2.5 × 60 = 150.
        indicator.onPageScrolled(2, 0.5f, 0);
        assertEquals(150, ((FrameLayout.LayoutParams) thumbView.getLayoutParams()).getMarginStart());
        // Page 4 at offset 0.5 would give 4.5 × 60 = 270, which would push the 60 px thumb to 330,
        // past the 300 px width; it is expected to stop at 300 − 60 = 240.
        indicator.onPageScrolled(4, 0.5f, 0);
        assertEquals(240, ((FrameLayout.LayoutParams) thumbView.getLayoutParams()).getMarginStart());
    }
}
