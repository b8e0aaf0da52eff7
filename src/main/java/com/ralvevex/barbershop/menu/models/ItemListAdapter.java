/*
 * Shows purchase products as ingredient rows. setModels replaces the whole list and redraws it,
 * and each row is an IngredientHolder inflated from a layout supplied by the main screen factory
 * and given the MenuController.
 */
package com.ralvevex.barbershop.menu.models;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;
import com.ralvevex.barbershop.holder.info.IngredientHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Ingredient list
 */

public final class ItemListAdapter extends RecyclerView.Adapter<IngredientHolder> {

    private final MenuController menuController;
    /**
     * Owned list that only setModels fills; later changes to the caller's list are not seen.
     */
    private final List<PurchaseAppProduct> models = new ArrayList<>();

    public ItemListAdapter(@NotNull MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(@NotNull IngredientHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(models.get(position));
    }

    @NotNull
    @Override
    public IngredientHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Single view type, so every row uses the factory's ingredient layout.
        return new IngredientHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getPurchaseIngredientLayoutRes()), menuController);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Replaces rather than appends. An empty list clears the rows, and the full redraw covers any
     * change in size.
     */
    public final void setModels(@NotNull List<PurchaseAppProduct> modelList) {
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        this.models.clear();
        CollectionsKt.addAll(this.models, modelList);
        notifyDataSetChanged();
    }
}
