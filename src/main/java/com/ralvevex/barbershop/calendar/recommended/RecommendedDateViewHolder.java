/*
 * Holder for one recommended booking date. It shows the date as day and month, with a
 * brand-coloured marker behind it when selected. Views come from cached view delegates keyed by
 * resource id. Each call to bindRecommendedDate sets marker visibility, text, marker tint and text
 * colour.
 */
package com.ralvevex.barbershop.calendar.recommended;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecommendedDateViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final MenuController menuController;
    /**
     * Read through getValue with metadata entries 0 and 1 from the array at the end of the class.
     */
    private final CachedViewProperty dateView = ViewHolderExtensionsKt.view(this, R.id.date);
    private final CachedViewProperty selectedView = ViewHolderExtensionsKt.view(this, R.id.selected_view);

    public RecommendedDateViewHolder(View root, MenuController menuController) {
        super(root);
        rootView = root;
        this.menuController = menuController;
    }

    private TextView getDateView() {
        return (TextView) dateView.getValue(this, $$delegatedProperties[0]);
    }

    private ImageView getSelectedView() {
        return (ImageView) selectedView.getValue(this, $$delegatedProperties[1]);
    }

    public final void bindRecommendedDate(RecommendedDate recommendedDate, boolean selected) {
        ViewKt.visibleIf$default(getSelectedView(), selected, 0, null, null, 14, null);
        getDateView().setText(DateTimeUtils.formatDayMonth(recommendedDate.getDate()));
        // The marker shape is tinted with the brand colour even when hidden, so it is already
        // coloured when the date becomes selected.
        ViewKt.colorizeBackgroundShape(getSelectedView(), menuController.getBrandColor());
        // Selected dates get white text over the coloured marker and others get blue-grey, and
        // this is set on every call, so a recycled holder never keeps the previous colour.
        int textColor = selected ? Color.WHITE : ContextCompat.getColor(rootView.getContext(), R.color.text_blue_grey_700);
        getDateView().setTextColor(textColor);
    }

    /**
     * Property metadata for the two delegates, in the order their getters index it.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendedDateViewHolder.class), "date", "getDate()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendedDateViewHolder.class), "selectedView", "getSelectedView()Landroid/widget/ImageView;"))};
}
