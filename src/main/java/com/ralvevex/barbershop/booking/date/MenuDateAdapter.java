/*
 * Date strip variant whose rows use their own layout and a colored day holder that receives the
 * menu controller. Binding comes unchanged from DateAdapter, and this adapter attaches no click
 * listener of its own.
 */
package com.ralvevex.barbershop.booking.date;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.calendar.day.CalendarDayViewHolder;
import com.ralvevex.barbershop.calendar.day.ColoredDayViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MenuDateAdapter extends DateAdapter {
    private final MenuController menuController;

    public MenuDateAdapter(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_booking_date_blueberry, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "root");
        // Handing the menu controller to each holder is its only use in this class.
        return new ColoredDayViewHolder(inflate, this.menuController);
    }
}
