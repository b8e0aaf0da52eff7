/*
 * Lists appointment services, binding each to a ServiceInfoHolder inflated from the main screen
 * factory's service layout. setModels swaps the whole list and redraws it. Unlike the other list
 * adapters here, the holder is not given the MenuController, which is used only to reach the
 * layout.
 */
package com.ralvevex.barbershop.menu.models;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.AppointmentService;
import com.ralvevex.barbershop.holder.info.ServiceInfoHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ModelListAdapter extends RecyclerView.Adapter<ServiceInfoHolder> {

    private final MenuController menuController;
    /**
     * Filled only by setModels, which copies the caller's elements in.
     */
    private final List<AppointmentService> models = new ArrayList<>();

    public ModelListAdapter(@NotNull MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(@NotNull ServiceInfoHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(models.get(position));
    }

    @NotNull
    @Override
    public ServiceInfoHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Only the inflated view is passed to the holder, not the controller.
        return new ServiceInfoHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getAppointmentServiceLayoutRes()));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Clears before adding, so each call fully replaces the previous services; an empty list
     * leaves no rows.
     */
    public final void setModels(@NotNull List<AppointmentService> modelList) {
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        this.models.clear();
        CollectionsKt.addAll(this.models, modelList);
        notifyDataSetChanged();
    }
}
