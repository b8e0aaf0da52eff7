/*
 * Shared base for time-slot rows: it shows the first time of a calendar item through the injected
 * formatter. It also shows the selection overlay only when the slot is selected.
 * SelectableTimeSlotViewHolder calls this bind first and then styles its extra views.
 */
package com.ralvevex.barbershop.timeslot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.app14412.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTimeSlotViewHolder extends RecyclerView.ViewHolder {

    private final TimeFormatter timeFormat;
    private final TextView timeView;
    private final View selectedOverlayView;

    public BaseTimeSlotViewHolder(View root, TimeFormatter timeFormat) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(timeFormat, "timeFormat");
        this.timeFormat = timeFormat;
        // Looked up without a null check here; bind checks each view before using it.
        timeView = root.findViewById(R.id.time);
        selectedOverlayView = root.findViewById(com.ralvevex.app14412.R.id.selectedOverlay);
    }

    public void bind(CalendarItem baseCalendarItem, boolean isSelected) {
        Intrinsics.checkParameterIsNotNull(baseCalendarItem, "baseCalendarItem");
        TextView timeView = this.timeView;
        Intrinsics.checkExpressionValueIsNotNull(timeView, "timeView");
        // Only the first entry of getTimes is shown; an empty list makes first throw
        // NoSuchElementException.
        timeView.setText(timeFormat.format(kotlin.collections.CollectionsKt.first(baseCalendarItem.getTimes())));
        View selectedOverlayView = this.selectedOverlayView;
        Intrinsics.checkExpressionValueIsNotNull(selectedOverlayView, "selectedOverlayView");
        // Kotlin default-arguments call: mask 14 keeps the defaults of the last three parameters
        ViewKt.visibleIf$default(selectedOverlayView, isSelected, 0, null, null, 14, null);
    }

}
