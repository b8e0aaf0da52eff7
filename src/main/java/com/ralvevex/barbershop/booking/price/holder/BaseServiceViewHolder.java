/*
 * Base row holder for booked services, shared by the plain and discount variants. It holds the
 * item root, the menu controller and delegates for the name, price, date and time views, and
 * exposes them through protected getters so subclasses can fill them. Its own bind fills only the
 * time view with the start-to-end range, and the subclasses call super.bind first and then set the
 * other views.
 */
package com.ralvevex.barbershop.booking.price.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;

public abstract class BaseServiceViewHolder extends RecyclerView.ViewHolder {
    /**
     * A subclass that adds views declares its own array of this name, which hides this one, so the
     * getters here always index this class's array.
     */
    static final KProperty[] delegatedProperties;
    private final View root;
    private final MenuController menuController;
    private final CachedViewProperty nameView;
    private final CachedViewProperty priceView;
    private final CachedViewProperty dateView;
    private final CachedViewProperty timeView;

    // Property references used to resolve the lazily bound views
    static {
        // Index order must match the getters: 0 name, 1 price, 2 date, 3 time.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl nameViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseServiceViewHolder.class), "nameView",
                "getNameView()Landroid/widget/TextView;");
        Reflection.property1(nameViewProperty);
        properties[0] = nameViewProperty;
        PropertyReference1Impl priceViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseServiceViewHolder.class), "priceView",
                "getPriceView()Landroid/widget/TextView;");
        Reflection.property1(priceViewProperty);
        properties[1] = priceViewProperty;
        PropertyReference1Impl dateViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseServiceViewHolder.class), "dateView",
                "getDateView()Landroid/widget/TextView;");
        Reflection.property1(dateViewProperty);
        properties[2] = dateViewProperty;
        PropertyReference1Impl timeViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseServiceViewHolder.class), "timeView",
                "getTimeView()Landroid/widget/TextView;");
        Reflection.property1(timeViewProperty);
        properties[3] = timeViewProperty;
        delegatedProperties = properties;
    }

    public BaseServiceViewHolder(View root, MenuController menuController) {
        super(root);
        // The root is kept so subclasses can reach a Context for formatting durations.
        this.root = root;
        this.menuController = menuController;
        nameView = ViewHolderExtensionsKt.view(this, R.id.name);
        priceView = ViewHolderExtensionsKt.view(this, R.id.price);
        dateView = ViewHolderExtensionsKt.view(this, R.id.date);
        timeView = ViewHolderExtensionsKt.view(this, R.id.time);
    }

    /**
     * Fills only the time view; the name, price and date views are left to the overriding
     * subclasses, which call this first.
     */
    public void bind(BookingService service, LocalDateTime startDate) {
        TextView view = getTimeView();
        // The end is the start plus the service duration in minutes, so a 10:00 start with 45
        // minutes gives 10:45. Joda LocalDateTime is immutable, so startDate itself stays unchanged.
        LocalDateTime endDate = startDate.plusMinutes(service.getDuration());
        // The range text comes from DateTimeUtils, so its format is set there, not here.
        view.setText(DateTimeUtils.formatTimeRange(startDate, endDate));
    }

    protected final TextView getDateView() {
        return (TextView) dateView.getValue(this, delegatedProperties[2]);
    }

    /**
     * Subclasses read the current currency for price formatting through this controller.
     */
    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final TextView getNameView() {
        return (TextView) nameView.getValue(this, delegatedProperties[0]);
    }

    protected final TextView getPriceView() {
        return (TextView) priceView.getValue(this, delegatedProperties[1]);
    }

    protected final View getRoot() {
        return root;
    }

    protected final TextView getTimeView() {
        return (TextView) timeView.getValue(this, delegatedProperties[3]);
    }
}
