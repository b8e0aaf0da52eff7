/*
 * Shows TimePeriod rows in a RecyclerView, using a layout resource given at construction. The
 * caller must call setFormatter before any row binds. onBindViewHolder hands that formatter to
 * each holder before binding it and throws if none was set. setWorkingHours replaces the rows and
 * redraws them.
 */
package com.ralvevex.barbershop.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.info.holder.WorkHourViewHolder;
import com.ralvevex.barbershop.model2.TimePeriod;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.DateTimeFormatter;

public final class WorkingHoursAdapter extends RecyclerView.Adapter<WorkHourViewHolder> {

    private final int layoutResId;
    private final List<TimePeriod> items;
    /**
     * Null until setFormatter runs; after that, each holder gets it on its next bind.
     */
    private DateTimeFormatter formatter;

    public WorkingHoursAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        items = new ArrayList<>();
    }

    public void setWorkingHours(List<TimePeriod> workingHours) {
        Intrinsics.checkNotNullParameter(workingHours, "workingHours");
        items.clear();
        kotlin.collections.CollectionsKt.addAll((Collection) items, (Iterable) workingHours);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old formatter until
     * they rebind.
     */
    public void setFormatter(DateTimeFormatter formatter) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        this.formatter = formatter;
    }

    @Override
    public WorkHourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewGroupExtensionsKt.inflate(parent, layoutResId);
        return new WorkHourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkHourViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding before setFormatter ends here with Kotlin's uninitialized-property exception;
        // the following throw null is never reached.
        if (formatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formatter");
            throw null;
        }
        holder.setFormatter(formatter);
        TimePeriod data = items.get(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
