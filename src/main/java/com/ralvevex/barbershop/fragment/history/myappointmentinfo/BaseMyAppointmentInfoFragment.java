/*
 * Loads one appointment by the id in the arguments and binds it into the theme's layout.
 * onViewCreated builds the presenter and the services list, hides the decline button and requests
 * the appointment. onAppointmentReceived stores the answer and fills the views from it. A decline
 * tap disables the button and asks the presenter to cancel; success arrives in
 * onAppointmentDeclined, and an error re-enables the button through showErrorToast. Subclasses
 * supply the layout, divider, toolbar and the deposit and discount texts, which read the stored
 * appointment.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.appointment.model.AppointmentStatus;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.menu.models.ModelListAdapter;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.CalendarEventHelper;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.toast.ToastUtil;

/**
 * Details of one of my appointments: reference, date, status, the booked services, deposit and
 * discount. While the booking can still be cancelled, the decline button cancels it, removes the
 * phone's calendar event and goes back.
 */
public abstract class BaseMyAppointmentInfoFragment extends BaseFragment implements MyAppointmentInfoView {
    /**
     * Holds the argument builder that subclass factories call.
     */
    public static final Companion Companion = new Companion();
    /**
     * createArguments writes the id under this key and onViewCreated reads it. requireArguments
     * throws if the fragment has no arguments, and getInt gives 0 if the key is absent.
     */
    private static final String APPOINTMENT_ID = "APPOINTMENT_ID";

    private MenuController menuController;
    private MyAppointmentInfoPresenter presenter;
    /**
     * Null until the first answer arrives, which is why the decline click checks it before sending
     * anything.
     */
    private AppointmentModel appointment;
    private ModelListAdapter servicesAdapter;

    public abstract int getLayoutId();

    protected abstract int getDividerDrawableRes();

    protected abstract void setupToolbar();

    /**
     * Deposit text in the appointment's currency.
     */
    protected abstract String getShippingText();

    protected abstract String getDiscountText();

    public void getClearViewCache() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController, or this cast throws on attach.
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter for each view: the old one is disposed with the old view.
        presenter = new MyAppointmentInfoPresenterImpl(this, menuController);
        setupToolbar();
        servicesAdapter = new ModelListAdapter(menuController);
        RecyclerView services = view.findViewById(R.id.appointment_services);
        services.setLayoutManager(new LinearLayoutManager(getContext()));
        services.addItemDecoration(new DrawableDividerDecoration2(ContextCompat.getDrawable(requireContext(), getDividerDrawableRes())));
        services.setAdapter(servicesAdapter);
        // Stays hidden until bindAppointment knows whether the booking can be cancelled.
        getDeclineBooking().setVisibility(View.GONE);
        getDeclineBooking().setOnClickListener(v -> {
            if (appointment != null) {
                // Disabled before the request so a second tap cannot send a second decline;
                // showErrorToast enables it again.
                v.setEnabled(false);
                presenter.declineAppointment(appointment);
            }
        });
        presenter.requestAppointmentInfo(requireArguments().getInt(APPOINTMENT_ID));
    }

    /**
     * Call this only after the appointment field is set, because the subclasses' getShippingText
     * and getDiscountText read getAppointment(); onAppointmentReceived keeps that order. A null
     * status shows as empty text.
     */
    protected void bindAppointment(AppointmentModel response) {
        View root = requireView();
        ((TextView) root.findViewById(R.id.appointment_reference)).setText(response.getReferenceNumber());
        ((TextView) root.findViewById(R.id.appointment_date)).setText(DateTimeUtils.formatDotDate(response.getBookingDate()));
        ((TextView) root.findViewById(R.id.appointment_status)).setText(response.getStatus() != null ? getString(statusText(response.getStatus())) : "");
        ((TextView) root.findViewById(R.id.appointment_deposit)).setText(getShippingText());
        ((TextView) root.findViewById(R.id.appointment_discount)).setText(getDiscountText());
        servicesAdapter.setModels(response.getAppointments());
        // The button is shown only when the answer says the booking can be cancelled; every later
        // answer can hide it again.
        getDeclineBooking().setVisibility(response.isAbleToCancel() ? View.VISIBLE : View.GONE);
    }

    /** The status in words, as the appointment list names it. */
    private static int statusText(AppointmentStatus status) {
        // Any status other than CANCELED or COMPLETED shows as booked. A null status never reaches
        // here because bindAppointment checks it first.
        switch (status) {
            case CANCELED:
                return R.string.CANCELED;
            case COMPLETED:
                return R.string.COMPLETED;
            default:
                return R.string.BOOKED;
        }
    }

    @Override
    public void onAppointmentReceived(AppointmentModel appointment) {
        this.appointment = appointment;
        bindAppointment(appointment);
    }

    @Override
    public void onAppointmentDeclined(AppointmentModel appointment) {
        // After a successful decline, the booking's event is removed from the phone's calendar
        // before the screen closes.
        new CalendarEventHelper(this).removeCalendarEvent(appointment, null);
        menuController.getMenuView().closeScreen();
    }

    @Override
    public void showErrorToast(Integer errorCode, String errorMessage) {
        // Runs for every error, including a failed load. It needs the view to exist, because
        // getDeclineBooking uses requireView.
        getDeclineBooking().setEnabled(true);
        if (getContext() != null) {
            ToastUtil.showErrorToast(getContext(), errorCode, errorMessage);
        }
    }

    @Override
    public boolean dispose() {
        return false;
    }

    public final AppointmentModel getAppointment() {
        return appointment;
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    /**
     * The decline button, shown only while the booking can be cancelled.
     */
    public final View getDeclineBooking() {
        // Looked up on each call, so it always refers to the current view. It throws before
        // onViewCreated and after the view is destroyed.
        return requireView().findViewById(R.id.decline_booking);
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    /**
     * Only a static argument builder; the private constructor leaves the static field above as its
     * single instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Bundle createArguments(int appointmentId) {
            Bundle args = new Bundle();
            args.putInt(APPOINTMENT_ID, appointmentId);
            return args;
        }
    }
}
