/*
 * Lists the cart's products with holders built by the shop screen factory from the menu
 * controller, so the row layout follows the theme. The onItemChanged callback is handed to each
 * holder when it is created, not on bind, and each bind passes the product at that position.
 */
package com.ralvevex.barbershop.option.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.product.holder.BaseCartProductHolder;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cart's products, each in the theme's cart row. The rows call onItemChanged after changing
 * the cart (quantity, removal), so the screen can redraw its totals.
 */
public final class ProductListAdapter extends RecyclerView.Adapter<BaseCartProductHolder> {
    /**
     * Kept as given, not copied: the row count and bound products follow the caller's list, so
     * changes to it need a notify call to show.
     */
    private final List<Product> cart;
    private final MenuController menuController;
    private final Function0<Unit> onItemChanged;

    public ProductListAdapter(List<Product> cart, MenuController menuController, Function0<Unit> onItemChanged) {
        this.cart = cart;
        this.menuController = menuController;
        this.onItemChanged = onItemChanged;
    }

    @Override
    public BaseCartProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getShopScreenFactory().createCartProductHolder(LayoutInflater.from(parent.getContext()),
                parent, menuController, onItemChanged);
    }

    @Override
    public void onBindViewHolder(BaseCartProductHolder holder, int position) {
        holder.bind(cart.get(position));
    }

    @Override
    public int getItemCount() {
        return cart.size();
    }
}
