/*
 * Holds the customer's wishes for a RecyclerView, replaced or extended in pages, and removes a
 * single wish on request. The list is edited before each notification so RecyclerView reads a
 * consistent size and contents. Row holders are created by the MenuController's screen factory,
 * which also receives the controller.
 */
package com.ralvevex.barbershop.ui.adapter.bookings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.wish.holder.WishViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class WishesAdapter extends RecyclerView.Adapter<WishViewHolder> {

    private final MenuController menuController;
    private final List<WishModel> wishes;

    public WishesAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.wishes = new ArrayList<>();
    }

    public final void updateWishes(List<WishModel> modelList, boolean appendWishes) {
        if (appendWishes) {
            wishes.addAll(modelList);
            // Only the appended range, starting at the old size, is reported, so existing rows are
            // not rebound.
            notifyItemRangeInserted(wishes.size() - modelList.size(), modelList.size());
        } else {
            wishes.clear();

            wishes.addAll(modelList);
            notifyDataSetChanged();
        }
    }

    public final void removeWish(WishModel wishModel) {
        // indexOf matches by equals, so the argument need not be the same instance; only the first
        // equal wish is removed, and one not in the list changes nothing.
        int position = wishes.indexOf(wishModel);

        if (position != -1) {
            wishes.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getMainScreenFactory().createWishViewHolder(parent, menuController);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, int position) {
        holder.bind(wishes.get(position));
    }
}
