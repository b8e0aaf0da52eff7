/*
 * Holds purchased services for a RecyclerView, fills it by replacing or appending pages, and
 * removes single entries by id. Each change edits the backing list first and then sends the
 * matching notification. Tapping a row opens that purchase's details through the MenuController's
 * menu view.
 */
package com.ralvevex.barbershop.ui.adapter.bookings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.purchase.holder.PurchaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ServicesAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {

    private final MenuController menuController;
    private final List<PurchaseModel> services;

    public ServicesAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.services = new ArrayList<>();
    }

    public final void updateServices(List<PurchaseModel> modelList, boolean appendServices) {
        if (appendServices) {
            services.addAll(modelList);
            // Rows from the old size onward are reported as inserted; for example, 4 existing plus
            // 3 new gives a start of 7 - 3 = 4 and a count of 3.
            notifyItemRangeInserted(services.size() - modelList.size(), modelList.size());
        } else {
            services.clear();

            services.addAll(modelList);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan for the first service with a matching id; later duplicates stay in place, and an
     * unknown id leaves both list and view untouched.
     */
    public final void removeServiceById(int id) {
        int position = -1;
        for (int index = 0; index < services.size(); index++) {
            if (services.get(index).getId() == id) {
                position = index;
                break;
            }
        }
        if (position != -1) {
            services.remove(position);
            // Notifying with the same index right after removal lets RecyclerView drop just that
            // row.
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getMainScreenFactory().createPurchaseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        PurchaseModel model = services.get(position);
        holder.bind(model);
        // The listener is set on every bind, replacing one left by an earlier row that reused this
        // holder, and captures this row's model so a tap opens details for its id.
        holder.itemView.setOnClickListener(view -> menuController.getMenuView().showPurchaseDetails(model.getId()));
    }

}
