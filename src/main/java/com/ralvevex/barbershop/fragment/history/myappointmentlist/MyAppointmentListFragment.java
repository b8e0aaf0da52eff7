/*
 * Shows my appointments in a list with pull-to-refresh and handles declines that arrive as a
 * not-exported broadcast. onViewCreated creates a new ResourceScope, whose coroutine context goes
 * to each request, then sets up the list, requests the appointments and registers the decline
 * receiver; onDestroyView unregisters it. The receiver reads the appointment and its row position
 * from the intent and calls declineAppointment. On success that row is refreshed and its calendar
 * event removed; on failure showError stops the spinner and shows a toast.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.ui.adapter.bookings.AppointmentsAdapter;
import com.ralvevex.barbershop.util.CalendarEventHelper;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import kotlin.Unit;

/**
 * The appointments tab of my profile: my bookings, newest page first, pulled to refresh. The
 * decline button of a row (EVENT_DECLINE_APPOINTMENT) cancels the booking, marks the row cancelled
 * and removes its event from the phone's calendar.
 */
public final class MyAppointmentListFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Action of the decline broadcast; the receiver is registered for this action only.
     */
    private static final String EVENT_DECLINE_APPOINTMENT = "com.ralvevex.app14412.EVENT_DECLINE_APPOINTMENT";

    private ResourceScope presenter;
    private MenuController menuController;
    private AppointmentsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private CalendarEventHelper calendarEventHelper;

    /**
     * Intents without an appointment are ignored. A missing position arrives as -1 and is passed
     * on unchanged.
     */
    private final BroadcastReceiver declineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppointmentModel appointment = intent.getParcelableExtra(ArgumentKey.APPOINTMENT_KEY.name());
            int position = intent.getIntExtra(ArgumentKey.APPOINTMENT_POSITION_KEY.name(), -1);
            if (appointment != null) {
                declineAppointment(appointment, position);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_appointment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new scope for each view: the old one is disposed with the old view.
        presenter = new ResourceScope();
        calendarEventHelper = new CalendarEventHelper(this);
        adapter = new AppointmentsAdapter(menuController);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.swipeLayout);
        // A pull sends the same request as the first load.
        refreshLayout.setOnRefreshListener(this::requestAppointments);
        requestAppointments();
        Context context = getContext();
        // Registered on each onViewCreated and unregistered in onDestroyView, so registration
        // follows the view's lifetime.
        ContextKt.registerNotExportedReceiver(context, declineReceiver, new IntentFilter(EVENT_DECLINE_APPOINTMENT));
    }

    private void requestAppointments() {
        refreshLayout.setRefreshing(true);
        // On success the spinner stops and the page's data goes to the adapter. Errors go to
        // showError.
        menuController.getMyAccountRepository().getPaymentMethod(null, presenter.getCoroutineContext(), page -> {
            refreshLayout.setRefreshing(false);
            adapter.updateAppointments(page.getData(), false);
            return Unit.INSTANCE;
        }, this::showError);
    }

    private void declineAppointment(AppointmentModel appointment, int position) {
        // The booking is looked up by its reference number. Only on success is the row at position
        // refreshed and the appointment's calendar event removed.
        menuController.getBookingRequests().getBookingByReference(appointment.getReferenceNumber(),
                presenter.getCoroutineContext(), () -> {
                    // Marks the row cancelled and redraws it.
                    adapter.refreshAppointment(position);
                    calendarEventHelper.removeCalendarEvent(appointment, null);
                    return Unit.INSTANCE;
                }, this::showError);
    }

    /**
     * Returns Unit so it fits as the error callback of both requests. It stops the spinner and
     * shows the toast only while the fragment has a context.
     */
    private Unit showError(Integer code, String message) {
        refreshLayout.setRefreshing(false);
        if (getContext() != null) {
            ToastUtil.showErrorToast(getContext(), code, message);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super tears the view down, so no decline broadcast reaches a
        // fragment without a view.
        requireContext().unregisterReceiver(declineReceiver);
        super.onDestroyView();
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyAppointmentListFragment newInstance() {
            return new MyAppointmentListFragment();
        }
    }
}
