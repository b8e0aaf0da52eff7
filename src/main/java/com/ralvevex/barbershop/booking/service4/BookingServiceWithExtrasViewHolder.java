/*
 * Service row that expands into a horizontal list of additional services and a next button when
 * selected. Each bind runs the base bind and rebuilds the extras list. It then animates the extras
 * container's vertical scale toward expanded or collapsed and writes the duration and price label.
 * Finally it styles the button and wires it to the caller's callback with the bound service. Item
 * taps in the list go to the additional-service listener through the adapter, while the next
 * button reports the whole service.
 */
package com.ralvevex.barbershop.booking.service4;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service.additional.AdditionalServiceAdapter;
import com.ralvevex.barbershop.recycler.decoration.AttachmentDividerDecoration;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookingServiceWithExtrasViewHolder extends BookingServiceViewHolder {

    /**
     * Target vertical scales for the extras container: 0 flattens it and 1 shows it at full
     * height.
     */
    private static final int COLLAPSED_SCALE_Y = 0;
    private static final int EXPANDED_SCALE_Y = 1;

    private final Function1<BookingService, Unit> onNextButtonClickListener;
    private final Function2<Integer, Boolean, Unit> onAdditionalServiceItemClickListener;

    private final TextView timePriceView;
    private final LinearLayout additionalServicesContainer;
    private final RecyclerView recyclerView;
    private AdditionalServiceAdapter recyclerAdapter;
    private final Button nextButton;

    /**
     * The generic casts only change the static callback types; generics are erased, so no runtime
     * check happens.
     */
    @SuppressWarnings("unchecked")
    public BookingServiceWithExtrasViewHolder(View root,
                                              MenuController menuController,
                                              Function2<? super Integer, ? super Boolean, Unit> onAdditionalServiceItemClickListener,
                                              Function1<? super BookingService, Unit> onBookingServiceNextButtonClickListener) {
        super(root, menuController);
        this.onAdditionalServiceItemClickListener = (Function2<Integer, Boolean, Unit>) onAdditionalServiceItemClickListener;
        this.onNextButtonClickListener = (Function1<BookingService, Unit>) onBookingServiceNextButtonClickListener;

        timePriceView = root.findViewById(R.id.booking_service_time_price);
        additionalServicesContainer = root.findViewById(R.id.container_additional_services);
        recyclerView = root.findViewById(R.id.recycler_additional_services);
        nextButton = root.findViewById(R.id.next_button);
    }

    /**
     * Depends on the base bind having stored the service; an empty price text leaves just the
     * duration in the label.
     */
    private void updateTimeAndServices(BookingService bookingService) {
        timePriceView.setText(getPriceText().length() > 0
                ? buildDurationPriceText()
                : getDurationText());
        this.recyclerAdapter.setAdditionalServices(bookingService.getAdditionalServices());
    }

    /**
     * Visibility is switched in the start action, so it changes as the scale animation begins
     * rather than when it ends.
     */
    private void animateAdditionalServices(boolean selected) {
        additionalServicesContainer.animate()
                .scaleY(selected ? EXPANDED_SCALE_Y : COLLAPSED_SCALE_Y)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        ViewKt.visibleIf$default(additionalServicesContainer, selected, 0, null, null, 14, null);
                    }
                })
                .start();
    }

    /**
     * Runs on every bind, so the layout manager and a fresh adapter replace whatever the recycled
     * holder had.
     */
    private void setupRecycler(BookingService bookingService) {
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        recyclerAdapter = new AdditionalServiceAdapter(getMenuController(), onAdditionalServiceItemClickListener);
        // This guard keeps a rebound holder from stacking another divider on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new AttachmentDividerDecoration(recyclerView.getContext()));
        }
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setAdditionalServices(bookingService.getAdditionalServices());
    }

    /**
     * Duration comes first, then price, joined by a slash, so "45 min" and "10.00" give "45
     * min/10.00", unlike the comma form in the time-price row.
     */
    private String buildDurationPriceText() {
        StringBuilder sb = new StringBuilder();
        sb.append(getDurationText());
        sb.append("/");
        sb.append(getPriceText());
        return sb.toString();
    }

    @Override
    public void bind(BookingService bookingService, boolean selected) {
        super.bind(bookingService, selected);

        // The adapter must exist before updateTimeAndServices runs, because that method calls
        // setAdditionalServices on it.
        setupRecycler(bookingService);
        animateAdditionalServices(selected);
        updateTimeAndServices(bookingService);
        // The button is tinted with the brand colour on every bind.
        ButtonStyles.tintButtons(getMenuController().getBrandColor(), nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's service and is replaced on each bind, so a
                // recycled holder reports the service it now shows.
                onNextButtonClickListener.invoke(bookingService);
            }
        });
    }

    public static final class Companion {
    }
}
