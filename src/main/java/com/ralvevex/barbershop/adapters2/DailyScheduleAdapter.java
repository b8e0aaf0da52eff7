/*
 * Shows DailySchedule rows in a RecyclerView from a list that setDailySchedules replaces
 * wholesale. Row views come from the schedule layout of the MenuController's main screen factory.
 * Each bind formats times with a 12- or 24-hour Joda pattern read from the stored app config.
 */
package com.ralvevex.barbershop.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.info.holder.ScheduleRowViewHolder;
import com.ralvevex.barbershop.model2.DailySchedule;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.format.DateTimeFormat;

public final class DailyScheduleAdapter extends RecyclerView.Adapter<ScheduleRowViewHolder> {

    private final MenuController menuController;
    /**
     * The adapter's own list; setDailySchedules refills it, so structural changes the caller later
     * makes to its list don't reach the adapter.
     */
    private final List<DailySchedule> items;

    public DailyScheduleAdapter(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
        items = new ArrayList<>();
    }

    /**
     * Clears before adding, so calling it again with the same list never doubles the rows;
     * notifyDataSetChanged then redraws every row.
     */
    public void setDailySchedules(List<DailySchedule> dailyScheduleList) {
        Intrinsics.checkNotNullParameter(dailyScheduleList, "dailyScheduleList");
        items.clear();
        items.addAll(dailyScheduleList);
        notifyDataSetChanged();
    }

    @Override
    public ScheduleRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getScheduleLayoutRes());
        return new ScheduleRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleRowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DailySchedule item = items.get(position);
        // The pattern is rebuilt on every bind, so a changed format setting applies as rows
        // rebind: HOURS_12 gives "02:30 PM" and any other category gives "14:30".
        holder.bind(item, DateTimeFormat.forPattern(menuController.getAppConfigStorage().getCategory() == TimeFormatter.HOURS_12 ? "hh:mm a" : "HH:mm"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
