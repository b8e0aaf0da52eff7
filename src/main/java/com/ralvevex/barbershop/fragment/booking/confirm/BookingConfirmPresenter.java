/*
 * Drives the booking confirmation screen: it holds the selected calendar item, applies validated
 * coupons to its services, totals prices in the current currency and sends the confirmation
 * request. Results go back to BookingConfirmView through the callback classes in this package. A
 * successful applyCoupon replaces calendarItem with discounted services, so later totals and
 * confirmBooking see the discount. onConfirmClicked and onBackClicked set paymentType, which picks
 * the branch in showDialog. setSelectedStaffId sets selectedIndex, which gates the card branch and
 * is sent with the payment info.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuMessages;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import com.ralvevex.barbershop.fragment.stripe.StripePaymentDialog;
import com.ralvevex.barbershop.booking.model.AppointmentType;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.payment.BookingPaymentInfo;
import com.ralvevex.barbershop.booking.payment.PaymentType;
import com.ralvevex.barbershop.booking.model2.BookingConfirmModel;
import com.ralvevex.barbershop.booking.model2.BookingConfirmRequestModel;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.coupon.Discount;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.purchase.PurchaseResponse;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class BookingConfirmPresenter extends AbstractBookingConfirmFragment {

    /**
     * Null until onConfirmClicked (CASH) or onBackClicked (CREDIT_CARD) runs; showDialog switches
     * on it, so one of them must be called first.
     */
    private PaymentType paymentType;
    private final BookingConfirmView view;
    private final MenuController menuController;
    /**
     * Not final: applyDiscount swaps in a copy with discounted services, and every total and
     * request reads the current copy.
     */
    private CalendarItem calendarItem;
    /**
     * A value of -1 together with a single staff makes confirmBooking send no staff id.
     */
    private final int selectedId;
    private final BookingRequests bookingSender;
    /**
     * Starts at -1, which in showDialog means the card amounts are not ready yet, so progress is
     * shown instead.
     */
    private int selectedIndex;

    public BookingConfirmPresenter(BookingConfirmView view, MenuController menuController, CalendarItem calendarItem, int selectedId) {
        this.view = view;
        this.menuController = menuController;
        this.calendarItem = calendarItem;
        this.selectedId = selectedId;
        bookingSender = menuController.getBookingRequests();
        selectedIndex = -1;
    }

    /**
     * Applies the coupon percent to each price, giving one discount per currency; for example, a
     * value of 200 with 10 percent gives 200 / 100 * 10 = 20. Only called when the percent is
     * non-null, so the 0 fallback does not apply on that path.
     */
    private List<Discount> calculatePercentShares(BookingService service, CouponModel coupon) {
        List<Discount> discounts = new ArrayList<>();
        for (Price price : service.getPrices()) {
            Integer percentDiscountAmount = coupon.getPercentDiscountAmount();
            int percent = percentDiscountAmount != null ? percentDiscountAmount : 0;
            discounts.add(new Discount(price.getCurrencyId(), price.getValue() / 100 * percent));
        }
        return discounts;
    }

    /**
     * Runs on a successful coupon validation; the services are changed in place by
     * applyDiscountToItem before the item is rebuilt and shown again.
     */
    private void applyDiscount(CouponModel coupon) {
        List<BookingService> services = new ArrayList<>();
        for (BookingService service : calendarItem.getServices()) {
            services.add(applyDiscountToItem(service, coupon));
        }
        // only the services are replaced, the other properties keep their values
        calendarItem = CalendarItem.copyWithDefaults(calendarItem, null, services, null, false, 13, null);
        view.showCalendarItem(calendarItem);
    }

    /**
     * Copies the coupon's fixed amount for the matching currency onto each price; the first coupon
     * discount with that currency wins.
     */
    private List<Discount> calculateFixedShares(BookingService service, CouponModel coupon) {
        List<Discount> discounts = new ArrayList<>();
        for (Price price : service.getPrices()) {
            Discount correspondingDiscount = null;
            for (Discount discount : coupon.getDiscounts()) {
                if (price.getCurrencyId() == discount.getCurrencyId()) {
                    correspondingDiscount = discount;
                    break;
                }
            }
            // A coupon without an amount for one of the service's price currencies throws; for
            // example, prices in currencies 1 and 2 with a coupon covering only 1 fail on currency
            // 2.
            if (correspondingDiscount == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            discounts.add(new Discount(price.getCurrencyId(), correspondingDiscount.getValue()));
        }
        return discounts;
    }

    /**
     * The first service decides whether the whole booking is a group or individual appointment; an
     * empty service list makes CollectionsKt.first throw.
     */
    private void confirmBooking(String comment, String coupon, boolean isFull) {
        Timber.d("confirmBooking");
        AppointmentType appointmentType = CollectionsKt.first(calendarItem.getServices()).isGroupAppointment()
                ? AppointmentType.Group
                : AppointmentType.Individual;
        BookingPaymentInfo bookingPaymentInfo = new BookingPaymentInfo(paymentType,
                CurrencyExtensionsKt.currentCurrency(menuController).getId(), isFull, selectedIndex);
        List<BookingConfirmModel> bookingConfirmModels = new ArrayList<>();
        int i = 0;
        // Staffs and times are read by the same index as services, so both lists must be at least
        // as long as the service list.
        for (BookingService bookingService : calendarItem.getServices()) {
            // no staff is sent when none was chosen and only one is available
            Integer staffId = selectedId == -1 && calendarItem.getStaffs().size() == 1
                    ? null
                    : Integer.valueOf(calendarItem.getStaffs().get(i).getId());
            bookingConfirmModels.add(new BookingConfirmModel(bookingService.getId(), staffId, calendarItem.getTimes().get(i)));
            i++;
        }
        BookingConfirmRequestModel requestModel = new BookingConfirmRequestModel(appointmentType, comment, coupon, bookingPaymentInfo, bookingConfirmModels);
        // Sends the request asynchronously on the inherited coroutine context; success goes to the
        // view's onDiscountSelected and failure to onRequestBookingConfirmError.
        bookingSender.confirmBooking(requestModel, getCoroutineContext(), new BookingConfirmSuccessFunction(view), new BookingConfirmErrorFunction(view));
    }

    /**
     * Services not listed in the coupon's applicant ids are returned unchanged; a percent coupon
     * takes priority over the fixed per-currency amounts.
     */
    private BookingService applyDiscountToItem(BookingService bookingService, CouponModel coupon) {
        if (coupon.getApplicantIds().contains(bookingService.getId())) {
            bookingService.setCouponDiscounts(coupon.getPercentDiscountAmount() != null
                    ? calculatePercentShares(bookingService, coupon)
                    : calculateFixedShares(bookingService, coupon));
        }
        return bookingService;
    }

    /**
     * Sums each service's deposit in the current currency; services with no deposit, or none in
     * that currency, add 0. For example, deposits of 10 and 15 give 25.
     */
    private double getCardTotal() {
        double total = 0.0;
        for (BookingService bookingService : calendarItem.getServices()) {
            if (bookingService.getDeposits().isEmpty()) {
                continue;
            }
            Price deposit = null;
            for (Price price : bookingService.getDeposits()) {
                if (price.getCurrencyId() == CurrencyExtensionsKt.currentCurrency(menuController).getId()) {
                    deposit = price;
                    break;
                }
            }
            total += deposit != null ? deposit.getValue() : 0.0;
        }
        return total;
    }

    /**
     * Sums each service's final price from calculateFinalPrices in the current currency, so the
     * total reflects coupon discounts already set on the services; services without prices add 0.
     */
    private double getPaidTotal() {
        double total = 0.0;
        for (BookingService bookingService : calendarItem.getServices()) {
            if (bookingService.getPrices().isEmpty()) {
                continue;
            }
            Price finalPrice = null;
            for (Price price : BookingPricesKt.calculateFinalPrices(bookingService)) {
                if (price.getCurrencyId() == CurrencyExtensionsKt.currentCurrency(menuController).getId()) {
                    finalPrice = price;
                    break;
                }
            }
            total += finalPrice != null ? finalPrice.getValue() : 0.0;
        }
        return total;
    }

    @Override
    public void setSelectedStaffId(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Redirect-based providers need a redirect URL and hand it to the menu view; Stripe opens a
     * payment dialog; any other provider does nothing.
     */
    public void handlePaymentResponse(Activity activity, MenuController menuController, PurchaseResponse response) {
        switch (response.getPaymentProvider()) {
            case CREDIT_GUARD:
            case PAY_PAL:
            case NONE:
            case VISA:
            case LIQ_PAY: {
                String redirectUrl = response.getRedirectUrl();
                // A missing redirect URL for these providers stops the flow with a
                // NullPointerException.
                if (redirectUrl == null) {
                    throw new NullPointerException();
                }
                menuController.getMenuView().setSwitchState(redirectUrl, false);
                break;
            }
            // The Stripe dialog gets the redirect URL and the publishable key from the app config
            // selection; success shows the purchase-completed message and failure shows a toast.
            case STRIPE:
                StripePaymentDialog.Companion
                        .newInstance(
                                response.getRedirectUrl(),
                                menuController.getAppConfigStorage().getSelection().getStripePublishableKey(),
                                new CouponSuccessHandler(menuController),
                                new ErrorToastHandler(menuController)
                        )
                        .show(menuController.getActivity().getSupportFragmentManager(), "StripePaymentDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCalendarEventAdded(PurchaseResponse response) {
        // && binds tighter than ||, so the purchase counts as complete when the response is null
        // or when both the redirect URL and the parameters are empty.
        if (response == null || TextUtils.isEmpty(response.getRedirectUrl()) && TextUtils.isEmpty(response.getParameters())) {
            MenuMessages.INSTANCE.showPurchaseCompleted(menuController);
        } else {
            handlePaymentResponse(menuController.getActivity(), menuController, response);
        }
    }

    /**
     * Sends the ids of every booked service with the coupon text so the server can decide which
     * services the coupon applies to.
     */
    @Override
    public void applyCoupon(String couponText) {
        List<Integer> serviceIds = new ArrayList<>();
        for (BookingService service : calendarItem.getServices()) {
            serviceIds.add(service.getId());
        }
        bookingSender.validateCoupon(couponText, serviceIds, getCoroutineContext(),
                new Function1<CouponModel, Unit>() {
                    @Override
                    public Unit invoke(CouponModel coupon) {
                        // The view is updated with the coupon before applyDiscount replaces and
                        // redisplays the calendar item.
                        view.onPaymentInfo(coupon);
                        applyDiscount(coupon);
                        return Unit.INSTANCE;
                    }
                },
                new ApplyCouponErrorFunction(view));
    }

    @Override
    public void showDialog(String comment, String coupon) {
        switch (paymentType) {
            case CREDIT_CARD:
                // With no selection (index below 0), only a progress indicator is shown; otherwise
                // the view gets the discounted full total and the deposit total.
                if (selectedIndex < 0) {
                    view.showProgress();
                } else {
                    view.updatePaymentAmount(getPaidTotal(), getCardTotal());
                }
                break;
            case CASH:
                view.hideProgress();
                // Cash always confirms with full payment, and an empty coupon text is sent as
                // null.
                confirmBooking(comment, coupon.isEmpty() ? null : coupon, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showConfirmDialog(String comment, String coupon, boolean isFull) {
        view.hideProgress();
        // isFull comes from the caller here, unlike the cash branch, where it is always true.
        confirmBooking(comment, coupon.isEmpty() ? null : coupon, isFull);
    }

    /**
     * Builds "duration / amount" from the summed service durations and the final-price total in
     * the current currency.
     */
    @Override
    public String closeCloseables() {
        double total = getPaidTotal();
        int serviceDuration = 0;
        for (BookingService service : calendarItem.getServices()) {
            serviceDuration += service.getDuration();
        }
        String duration = DurationFormatter.formatDuration(menuController.getActivity(), serviceDuration);
        return duration + " / " + CurrencyFormatter.formatAmount(CurrencyExtensionsKt.currentCurrency(menuController), total);
    }

    @Override
    public String cancelJob() {
        // The formatted final-price total alone, without the duration part of closeCloseables.
        return CurrencyFormatter.formatAmount(CurrencyExtensionsKt.currentCurrency(menuController), getPaidTotal());
    }

    @Override
    public void onConfirmClicked() {
        paymentType = PaymentType.CASH;
    }

    @Override
    public void onBackClicked() {
        paymentType = PaymentType.CREDIT_CARD;
    }
}
