/*
 * Keeps its own purchase list, grown page by page through updatePurchases and shrunk by
 * removePurchase, each change redrawing every row. Holders come from the main screen factory; a
 * tap asks the menu view to show the purchase's details, and a long press sends a broadcast
 * carrying the purchase id.
 */
package com.ralvevex.barbershop.recycler.adapter.purchases;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.purchase.holder.PurchaseViewHolder;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The user's purchases, each in the theme's purchase row, in the order the pages arrive.
 */
public final class PurchasesAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {
    private final MenuController menuController;
    private final List<PurchaseModel> purchases = new ArrayList<>();

    public PurchasesAdapter(MenuController menuController) {
        this.menuController = menuController;
    }

    /** A reload replaces the list; otherwise the page is added after the purchases shown. */
    public void updatePurchases(List<PurchaseModel> page, boolean reload) {
        if (reload) {
            purchases.clear();
        }
        purchases.addAll(page);
        notifyDataSetChanged();
    }

    /**
     * Removes every purchase with that id, not just the first: with ids 4, 7, 4, removing 4 leaves
     * 7; an unknown id changes nothing but still redraws.
     */
    public void removePurchase(int purchaseId) {
        Iterator<PurchaseModel> iterator = purchases.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == purchaseId) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getMainScreenFactory().createPurchaseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        holder.bind(purchases.get(position));
        // Reads the holder's position at click time, not the bound position, so a row still opens
        // the right purchase after the list shifts.
        holder.itemView.setOnClickListener(v -> menuController.getMenuView().showPurchaseDetails(purchases.get(holder.getAdapterPosition()).getId()));
        // A long press asks the list to delete the purchase.
        holder.itemView.setOnLongClickListener(v -> {
            Intent intent = new Intent("com.ralvevex.app14412.EVENTS_PURCHASE_DELETE");
            // The extra key is the enum constant's name, so the receiver must read it under that
            // same name.
            intent.putExtra(ArgumentKey.PURCHASE_ID_KEY.name(), purchases.get(holder.getAdapterPosition()).getId());
            v.getContext().sendBroadcast(intent);
            // Returning true consumes the long press, so the tap listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }
}
