/*
 * Drives the appointment detail screen by issuing repository calls through the menu controller and
 * routing each result back to the view. Both requests pass the inherited coroutine context plus a
 * success callback and a failure callback. Results come back only through those callbacks, never
 * as return values, so the view must cope with being called later. Loading hands over the view's
 * own methods as function objects, while declining builds a local callback that captures the
 * appointment.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class MyAppointmentInfoPresenterImpl extends MyAppointmentInfoPresenter {
    private final MyAppointmentInfoView view;
    private final MenuController menuController;

    public MyAppointmentInfoPresenterImpl(MyAppointmentInfoView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
    }

    @Override
    public void requestAppointmentInfo(int appointmentId) {
        // The id is appended with no separator, so id 42 logs as "requestAppointmentInfo42".
        Timber.d("requestAppointmentInfo" + appointmentId, new Object[0]);
        menuController.getMyAccountRepository().getProfile(appointmentId, getCoroutineContext(),
                new AppointmentReceivedReference(view), new AppointmentErrorToastReference(view));
    }

    @Override
    public void declineAppointment(final AppointmentModel appointmentModel) {
        // appointmentModel must be non-null, because its reference number is read for this log
        // before any request is made.
        Timber.d("requestDeclineBooking " + appointmentModel.getReferenceNumber(), new Object[0]);
        // Notifies the view once the decline request succeeds
        final class DeclineSuccessCallback extends Lambda implements Function0 {
            DeclineSuccessCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                view.onAppointmentDeclined(appointmentModel);
                return Unit.INSTANCE;
            }
        }
        // The request is keyed by the appointment's reference number, not a numeric id, and on
        // success the view receives the same model instance that was passed in.
        menuController.getBookingRequests().getBookingByReference(appointmentModel.getReferenceNumber(),
                getCoroutineContext(), new DeclineSuccessCallback(), new DeclineErrorToastReference(view));
    }
}
