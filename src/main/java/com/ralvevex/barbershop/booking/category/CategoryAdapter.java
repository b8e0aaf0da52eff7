/*
 * Shows booking categories. When a row is tapped, it asks the menu view to show a titled message
 * built from that category's id and name. setCategories replaces the whole list and redraws it.
 * The row layout resource comes from the booking screen factory, so the factory decides how rows
 * look.
 */
package com.ralvevex.barbershop.booking.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.booking.category.holder.BookingCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<BookingCategoryViewHolder> {
    private final List<BookingCategory> categories;
    private final MenuController menuController;

    public CategoryAdapter(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
        this.categories = new ArrayList();
    }

    @Override
    public void onBindViewHolder(BookingCategoryViewHolder bookingCategoryViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bookingCategoryViewHolder, "holder");
        bookingCategoryViewHolder.bind(this.categories.get(i));
        // The lambda reads the list at tap time, at the position the holder was bound to.
        // Rebinding a recycled holder replaces the listener.
        bookingCategoryViewHolder.itemView.setOnClickListener(view ->
                this.menuController.getMenuView().showTitledMessage(this.categories.get(i).getId(), this.categories.get(i).getName()));
    }

    public final void setCategories(List<BookingCategory> list) {
        Intrinsics.checkNotNullParameter(list, "bookingCategories");
        // Clearing first makes this a full replacement rather than an append.
        this.categories.clear();
        this.categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public BookingCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The value returned by getSpanCount is passed straight to inflate as the layout resource
        // id.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.menuController.getBookingScreenFactory().getSpanCount(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "root");
        // Each holder gets the menu controller as well as its view.
        return new BookingCategoryViewHolder(inflate, this.menuController);
    }
}
