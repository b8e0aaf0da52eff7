/*
 * Supplies the booking flow with its substance-themed screens. Each fragment method passes its
 * arguments to that fragment's newInstance. Each holder method inflates a substance layout into
 * the given parent and wraps it together with the MenuController it receives. The class holds no
 * state, so one instance can serve every call. Each non-null parameter is checked first, so a null
 * fails at once with an exception naming that parameter instead of failing later inside the
 * fragment or holder.
 */
package com.ralvevex.barbershop.factory.substance;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.price.holder.DiscountServiceListViewHolder;
import com.ralvevex.barbershop.additionalservices.holder.CheckableServiceHolder;
import com.ralvevex.barbershop.holder.payment.ThemedPaymentHolder;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.factory.base.BookingScreenFactory;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.SubstanceBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.SubstanceBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.SubstanceBookingConfirmFragment;
import com.ralvevex.barbershop.fragment.booking.services.SubstanceBookingServicesFragment;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubstanceBookingScreenFactory extends BookingScreenFactory {

	@Override
	@NotNull
	public SubstanceBookingCalendarFragment createCalendarFragment(
			int serviceId, @NotNull String categoryName, @Nullable String bookingId,
			@NotNull List<Integer> additionalServiceIds) {
		// The checks run before newInstance, so a null category name or id list is reported here;
		// bookingId is nullable and goes through as is.
		Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
		Intrinsics.checkParameterIsNotNull(additionalServiceIds, "additionalServiceIds");
		// All four values reach the calendar fragment unchanged; an empty additionalServiceIds
		// list is accepted, as nothing here checks its size.
		return SubstanceBookingCalendarFragment.Companion.newInstance(serviceId, categoryName, bookingId, additionalServiceIds);
	}

	@Override
	@NotNull
	public SubstanceBookingCategoryFragment createCategoryFragment() {
		// Takes no input, so each call yields a new category fragment from that fragment's own
		// factory.
		return SubstanceBookingCategoryFragment.factory.newInstance();
	}

	@Override
	@NotNull
	public SubstanceBookingConfirmFragment createConfirmFragment(@NotNull CalendarItem calendarItem, int serviceId) {
		Intrinsics.checkParameterIsNotNull(calendarItem, "calendarItem");
		// The chosen CalendarItem and the service id travel together to the confirm step;
		// serviceId itself is not checked.
		return SubstanceBookingConfirmFragment.Companion.newInstance(calendarItem, serviceId);
	}

	@Override
	@NotNull
	public SubstanceBookingServicesFragment createServicesFragment(int categoryId, @NotNull String categoryName) {
		Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
		return SubstanceBookingServicesFragment.Companion.newInstance(categoryId, categoryName);
	}

	@Override
	@NotNull
	public CheckableServiceHolder createServiceViewHolder(@NotNull ViewGroup parent,
			@NotNull MenuController menuController) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(menuController, "menuController");
		// The layout is inflated into parent through the inflate extension, and the holder keeps
		// the caller's MenuController.
		return new CheckableServiceHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_additional_service_substance),
				menuController);
	}

	@Override
	public int getSpanCount() {
		return R.layout.item_booking_category_substance;
	}

	@Override
	@NotNull
	public DiscountServiceListViewHolder createCategoryViewHolder(@NotNull ViewGroup parent,
			@NotNull MenuController menuController) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(menuController, "menuController");
		// Wraps item_booking_confirm_service_substance, inflated into parent, in a
		// DiscountServiceListViewHolder.
		return new DiscountServiceListViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_booking_confirm_service_substance),
				menuController);
	}

	@Override
	@NotNull
	public ThemedPaymentHolder createSummaryViewHolder(@NotNull ViewGroup parent,
			@NotNull MenuController menuController) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(menuController, "menuController");
		// Payment rows use item_payment_type_substance and share the caller's MenuController like
		// the other holders.
		return new ThemedPaymentHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_payment_type_substance), menuController);
	}

}
