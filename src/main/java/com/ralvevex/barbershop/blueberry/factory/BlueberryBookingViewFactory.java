/*
 * Supplies the blueberry-styled parts of the booking flow to code written against
 * BookingScreenFactory: fragments for the category, services, calendar and confirm steps, a layout
 * resource id, and three view holders built from blueberry item layouts. Each create method first
 * checks its object parameters with Kotlin's Intrinsics, which throws at once on null and names
 * the parameter. It then either forwards the arguments to the fragment's companion newInstance or
 * inflates one fixed layout under the given parent and wraps it with the caller's MenuController.
 * The class keeps no state, so its methods can be called in any order.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.additionalservices.holder.ServiceHolder;
import com.ralvevex.barbershop.booking.price.holder.DiscountServiceCardViewHolder;
import com.ralvevex.barbershop.holder.payment.ApprovedPaymentHolder;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.factory.base.BookingScreenFactory;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BlueberryBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.BlueberryBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.BlueberryBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.booking.services.BlueberryBookingServicesFragment;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless; each call returns a new fragment or holder, or a constant resource id.
 */
public final class BlueberryBookingViewFactory extends BookingScreenFactory {

    @Override
    public BlueberryBookingCategoryFragment createCategoryFragment() {
        return BlueberryBookingCategoryFragment.Companion.newInstance();
    }

    @Override
    public BlueberryBookingCalendarFragment createCalendarFragment(int specialistId, String categoryName, String categoryId, List<Integer> additionalServiceIds) {
        // categoryId is not checked, so it may be null, while categoryName and
        // additionalServiceIds may not.
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
        Intrinsics.checkParameterIsNotNull(additionalServiceIds, "additionalServiceIds");

        // All four values are forwarded unchanged and in the same order to the fragment's
        // companion factory.
        return BlueberryBookingCalendarFragment.Companion.newInstance(specialistId, categoryName, categoryId, additionalServiceIds);
    }

    @Override
    public BlueberryBookingServicesFragment createServicesFragment(int categoryId, String categoryName) {
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");

        // The services step receives categoryId as an int, while the calendar step above receives
        // it as a String.
        return BlueberryBookingServicesFragment.Companion.newInstance(categoryId, categoryName);
    }

    @Override
    public BlueberryBookingConfirmFragment createConfirmFragment(CalendarItem calendarItem, int specialistId) {
        // Only calendarItem is checked; specialistId is a primitive and is passed on as it is.
        Intrinsics.checkParameterIsNotNull(calendarItem, "calendarItem");

        return BlueberryBookingConfirmFragment.Companion.newInstance(calendarItem, specialistId);
    }

    @Override
    public int getSpanCount() {
        // Returns the blueberry category item layout resource id as a constant; nothing is
        // computed.
        return R.layout.item_booking_category_blueberry;
    }

    @Override
    public ServiceHolder createServiceViewHolder(ViewGroup parent, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");

        // Builds the view from the additional-service item layout through the inflate extension on
        // parent, then hands that view and the MenuController to the holder.
        View view = ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_additional_service_blueberry);
        return new ServiceHolder(view, menuController);
    }

    @Override
    public DiscountServiceCardViewHolder createCategoryViewHolder(ViewGroup parent, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");

        // Uses the confirm-service item layout and wraps it in a DiscountServiceCardViewHolder
        // that shares the same MenuController.
        View view = ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_confirm_service_blueberry);
        return new DiscountServiceCardViewHolder(view, menuController);
    }

    @Override
    public ApprovedPaymentHolder createSummaryViewHolder(ViewGroup parent, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");

        // Uses the payment-type item layout; the holder again receives the caller's
        // MenuController.
        View view = ViewGroupExtensionsKt.inflate(parent, R.layout.item_payment_type_blueberry);
        return new ApprovedPaymentHolder(view, menuController);
    }
}
