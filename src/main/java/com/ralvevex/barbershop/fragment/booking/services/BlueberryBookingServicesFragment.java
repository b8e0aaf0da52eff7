/*
 * A styled variant of the booking services screen. It supplies its own layout, shows the title in
 * its toolbar and applies basic toolbar styling after the shared setup. Its adapter gets three
 * callbacks: row taps go to the base click handler, additional-service toggles reach the presenter
 * through AdditionalServiceClickHandler, and a third callback opens the multi-choice dialog.
 * Companion.newInstance stores the category id and name under the keys that the base onViewCreated
 * reads.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service3.BookingServiceWithNextAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class BlueberryBookingServicesFragment extends BaseBookingServicesFragment {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so that the presenter, adapter and refresh wiring exist before the
        // toolbar is styled. The MenuController is already set by onAttach.
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated", new Object[0]);
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_service_blueberry;
    }

    @Override
    public void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public BookingServiceWithNextAdapter createRecyclerAdapter() {
        // getPresenter is non-null here only because the base onViewCreated creates the presenter
        // before calling createRecyclerAdapter.
        return new BookingServiceWithNextAdapter(getMenuController(), getBookingServiceClickHandler(),
                new AdditionalServiceClickHandler(getPresenter()),
                new Function1<BookingService, Unit>() {
                    @Override
                    public Unit invoke(BookingService bookingService) {
                        // The dialog uses the currently expanded category id rather than the
                        // tapped service's id. Its fourth argument is whatever cancelJob returns,
                        // where the base handler passes an empty list.
                        getMenuController().getMenuView().showMultiChoiceDialog(getPresenter().getCurrCategoryExpanded(),
                                bookingService.getTitle(), bookingService.getDescription(), getPresenter().cancelJob());
                        return Unit.INSTANCE;
                    }
                });
    }

    public static final class Companion {
        private Companion() {}

        public final BlueberryBookingServicesFragment newInstance(int categoryId, String categoryName) {
            BlueberryBookingServicesFragment fragment = new BlueberryBookingServicesFragment();

            Bundle args = new Bundle();
            // These keys must match the ones read in the base onViewCreated, or the category id
            // falls back to -1 and the name to an empty string.
            args.putInt("EXTRA_CATEGORY_ID", categoryId);
            args.putString("EXTRA_CATEGORY_NAME", categoryName);
            fragment.setArguments(args);

            return fragment;
        }
    }

}
