/*
 * Shows the staff list with no extra entry, so row p shows staff index p. Every row uses one
 * layout and a StaffHolder. Selection starts at -1, meaning no row is highlighted until selectItem
 * sets one.
 */
package com.ralvevex.barbershop.booking.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.selection.holder.SelectedViewHolder;
import com.ralvevex.barbershop.selection.holder.StaffHolder;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SubstanceBookingStaffAdapter extends BaseBookingStaffAdapter {

    /**
     * No row position equals -1, so bind passes false to every row until a selection is made.
     */
    private int selectedPosition = -1;

  public SubstanceBookingStaffAdapter(MenuController menuController, Function2<? super Integer, ? super Integer, Unit> onBookingStaffItemClickListener) {
    super(menuController, onBookingStaffItemClickListener);
  }

  @Override
  public void onBindViewHolder(SelectedViewHolder holder, final int position) {
    StaffHolder staffHolder = (StaffHolder) holder;
    // The cast always holds because onCreateViewHolder creates only StaffHolder instances.
    staffHolder.bindStaff(getBookingStaffs().get(position), getSelectedPosition() == position);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // The id is looked up from the list when the click happens, using the position captured
          // at bind time.
          getOnItemClickListener().invoke(getBookingStaffs().get(position).getId(), position);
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
    // An empty list gives zero rows.
    return getBookingStaffs().size();
  }

  @Override
  public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The viewType parameter is ignored; every row gets the same substance layout.
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_staff_substance, parent, false);
    return new StaffHolder(root, getMenuController());
  }
}
