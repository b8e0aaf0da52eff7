/*
 * Lists delivery providers in a RecyclerView and tracks one selected row. setDeliveryProviders
 * replaces the whole list. Each row is created by the menu controller's shop screen factory and
 * bound with the controller's currency and a flag for whether it is the selected row. A click
 * redraws the new and old selected rows, passes the clicked provider to the listener, and then
 * records the new position.
 */
package com.ralvevex.barbershop.delivery.provider.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.delivery.holder.DeliveryViewHolder;
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeliveryProviderAdapter extends RecyclerView.Adapter<DeliveryViewHolder> {
    
    private final MenuController menuController;
    private final Function1<DeliveryProvider, Unit> onSelectProviderListener;
    private final ArrayList<DeliveryProvider> deliveryProviders = new ArrayList<>();
    /**
     * Starts at 0, so the first row is bound as selected before any click; replacing the list does
     * not reset it.
     */
    private int selectedPosition;
    
    public DeliveryProviderAdapter(final MenuController menuController, final Function1<? super DeliveryProvider, Unit> onSelectProviderListener) {
        this.menuController = menuController;
        this.onSelectProviderListener = (Function1<DeliveryProvider, Unit>) onSelectProviderListener;
    }
    
    public final void setDeliveryProviders(final ArrayList<DeliveryProvider> list) {
        // A null list leaves the current providers and the display untouched.
        if (list == null) {
            return;
        }
        deliveryProviders.clear();
        this.deliveryProviders.addAll(list);
        // The whole list is redrawn because no per-item change information is computed.
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return this.deliveryProviders.size();
    }
    
    @Override
    public DeliveryViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final ShopScreenFactory screenFactory = menuController.getShopScreenFactory();
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        final DeliveryViewHolder deliveryViewHolderCreated = screenFactory.createDeliveryViewHolder(inflater, viewGroup);
        return deliveryViewHolderCreated;
    }
    
    private final void selectProvider(final int selectedPosition) {
        // This must run before selectedPosition is updated, so that the second notify still
        // targets the old row. For example, with row 2 selected, a click on row 5 notifies rows 5
        // and 2, gives provider 5 to the listener, then stores 5, and the queued rebinds use 5.
        // Clicking the already selected row notifies that row twice.
        this.refreshItems(selectedPosition);
        // get throws if the position is outside the current list.
        this.onSelectProviderListener.invoke(this.deliveryProviders.get(selectedPosition));
        this.selectedPosition = selectedPosition;
    }
    
    public static final void onItemClicked(final DeliveryProviderAdapter deliveryProviderAdapter, final int position) {
        deliveryProviderAdapter.selectProvider(position);
    }
    
    // redraws the newly selected row and the previously selected one
    private final void refreshItems(final int position) {
        this.notifyItemChanged(position);
        this.notifyItemChanged(this.selectedPosition);
    }

    @Override
    public void onBindViewHolder(final DeliveryViewHolder deliveryViewHolder, final int position) {

        deliveryViewHolder.bindDelivery(deliveryProviders.get(position),
                                        menuController.getCurrency(),
                                        selectedPosition == position);

        // A new listener is set on every bind and captures the position from that bind.
        deliveryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                onItemClicked(DeliveryProviderAdapter.this, position);
            }
        });

    }
}
