/*
 * Adds and removes device calendar events for bookings once the WRITE_CALENDAR permission is
 * granted through a PermissionRequester tied to the given fragment. addCalendarEvent and
 * removeCalendarEvent request the permission. On grant, the insert or delete runs in an RxJava
 * io-scheduler subscription through a function object wrapped in ActionAdapter. The caller's
 * listener, when given, runs on both grant and denial. An inserted event is found again through
 * the hash code stored in ORIGINAL_ID. The host fragment must forward its permission results to
 * onRequestPermissionsResult.
 */
package com.ralvevex.barbershop.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.booking.model.BookingConfirmInfo;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;

import org.jetbrains.annotations.NotNull;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CalendarEventHelper {

    private final Fragment fragment;
    /**
     * Replaced on each permission request, so results go to the most recent request; null until
     * the first one.
     */
    private PermissionRequester permissionHelper;

    public CalendarEventHelper(@NotNull Fragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("MissingPermission")
    private void executeInserting(BookingConfirmInfo bookingConfirmInfo) {
        Context context = fragment.getContext();
        // The context is read when the background work runs, not when the request was made, so the
        // fragment must still be attached at that point.
        if (context == null) {
            throw new NullPointerException();
        }
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        // executeDeleting matches on the hash code of the appointment's reference number, so
        // deletion finds this event only when that reference hashes the same as this booking
        // reference.
        values.put(CalendarContract.Events.ORIGINAL_ID, bookingConfirmInfo.getReference().hashCode());
        // Start and end are stored as epoch milliseconds, and the event time zone is the device
        // default set below.
        values.put(CalendarContract.Events.DTSTART, bookingConfirmInfo.getStartTime().toDateTime().getMillis());
        values.put(CalendarContract.Events.DTEND, bookingConfirmInfo.getEndTime().toDateTime().getMillis());
        values.put(CalendarContract.Events.TITLE, bookingConfirmInfo.getTitle());
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        cr.insert(CalendarContract.Events.CONTENT_URI, values);
    }

    private void deleteInBackground(AppointmentModel appointment) {
        // Fire-and-forget: the subscription is not kept, so the caller cannot cancel it or learn
        // when it finishes.
        rx.Observable.just(appointment)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ActionAdapter(new ExecuteDeletingFunction(this)));
    }

    private void requestCalendarPermission(PermissionGrantedCallback onSuccess,
                                           @Nullable Function0<Unit> deniedAction) {
        PermissionDeniedCallback deniedCallback = new PermissionAction(deniedAction);
        permissionHelper = new PermissionRequester(Manifest.permission.WRITE_CALENDAR,
                 onSuccess, deniedCallback);
        permissionHelper.requestFromFragment(fragment);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Valid only after addCalendarEvent or removeCalendarEvent has run, since permissionHelper
        // is null until then.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void addCalendarEvent(BookingConfirmInfo bookingConfirmInfo, Function0<Unit> onPermissionResultListener) {
        // The listener runs right after the insert is scheduled, not after it completes; on
        // denial, the same listener runs through PermissionAction. The grant path calls it without
        // a null check, so it must be non-null here.
        requestCalendarPermission(() -> {
            insertInBackground(bookingConfirmInfo);
            onPermissionResultListener.invoke();
        }, onPermissionResultListener);
    }

    public void removeCalendarEvent(AppointmentModel appointment, Function0<Unit> onPermissionResultListener) {
        requestCalendarPermission(() -> {
            deleteInBackground(appointment);
            // Unlike addCalendarEvent, this method accepts a null listener on both paths.
            if (onPermissionResultListener != null) {
                onPermissionResultListener.invoke();
            }
        }, onPermissionResultListener);
    }

    private void insertInBackground(BookingConfirmInfo bookingConfirmInfo) {
        rx.Observable.just(bookingConfirmInfo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ActionAdapter(new ExecuteInsertingFunction(this)));
    }

    @SuppressLint("MissingPermission")
    private void executeDeleting(AppointmentModel appointment) {
        Context context = fragment.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        ContentResolver cr = context.getContentResolver();
        String selection = CalendarContract.Events.ORIGINAL_ID + " = ?";
        // Selection arguments are strings, so the hash code is turned into its decimal text to
        // compare with the stored ORIGINAL_ID.
        String[] selectionArgs = new String[]{String.valueOf(appointment.getReferenceNumber().hashCode())};
        cr.delete(CalendarContract.Events.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Function reference to {@link #executeInserting(BookingConfirmInfo)} bound to a helper.
     */
    private static final class ExecuteInsertingFunction extends FunctionReference implements Function1 {

        /**
         * Arity 1, with the helper as the bound receiver, which invoke casts back in order to call
         * the private method.
         */
        ExecuteInsertingFunction(CalendarEventHelper helper) {
            super(1, helper);
        }

        @Override
        public Object invoke(Object o) {
            ((CalendarEventHelper) receiver).executeInserting((BookingConfirmInfo) o);
            // Function1 must return a value, so invoke returns Unit, and ActionAdapter discards
            // it.
            return Unit.INSTANCE;
        }

        @Override
        public String getName() {
            // getName, getOwner and getSignature only describe the referenced method for Kotlin
            // reflection; invoke does not use them.
            return "executeInserting";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CalendarEventHelper.class);
        }

        @Override
        public String getSignature() {
            return "executeInserting(Lcom/ralvevex/barbershop/booking/model/BookingConfirmInfo;)V";
        }
    }

    /**
     * Function reference to {@link #executeDeleting(AppointmentModel)} bound to a helper.
     */
    private static final class ExecuteDeletingFunction extends FunctionReference implements Function1 {

        /**
         * Same shape as ExecuteInsertingFunction, but routes an AppointmentModel to
         * executeDeleting.
         */
        ExecuteDeletingFunction(CalendarEventHelper helper) {
            super(1, helper);
        }

        @Override
        public Object invoke(Object o) {
            ((CalendarEventHelper) receiver).executeDeleting((AppointmentModel) o);
            return Unit.INSTANCE;
        }

        @Override
        public String getName() {
            return "executeDeleting";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CalendarEventHelper.class);
        }

        @Override
        public String getSignature() {
            return "executeDeleting(Lcom/ralvevex/barbershop/appointment/model/AppointmentModel;)V";
        }
    }
}
