/*
 * Abstract factory for the booking flow. Subclasses build its calendar, services, category and
 * confirm fragments and three kinds of row holder, and they report a grid span count. The class
 * keeps no state, so callers may ask for any piece in any order. The holder builders all take the
 * parent ViewGroup together with a MenuController.
 */
package com.ralvevex.barbershop.factory.base;

import android.view.ViewGroup;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.BaseBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.BaseBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.booking.services.BaseBookingServicesFragment;
import com.ralvevex.barbershop.additionalservices.holder.BaseAdditionalServiceHolder;
import com.ralvevex.barbershop.booking.price.holder.BaseServiceViewHolder;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;

import java.util.List;

public abstract class BookingScreenFactory {

    /**
     * The staff id is an int, while the date and the first slot arrive as Strings. The items
     * arrive as a List of boxed Integers.
     */
    public abstract BaseBookingCalendarFragment createCalendarFragment(int staffId, String date, String firstSlot, List<Integer> items);

    public abstract BaseBookingConfirmFragment createConfirmFragment(CalendarItem items, int categoryId);

    public abstract BaseBookingCategoryFragment createCategoryFragment();

    public abstract BaseAdditionalServiceHolder createServiceViewHolder(ViewGroup parent, MenuController menuController);

    public abstract PaymentTypeHolder createSummaryViewHolder(ViewGroup parent, MenuController menuController);

    public abstract BaseServiceViewHolder createCategoryViewHolder(ViewGroup parent, MenuController menuController);

    public abstract BaseBookingServicesFragment createServicesFragment(int staffId, String date);

    /**
     * This is a plain int with no default here, so each concrete factory must choose the value.
     */
    public abstract int getSpanCount();
}
