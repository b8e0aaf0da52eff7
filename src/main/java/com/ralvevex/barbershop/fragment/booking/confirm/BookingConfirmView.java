/*
 * Defines the callbacks a booking-confirmation screen receives: error reports as a boxed resource
 * id with a fallback string, progress show and hide, display of a calendar item, discount and
 * coupon payment data, and updated price and deposit amounts. Because it extends the back-press,
 * coupon-apply and confirm-button listener interfaces, one implementing object fills all of those
 * roles.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.booking.model.BookingConfirmResponse;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.view.coupon.BaseCouponView;

public interface BookingConfirmView extends BackPressable, BaseCouponView.CouponApplyListener,
        BasePaymentPanelFragment.OnConfirmButtonClickListener {

    void onRequestBookingConfirmError(Integer resId, String fallback);

    void onRequestApplyCouponError(Integer resId, String fallback);

    void showProgress();

    void hideProgress();

    void showCalendarItem(CalendarItem calendarItem);

    void onDiscountSelected(BookingConfirmResponse coupon);

    void onPaymentInfo(CouponModel couponModel);

    void updatePaymentAmount(double price, double depositPrice);
}
