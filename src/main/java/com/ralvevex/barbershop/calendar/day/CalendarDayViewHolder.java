/*
 * Base holder for calendar day cells. It looks up a day-of-week label and a date label through
 * cached view delegates and, on bind, writes the short day-of-week name of the given date.
 * Subclasses call this bind first and then fill the date label or replace the day text.
 */
package com.ralvevex.barbershop.calendar.day;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;

public abstract class CalendarDayViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each delegate is read through getValue with its metadata entry, index 0 for the day-of-week
     * view and index 1 for the date view.
     */
    private final CachedViewProperty dayOfWeekView = ViewHolderExtensionsKt.view(this, R.id.day_of_week);
    private final CachedViewProperty dateView = ViewHolderExtensionsKt.view(this, R.id.date);

    public CalendarDayViewHolder(View root) {
        super(root);
    }

    /**
     * Writes only the short day name, such as "Mon" in an English default locale; the selection
     * flag is ignored here and left to subclasses.
     */
    public void bind(LocalDateTime dateItem, boolean selected) {
        getDayOfWeekView().setText(dateItem.dayOfWeek().getAsShortText());
    }

    protected final TextView getDayOfWeekView() {
        return (TextView) dayOfWeekView.getValue(this, $$delegatedProperties[0]);
    }

    protected final TextView getDateView() {
        return (TextView) dateView.getValue(this, $$delegatedProperties[1]);
    }

    // Property metadata handed to the view delegates.
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDayViewHolder.class), "dayOfWeekView", "getDayOfWeekView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDayViewHolder.class), "dateView", "getDateView()Landroid/widget/TextView;"))};
}
