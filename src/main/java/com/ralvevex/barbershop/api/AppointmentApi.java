/*
 * Declares the Retrofit endpoints for the booking flow. They list categories and the appointments
 * in a category, and fetch one appointment's details and calendar data. They also create or cancel
 * bookings and apply a coupon. The calendar calls are POSTs keyed by appointmentId in the path,
 * with a request model in the body, so filters travel as JSON rather than in the query string.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.booking.model2.SuggestedDatesRequestModel;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.booking.model2.BookingConfirmRequestModel;
import com.ralvevex.barbershop.booking.model.BookingConfirmResponse;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.calendar.DefaultCalendar;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppointmentApi {

    @GET("v2/categories")
    Deferred<List<BookingCategory>> getCategories();

    @GET("v2/appointments/{appointmentId}")
    Deferred<Appointment> getAppointment(@Path("appointmentId") int appointmentId);

    @POST("v2/calendar/{appointmentId}/suggested")
    Deferred<SuggestedCalendar> getSuggestedAppointments(@Path("appointmentId") int appointmentId, @Body CalendarRequestModel requestModel);

    /**
     * Unlike getSuggestedAppointments, this takes a SuggestedDatesRequestModel and returns a flat
     * list of RecommendedDate rather than a SuggestedCalendar.
     */
    @POST("v2/calendar/{appointmentId}/dates")
    Deferred<List<RecommendedDate>> getCalendarDates(@Path("appointmentId") int appointmentId, @Body SuggestedDatesRequestModel requestModel);

    @POST("v2/bookings/CreateBookingsWithInfo")
    Deferred<BookingConfirmResponse> createBookings(@Body BookingConfirmRequestModel requestModel);

    /**
     * The reference number is a String, and Retrofit URL-encodes it before substituting it into
     * the path.
     */
    @DELETE("v2/bookings/{referenceNumber}")
    Deferred<ResponseBody> cancelBooking(@Path("referenceNumber") String referenceNumber);

    /**
     * The coupon code goes in the query string, while the worksheet ids are sent as a JSON array
     * in the body.
     */
    @POST("Coupon/booking")
    Deferred<CouponModel> createCouponBooking(@Query("couponCode") String couponCode, @Body List<Integer> worksheetIds);

    @GET("v2/appointments")
    Deferred<List<BookingService>> getAppointmentsByCategory(@Query("categoryId") int categoryId);

    @POST("v2/calendar/{appointmentId}")
    Deferred<DefaultCalendar> updateCalendar(@Path("appointmentId") int appointmentId, @Body CalendarRequestModel requestModel);
}
