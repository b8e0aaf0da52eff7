/*
 * Lists purchase products, and leaves building each row's holder entirely to the main screen
 * factory. setModels replaces the list and redraws every row, and each row binds the
 * PurchaseAppProduct at its position.
 */
package com.ralvevex.barbershop.menu.models;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;
import com.ralvevex.barbershop.product.holder.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Product list
 */

public final class NestedListAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final MenuController menuController;
    /**
     * Filled only through setModels.
     */
    private final List<PurchaseAppProduct> models = new ArrayList<>();

    public NestedListAdapter(@NotNull MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(@NotNull ProductViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(models.get(position));
    }

    @NotNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The factory picks both the layout and the holder class, so this adapter uses no layout
        // id of its own.
        return menuController.getMainScreenFactory().createProductViewHolder(parent, menuController);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Each call replaces the previous products; a full redraw is used because the size may change.
     */
    public final void setModels(@NotNull List<PurchaseAppProduct> modelList) {
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        this.models.clear();
        CollectionsKt.addAll(this.models, modelList);
        notifyDataSetChanged();
    }
}
