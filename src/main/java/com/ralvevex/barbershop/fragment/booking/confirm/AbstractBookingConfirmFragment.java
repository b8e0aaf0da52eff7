/*
 * Declares the abstract operations a booking-confirm component built on ResourceScope must supply:
 * staff selection, calendar-event and coupon callbacks, plain and confirm dialogs, confirm and
 * back handling, and two String-returning operations, closeCloseables and cancelJob. It holds no
 * state of its own.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.purchase.PurchaseResponse;

public abstract class AbstractBookingConfirmFragment extends ResourceScope {

    public abstract void setSelectedStaffId(int id);

    public abstract void onCalendarEventAdded(PurchaseResponse method);

    public abstract void applyCoupon(String message);

    public abstract void showDialog(String title, String message);

    public abstract void showConfirmDialog(String title, String message, boolean isFixedHeight);

    public abstract String closeCloseables();

    public abstract String cancelJob();

    public abstract void onConfirmClicked();

    public abstract void onBackClicked();
}
