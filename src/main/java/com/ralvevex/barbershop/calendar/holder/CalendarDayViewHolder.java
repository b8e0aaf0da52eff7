/*
 * Binds one calendar day cell: it shows a selection marker when the day is selected, paints the
 * cell red when the day is not free, and otherwise clears the background. The marker view is
 * fetched through the delegate that ViewHolderExtensionsKt.view returns for R.id.selected_day,
 * which is read with the property reference built in the static block.
 */
package com.ralvevex.barbershop.calendar.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CalendarDayViewHolder extends RecyclerView.ViewHolder {


    /**
     * Holds the property reference passed to the delegate's getValue; index 0 describes the
     * selected-day view.
     */
    static final KProperty[] DELEGATED_PROPERTIES;
    static {
        final PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDayViewHolder.class), "selectedDayView", "getSelectedDayView()Landroid/widget/ImageView;");
        Reflection.property1(propertyReference);
        DELEGATED_PROPERTIES = new KProperty[] { propertyReference };
    }

    private final View rootView;
    private final CachedViewProperty selectedDayDelegate;

    public CalendarDayViewHolder(final View root) {
        super(root);
        this.rootView = root;
        this.selectedDayDelegate = ViewHolderExtensionsKt.view(this, R.id.selected_day);
    }

    private final ImageView getSelectedDayView2() {
        // The cast assumes the view with id selected_day is an ImageView.
        return (ImageView) this.selectedDayDelegate.getValue(this, CalendarDayViewHolder.DELEGATED_PROPERTIES[0]);
    }

    public final void bind(final CalendarItem calendarItem, final boolean isSelected) {

        // The marker's visibility follows isSelected on every bind.
        ViewKt.visibleIf$default(getSelectedDayView2(), isSelected, 0, null, null, 14, null);


        // busy days get a red background
        final View rootView = this.rootView;

        if (calendarItem.isFree()) {

            // Colour 0 is fully transparent, which clears any red left from the day this recycled
            // holder showed before.
            rootView.setBackgroundColor(0);

        } else {

            // The colour resource is resolved against the row view's own context.
            final int color = androidx.core.content.ContextCompat.getColor(rootView.getContext(), R.color.blueberry_red);
            rootView.setBackgroundColor(color);

        }


    }
}
