/*
 * Shows booking services, one row per service, each inflated from a fixed layout into a holder
 * that also receives the menu controller. setServices replaces the list and redraws it. Binding
 * only hands the service to its holder, and this adapter attaches no click handling itself.
 */
package com.ralvevex.barbershop.booking.service2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service.holder.BookingServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceAdapter extends RecyclerView.Adapter<BookingServiceViewHolder> {
    private final MenuController menuController;
    private final List<BookingService> services;

    public ServiceAdapter(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
        this.services = new ArrayList();
    }

    @Override
    public void onBindViewHolder(BookingServiceViewHolder bookingServiceViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bookingServiceViewHolder, "holder");
        bookingServiceViewHolder.bind(this.services.get(i));
    }

    public final void setServices(List<BookingService> list) {
        Intrinsics.checkNotNullParameter(list, "bookingServices");
        // Clearing before adding makes the call a replacement. The elements are copied into the
        // adapter's own list, so the caller's list can change afterwards without affecting the
        // rows.
        this.services.clear();
        this.services.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setServices is called with a non-empty list.
        return this.services.size();
    }

    @Override
    public BookingServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is ignored, so every row uses the same layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_booking_confirm_discount_violet, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "root");
        return new BookingServiceViewHolder(inflate, this.menuController);
    }
}
