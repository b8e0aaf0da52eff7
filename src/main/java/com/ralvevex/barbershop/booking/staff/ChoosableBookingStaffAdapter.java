/*
 * Shows the staff list behind one extra leading "any staff" row. Row p shows staff index p - 1,
 * and getItemCount returns size + 1. Subclasses return layout ids as view types, and
 * onCreateViewHolder maps each id to an ImageViewHolder or a StaffHolder. Selection lives in an
 * int field that starts at 0, so the "any staff" row is selected until selectItem changes it.
 */
package com.ralvevex.barbershop.booking.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.selection.holder.ImageViewHolder;
import com.ralvevex.barbershop.selection.holder.SelectedViewHolder;
import com.ralvevex.barbershop.selection.holder.StaffHolder;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class ChoosableBookingStaffAdapter extends BaseBookingStaffAdapter {

  /**
   * Defaults to 0, the "any staff" row.
   */
  private int selectedPosition;

  public ChoosableBookingStaffAdapter(MenuController menuController, Function2<? super Integer, ? super Integer, Unit> onBookingStaffItemClickListener) {
    super(menuController, onBookingStaffItemClickListener);
  }

  @Override
  public void onBindViewHolder(SelectedViewHolder holder, final int position) {
    // Position 0 is the "any staff" entry (id -1); staff items follow it.
    final int staffId;
    if (position > 0) {
      // The cast holds because subclasses return a staff layout for every position above 0, for
      // which onCreateViewHolder builds a StaffHolder.
      StaffHolder staffHolder = (StaffHolder) holder;
      staffHolder.bindStaff(getBookingStaffs().get(position - 1), getSelectedPosition() == position);
      staffId = getBookingStaffs().get(position - 1).getId();
    } else {
      holder.bind(getSelectedPosition() == position);
      staffId = -1;
    }
    // The id and position are captured at bind time; for example, a click on row 3 reports the id
    // of staff index 2 and position 3.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getOnItemClickListener().invoke(staffId, position);
      }
    });
  }

  @Override protected int getSelectedPosition() {
    return selectedPosition;
  }

  @Override protected void setSelectedPosition(int position) {
    selectedPosition = position;
  }

  @Override
  public int getItemCount() {
    // Four staff give five rows; an empty list still shows the single "any staff" row.
    return getBookingStaffs().size() + 1;
  }

  @Override
  public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    SelectedViewHolder holder;
    switch (viewType) {
      case R.layout.item_booking_staff_any_violet:
      case R.layout.item_booking_staff_any_blueberry:
        holder = new ImageViewHolder(root, getMenuController());
        break;

      case R.layout.item_booking_staff_violet:
      case R.layout.item_booking_staff_blueberry:
        holder = new StaffHolder(root, getMenuController());
        break;

      default:
        // Reached by any view type other than the four layouts, including RecyclerView's default
        // type 0 when a subclass does not override getItemViewType.
        throw new IllegalArgumentException("View type is not supported");
    }
    return holder;
  }
}
