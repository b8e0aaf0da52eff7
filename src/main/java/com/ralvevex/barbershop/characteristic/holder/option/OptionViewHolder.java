/*
 * Binds one selectable option row in a RecyclerView: the text goes into the data view, and a
 * marker image is shown only for the selected option. Both views are reached through view
 * delegates built from their layout ids. Each getter passes its own property reference from the
 * static array to its delegate's getValue.
 */
package com.ralvevex.barbershop.characteristic.holder.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    // Property metadata handed to the view delegates
    static final KProperty[] delegatedProperties;

    private final CachedViewProperty dataViewDelegate = ViewHolderExtensionsKt.view(this, R.id.data);

    private final CachedViewProperty selectedViewDelegate = ViewHolderExtensionsKt.view(this, R.id.selected_view);

    static {
        // Index 0 must describe the data view and index 1 the selected view, because the getters
        // read the array at those fixed positions.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl dataViewReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(OptionViewHolder.class),
                "dataView",
                "getDataView()Landroid/widget/TextView;");
        Reflection.property1(dataViewReference);
        properties[0] = dataViewReference;
        PropertyReference1Impl selectedViewReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(OptionViewHolder.class),
                "selectedView",
                "getSelectedView()Landroid/widget/ImageView;");
        Reflection.property1(selectedViewReference);
        properties[1] = selectedViewReference;
        delegatedProperties = properties;
    }

    public OptionViewHolder(View root) {
        super(root);
    }

    private TextView getDataView() {
        return (TextView) dataViewDelegate.getValue(this, delegatedProperties[0]);
    }

    private ImageView getSelectedView() {
        return (ImageView) selectedViewDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * Sets the option text and passes the selected flag to visibleIf, which drives the marker
     * image's visibility for this row.
     */
    public final void bind(CharSequence value, boolean selected) {
        getDataView().setText(value);
        ViewKt.visibleIf(getSelectedView(), selected, 0, null, null, 14, null);
    }

}
