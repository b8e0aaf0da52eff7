/*
 * Its only state is the time list and the formatter fixed at construction.
 */
package com.ralvevex.barbershop.booking.time;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.timeslot.LocalTimeViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

/**
 * A display-only list of LocalTime values: no click listener and no selection. Every row uses the same
 * layout and the formatter given at construction.
 */
public final class TimeListAdapter extends RecyclerView.Adapter<LocalTimeViewHolder> {

  private final List<LocalTime> times;
  /**
   * This formatter is passed to every holder created.
   */
  private final TimeFormatter timeFormat;

  public TimeListAdapter(TimeFormatter timeFormat) {
    this.timeFormat = timeFormat;
    times = new ArrayList<>();
  }

  @Override
  public void onBindViewHolder(LocalTimeViewHolder holder, int position) {
    // Binding shows only the time; no listener is attached, so rows do not react to taps.
    holder.showLocalTime(times.get(position));
  }

  public final void setTimes(List<LocalTime> times) {
    this.times.clear();
      // The adapter keeps its own list, so later changes to the caller's list are not shown.
      this.times.addAll(times);

    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return times.size();
  }

  @Override
  public LocalTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored; every row uses the blueberry time layout.
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_time_blueberry, parent, false);
    return new LocalTimeViewHolder(root, timeFormat);
  }
}
