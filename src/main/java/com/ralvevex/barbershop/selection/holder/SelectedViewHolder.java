/*
 * Base holder for selection rows that have a selected_view marker image, shown or hidden by
 * bind(boolean). The marker is looked up through a cached view delegate, keyed by a Kotlin
 * property reference in the static properties array. Subclasses add their own content and declare
 * their own properties arrays, which hide this one rather than replace it.
 */
package com.ralvevex.barbershop.selection.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class SelectedViewHolder extends RecyclerView.ViewHolder {

    private final CachedViewProperty selectedViewDelegate;

    public SelectedViewHolder(View view) {
        super(view);
        // The delegate is created in the constructor for the selected_view id, and the view itself
        // is fetched through it when bind runs.
        this.selectedViewDelegate = ViewHolderExtensionsKt.view(this, R.id.selected_view);
    }

    private ImageView getSelectedView() {
        // Inside this class, properties always means this class's own array, even for subclass
        // instances, because static fields are hidden rather than overridden.
        return (ImageView) selectedViewDelegate.getValue(this, properties[0]);
    }

    /**
     * This method is final, so subclasses expose their own bind methods, such as bindStaff, and
     * call this one for the marker.
     */
    public final void bind(boolean selected) {
        // The marker is visible only for the selected row and is reset on each call, so a recycled
        // holder does not keep an old selection.
        ViewKt.visibleIf$default(getSelectedView(), selected, 0, null, null, 14, null);
    }

    // metadata of the delegated view properties
    static final KProperty[] properties;

    static {
        KProperty[] delegatedProperties = new KProperty[1];
        // The name selectedView and its getter signature identify the property the delegate is
        // asked to resolve.
        PropertyReference1Impl selectedViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SelectedViewHolder.class), "selectedView", "getSelectedView()Landroid/widget/ImageView;");
        Reflection.property1(selectedViewProperty);
        delegatedProperties[0] = selectedViewProperty;
        properties = delegatedProperties;
    }
}
