/*
 * Exposes AppointmentApi calls in two forms. Methods ending in Async return the api's Deferred as
 * it is. The others pass a freshly built request to RequestUtils together with the caller's
 * CoroutineContext, the callbacks and the shared AuthorizedRequestRunner. updateCalendar and
 * getSuggestedAppointments can be reached both ways, so a caller chooses between awaiting and
 * handling failure itself or receiving the result and failure through callbacks.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AppointmentApi;
import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.booking.model.BookingConfirmResponse;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.calendar.DefaultCalendar;
import com.ralvevex.barbershop.booking.model2.BookingConfirmRequestModel;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.booking.model2.SuggestedDatesRequestModel;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.util.network.RequestUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

public final class BookingRequests {

    private final AppointmentApi bookingApi;
    /**
     * Shared by every callback method and only forwarded to RequestUtils; the Async methods never
     * use it.
     */
    private final AuthorizedRequestRunner tokenErrorHandler;

    public BookingRequests(@NotNull AppointmentApi bookingApi,
                           @NotNull AuthorizedRequestRunner tokenErrorHandler) {
        this.bookingApi = bookingApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Returns the raw Deferred from updateCalendar without the token runner, so the caller awaits
     * it and handles failure itself. Each call asks the api for a new Deferred.
     */
    @NotNull
    public Deferred<DefaultCalendar> getCalendarAsync(int orderStatusId,
                                                      @NotNull CalendarRequestModel calendarRequestModel) {
        return bookingApi.updateCalendar(orderStatusId, calendarRequestModel);
    }

    /**
     * The only way this class reaches getCalendarDates; no callback variant exists for it.
     */
    @NotNull
    public Deferred<List<RecommendedDate>> getAvailableSlotsAsync(int orderStatusId,
                                                                  @NotNull SuggestedDatesRequestModel requestModel) {
        return bookingApi.getCalendarDates(orderStatusId, requestModel);
    }

    /**
     * Callback form of getCalendarAsync: it sends the same updateCalendar request with the same
     * orderStatusId and model, but the DefaultCalendar goes to onSuccess.
     */
    public void getCalendar(int orderStatusId,
                            @NotNull CalendarRequestModel calendarRequestModel,
                            @NotNull CoroutineContext coroutineContext,
                            @NotNull final Function1<? super DefaultCalendar, Unit> onSuccess,
                            @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.updateCalendar(orderStatusId, calendarRequestModel),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void getBookingDetails(int bookingId,
                                  @NotNull CoroutineContext coroutineContext,
                                  @NotNull final Function1<? super Appointment, Unit> onSuccess,
                                  @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.getAppointment(bookingId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the confirm request model to createBookings, and the BookingConfirmResponse that comes
     * back goes to onSuccess.
     */
    public void confirmBooking(@NotNull BookingConfirmRequestModel bookingConfirmRequestModel,
                               @NotNull CoroutineContext coroutineContext,
                               @NotNull final Function1<? super BookingConfirmResponse, Unit> onSuccess,
                               @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.createBookings(bookingConfirmRequestModel),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * couponCode and servicesIds go straight to createCouponBooking. This method does no check of
     * its own on an empty code or an empty list before sending, and the CouponModel result reaches
     * onSuccess.
     */
    public void validateCoupon(@NotNull String couponCode,
                               @NotNull List<Integer> servicesIds,
                               @NotNull CoroutineContext coroutineContext,
                               @NotNull final Function1<? super CouponModel, Unit> onSuccess,
                               @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.createCouponBooking(couponCode, servicesIds),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Issues cancelBooking with the reference number and reports only success or failure through
     * the zero-argument onSuccess. No booking object comes back.
     */
    public void getBookingByReference(@NotNull String referenceNumber,
                                      @NotNull CoroutineContext coroutineContext,
                                      @NotNull final Function0<Unit> onSuccess,
                                      @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(bookingApi.cancelBooking(referenceNumber),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * getCategories takes no arguments, and the list of BookingCategory it yields goes to
     * onSuccess.
     */
    public void getBookingList(@NotNull CoroutineContext coroutineContext,
                               @NotNull final Function1<? super List<BookingCategory>, Unit> onSuccess,
                               @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.getCategories(),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Raw Deferred form of getSuggestedAppointments, with no token runner. getBookingPreview sends
     * the same request through callbacks.
     */
    @NotNull
    public Deferred<SuggestedCalendar> getBookingPreviewAsync(int orderStatusId,
                                                              @NotNull CalendarRequestModel calendarRequestModel) {
        return bookingApi.getSuggestedAppointments(orderStatusId,
                calendarRequestModel);
    }

    public void getBookingPreview(int orderStatusId,
                                  @NotNull CalendarRequestModel calendarRequestModel,
                                  @NotNull CoroutineContext coroutineContext,
                                  @NotNull final Function1<? super SuggestedCalendar, Unit> onSuccess,
                                  @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.getSuggestedAppointments(orderStatusId, calendarRequestModel),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * booksubjectId goes unchanged to getAppointmentsByCategory, and the resulting List of
     * BookingService reaches onSuccess.
     */
    public void getBookingServices(int booksubjectId,
                                   @NotNull CoroutineContext coroutineContext,
                                   @NotNull final Function1<? super List<BookingService>, Unit> onSuccess,
                                   @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(bookingApi.getAppointmentsByCategory(booksubjectId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
