/*
 * Lists appointment staff members, binding each AppointmentStaff to a StaffHolder. The holder's
 * layout comes from the main screen factory, and the holder also receives the MenuController.
 * setModels replaces the list and redraws all rows.
 */
package com.ralvevex.barbershop.menu.models;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.AppointmentStaff;
import com.ralvevex.barbershop.holder.info.StaffHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProfileListAdapter extends RecyclerView.Adapter<StaffHolder> {

    private final MenuController menuController;
    /**
     * Owned copy filled only by setModels; the caller's list is not kept.
     */
    private final List<AppointmentStaff> models = new ArrayList<>();

    public ProfileListAdapter(@NotNull MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(@NotNull StaffHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(models.get(position));
    }

    @NotNull
    @Override
    public StaffHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Single view type; the staff layout is chosen by the screen factory.
        return new StaffHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getAppointmentStaffLayoutRes()), menuController);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Replaces rather than appends; passing an empty list clears every row.
     */
    public final void setModels(@NotNull List<AppointmentStaff> modelList) {
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        this.models.clear();
        CollectionsKt.addAll(this.models, modelList);
        notifyDataSetChanged();
    }
}
