/*
 * Lists optional add-on services as toggleable rows and keeps a parallel list of checked flags
 * whose indices match the services. Row holders come from the booking screen factory held by the
 * MenuController, so the concrete holder type depends on that factory. A tap flips the row's flag,
 * redraws that row and reports the service id with the new flag to the click callback.
 * setAdditionalServices and uncheckAll both reset every flag to false.
 */
package com.ralvevex.barbershop.booking.service.additional;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.AdditionalService;
import com.ralvevex.barbershop.additionalservices.holder.BaseAdditionalServiceHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdditionalServiceAdapter extends RecyclerView.Adapter<BaseAdditionalServiceHolder> {

    @NonNull
    private final MenuController menuController;
    @NonNull
    private final List<AdditionalService> additionalServices = new ArrayList<>();
    @NonNull
    private final Function2<Integer, Boolean, Unit> onAdditionalServiceItemClickListener;
    /**
     * Entry i is the checked state of service i, so the two lists must stay the same size; each
     * setter rebuilds this list from the service list to keep that true.
     */
    @NonNull
    private final List<Boolean> checkedStates = new ArrayList<>();

    /**
     * The cast is unchecked because of type erasure; a function that accepts any supertype of
     * Integer and Boolean can always be called with Integer and Boolean.
     */
    @SuppressWarnings("unchecked")
    public AdditionalServiceAdapter(@NonNull MenuController menuController,
                                    @NonNull Function2<? super Integer, ? super Boolean, Unit> onAdditionalServiceItemClickListener) {
        this.menuController = menuController;
        this.onAdditionalServiceItemClickListener = (Function2<Integer, Boolean, Unit>) onAdditionalServiceItemClickListener;
    }

    @Override
    public BaseAdditionalServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return menuController.getBookingScreenFactory().createServiceViewHolder(parent, menuController);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdditionalServiceHolder holder, final int position) {
        // The holder receives the service together with its current flag, so a recycled view is
        // redrawn with the state of its new position.
        holder.bind(additionalServices.get(position), checkedStates.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the checked state, then report the service id with its new state
                checkedStates.set(position, !checkedStates.get(position));
                // The row is redrawn, and the callback then receives the value that has already
                // been toggled: an unchecked row reports true and a checked row reports false.
                notifyItemChanged(position);
                onAdditionalServiceItemClickListener.invoke(additionalServices.get(position).getId(), checkedStates.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return additionalServices.size();
    }

    public final void setAdditionalServices(@NonNull List<AdditionalService> additionalServices) {
        this.additionalServices.clear();
        this.additionalServices.addAll(additionalServices);
        checkedStates.clear();
        // Adds one false per service so the indices line up; an empty service list leaves both
        // lists empty.
        for (AdditionalService ignored : this.additionalServices) {
            checkedStates.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Resets the flags without changing the services and without calling the click callback, so
     * the listener is not told about this reset.
     */
    public final void uncheckAll() {
        checkedStates.clear();
        for (AdditionalService ignored : additionalServices) {
            checkedStates.add(false);
        }
        notifyDataSetChanged();
    }
}
