/*
 * Adapts a list of loyalty models to a RecyclerView, with each row inflated from item_my_loyalty.
 * getItemCount and onBindViewHolder read the same backing list, and every holder receives the
 * MenuController.
 */
package com.ralvevex.barbershop.ui.adapter.loyalty;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.profile.MyLoyaltyModel;
import com.ralvevex.barbershop.ui.loyalty.LoyaltyViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltyAdapter extends RecyclerView.Adapter<LoyaltyViewHolder> {

    private final MenuController menuController;
    /**
     * Starts empty; its size is the row count RecyclerView sees.
     */
    private final List<MyLoyaltyModel> loyaltyItems;

    public LoyaltyAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.loyaltyItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return loyaltyItems.size();
    }

    @Override
    public LoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so viewType plays no part.
        return new LoyaltyViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_loyalty), menuController);
    }

    @Override
    public void onBindViewHolder(LoyaltyViewHolder holder, int position) {
        holder.bind(loyaltyItems.get(position));
    }
}
