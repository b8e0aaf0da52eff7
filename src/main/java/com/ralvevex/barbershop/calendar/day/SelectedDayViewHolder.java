/*
 * Adds a selection marker image to the calendar day cell, shown only while the day is selected.
 * Subclasses write their own text on top after calling this bind.
 */
package com.ralvevex.barbershop.calendar.day;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;

public abstract class SelectedDayViewHolder extends CalendarDayViewHolder {

    /**
     * Read through getValue with metadata entry 0 from the array below.
     */
    private final CachedViewProperty selectedView = ViewHolderExtensionsKt.view(this, R.id.selected_view);

    public SelectedDayViewHolder(View root) {
        super(root);
    }

    private ImageView getSelectedView() {
        return (ImageView) selectedView.getValue(this, $$delegatedProperties[0]);
    }

    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SelectedDayViewHolder.class), "selectedView", "getSelectedView()Landroid/widget/ImageView;"))};

    @Override
    public void bind(LocalDateTime dateItem, boolean selected) {
        super.bind(dateItem, selected);
        // Reapplied on every bind, so the marker always matches the current selection flag of a
        // recycled cell.
        ViewKt.visibleIf$default(getSelectedView(), selected, 0, null, null, 14, null);
    }
}
