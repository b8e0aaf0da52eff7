/*
 * Supplies the violet variant of the booking flow: fragments for the category, services, calendar
 * and confirmation steps, each built by that fragment class's companion newInstance, plus three
 * list holders inflated into the given parent from violet layouts through
 * ViewGroupExtensionsKt.inflate and paired with the MenuController. Arguments such as category id
 * and name, selected additional service ids and the chosen CalendarItem pass unchanged to the
 * fragment factories, and the class keeps no state.
 */
package com.ralvevex.barbershop.theme.violet;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.factory.base.BookingScreenFactory;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.VioletBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.VioletBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.VioletBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.booking.services.VioletBookingServicesFragment;
import com.ralvevex.barbershop.booking.price.holder.ServiceViewHolder;
import com.ralvevex.barbershop.additionalservices.holder.DetailedServiceHolder;
import com.ralvevex.barbershop.holder.payment.IconPaymentHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VioletBookingTheme extends BookingScreenFactory {

    @Override
    public int getSpanCount() {
        // The value handed back is the resource id of the violet booking category item layout.
        return R.layout.item_booking_category_violet;
    }

    @Override
    public VioletBookingCategoryFragment createCategoryFragment() {
        return VioletBookingCategoryFragment.Companion.newInstance();
    }

    @Override
    public VioletBookingServicesFragment createServicesFragment(int idCategory, @NotNull String categoryName) {
        return VioletBookingServicesFragment.Companion.newInstance(idCategory, categoryName);
    }

    @Override
    public VioletBookingCalendarFragment createCalendarFragment(int categoryId, @NotNull String categoryName, String to, @NotNull List<Integer> additionalServiceIds) {
        return VioletBookingCalendarFragment.Companion.newInstance(categoryId, categoryName, to, additionalServiceIds);
    }

    @Override
    public VioletBookingConfirmFragment createConfirmFragment(@NotNull CalendarItem calendarItem, int maxForAdditionalServices) {
        // maxForAdditionalServices is forwarded untouched; any limit it sets is applied inside the
        // confirm fragment.
        return VioletBookingConfirmFragment.Companion.newInstance(calendarItem, maxForAdditionalServices);
    }

    @NotNull
    @Override
    public ServiceViewHolder createCategoryViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        return new ServiceViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_confirm_service_violet), menuController);
    }

    @NotNull
    @Override
    public DetailedServiceHolder createServiceViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        // Additional-service rows get the detailed holder and their own violet layout, separate
        // from the confirm-service layout used by createCategoryViewHolder.
        return new DetailedServiceHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_additional_service_violet), menuController);
    }

    @NotNull
    @Override
    public IconPaymentHolder createSummaryViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        return new IconPaymentHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_payment_type_violet), menuController);
    }
}
