/*
 * Lists the services of one calendar item, each paired with its time, in holders built by the
 * booking screen factory. setCalendarItem must run before RecyclerView asks for the count or binds
 * a row. Until then, getItemCount and onBindViewHolder throw an uninitialized-property exception.
 * Row i shows service i with time i, so the item's times list needs at least as many entries as
 * its services list.
 */
package com.ralvevex.barbershop.booking.calendaritem;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.price.holder.BaseServiceViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class CalendarItemAdapter extends RecyclerView.Adapter<BaseServiceViewHolder> {
    /**
     * Null until setCalendarItem is called.
     */
    private CalendarItem calendarItem;
    private final MenuController menuController;

    public CalendarItemAdapter(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
    }

    public final void setCalendarItem(CalendarItem calendarItem) {
        Intrinsics.checkNotNullParameter(calendarItem, "calendarItem");
        this.calendarItem = calendarItem;
        // The whole list is redrawn because a new item can have a different number of services.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseServiceViewHolder baseServiceViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseServiceViewHolder, "holder");
        CalendarItem item = this.calendarItem;
        if (item != null) {
            // getServices and getTimes are treated as parallel lists read at the same position.
            BookingService bookingService = item.getServices().get(i);
            CalendarItem currentItem = this.calendarItem;
            if (currentItem != null) {
                baseServiceViewHolder.bind(bookingService, (LocalDateTime) currentItem.getTimes().get(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("calendarItem");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendarItem");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        CalendarItem item = this.calendarItem;
        if (item != null) {
            // The row count comes from the services list alone.
            return item.getServices().size();
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarItem");
        throw null;
    }

    @Override
    public BaseServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is ignored. Every row uses the holder the factory builds, which also
        // receives the menu controller.
        return this.menuController.getBookingScreenFactory().createCategoryViewHolder(viewGroup, this.menuController);
    }
}
