/*
 * Keeps a list of Staff for a RecyclerView, along with the menu controller and a click callback
 * that subclasses read through protected getters. The callback takes a staff id and a row
 * position. Each subclass stores the selected position itself through the abstract getter and
 * setter. selectItem repaints the new row and the previously selected row, then records the new
 * position. setBookingStaffs swaps the whole list in place and redraws every row.
 */
package com.ralvevex.barbershop.booking.staff;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.Staff;
import com.ralvevex.barbershop.selection.holder.SelectedViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class BaseBookingStaffAdapter extends RecyclerView.Adapter<SelectedViewHolder> {

  private final MenuController menuController;
  private final Function2<Integer, Integer, Unit> onItemClickListener;
  private final List<Staff> bookingStaffs;

  public BaseBookingStaffAdapter(MenuController menuController, Function2<? super Integer, ? super Integer, Unit> onBookingStaffItemClickListener) {
    this.menuController = menuController;
    // The wildcard-typed callback is stored under its exact type so it can be invoked with Integer
    // arguments; the cast is unchecked.
    this.onItemClickListener = (Function2<Integer, Integer, Unit>) onBookingStaffItemClickListener;
    bookingStaffs = new ArrayList<>();
  }

  protected final List<Staff> getBookingStaffs() {
    return bookingStaffs;
  }

  public final void selectItem(int position) {
    notifyItemChanged(position);
    // The old position is read and repainted before setSelectedPosition overwrites it; selecting
    // the row that is already selected repaints it twice.
    notifyItemChanged(getSelectedPosition());
    setSelectedPosition(position);
  }

  public final void setBookingStaffs(List<Staff> bookingStaffs) {
    this.bookingStaffs.clear();
    // The elements are copied into the adapter's own list, so later changes to the caller's list
    // do not change what the adapter holds.
    this.bookingStaffs.addAll(bookingStaffs);

    notifyDataSetChanged();
  }

  protected abstract int getSelectedPosition();

  protected abstract void setSelectedPosition(int position);

  protected final MenuController getMenuController() {
    return menuController;
  }

  protected final Function2<Integer, Integer, Unit> getOnItemClickListener() {
    return onItemClickListener;
  }
}
