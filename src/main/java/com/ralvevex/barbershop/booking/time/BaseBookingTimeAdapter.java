/*
 * Holds CalendarItem time slots and binds each one with a flag that is true only for the selected
 * row. A click passes the slot and its position to the callback. Selection is kept here as a
 * position, with -1 meaning none, and selectTime or clearSelection repaint the affected rows.
 * Subclasses supply only holder creation.
 */
package com.ralvevex.barbershop.booking.time;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.timeslot.BaseTimeSlotViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class BaseBookingTimeAdapter extends RecyclerView.Adapter<BaseTimeSlotViewHolder> {

  private final MenuController menuController;
  private final Function2<CalendarItem, Integer, Unit> timeClickListener;
  private final List<CalendarItem> times;

  /**
   * -1 means no slot is selected, so bind passes false to every row.
   */
  private int selectedPosition = -1;

  public BaseBookingTimeAdapter(MenuController menuController, Function2<? super CalendarItem, ? super Integer, Unit> onBookingTimeClickListener) {
    this.menuController = menuController;
    this.timeClickListener = (Function2<CalendarItem, Integer, Unit>) onBookingTimeClickListener;
    this.times = new ArrayList<>();
  }

  @Override
  public void onBindViewHolder(BaseTimeSlotViewHolder holder, final int position) {
    holder.bind(times.get(position), selectedPosition == position);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The slot is read from the list when the click happens, using the position captured at
        // bind time.
        timeClickListener.invoke(times.get(position), position);
      }
    });
  }

  public final void setTimes(List<CalendarItem> items) {
    times.clear();
      times.addAll(items);
    notifyDataSetChanged();
  }

  public final void selectTime(int position) {
    notifyItemChanged(position);
    // The previous row is repainted before the field is overwritten, so its highlight is removed.
    notifyItemChanged(selectedPosition);

    selectedPosition = position;
  }

  public final void clearSelection() {
    // Only the old row is repainted; after the reset to -1, no row is highlighted.
    notifyItemChanged(selectedPosition);

    selectedPosition = -1;
  }

  @Override public int getItemCount() {
    return times.size();
  }

  protected final MenuController getMenuController() {
    return menuController;
  }
}
