/*
 * Displays shop categories in holders made by the shop screen factory, each given the compact flag
 * fixed at construction, so one adapter instance always draws either compact or regular rows.
 * setCategories replaces the contents and redraws, and isEmpty lets callers check whether any
 * category is loaded.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.category.holder.CategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private final MenuController menuController;
    private final ArrayList<ShopCategoryModel> categories;
    /**
     * This flag is passed unchanged to every holder the factory creates, and it cannot change
     * after construction because the field is final.
     */
    private final boolean compact;

    public CategoryAdapter(MenuController menuController, boolean compactView) {
        this.menuController = menuController;
        compact = compactView;
        categories = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bindCategory(categories.get(position));
    }

    public void setCategories(List<ShopCategoryModel> categoryModels) {
        categories.clear();
        categories.addAll(categoryModels);
        notifyDataSetChanged();
    }

    /**
     * This returns true before the first setCategories call and after an empty list is set.
     */
    public boolean isEmpty() {
        return categories.isEmpty();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopScreenFactory screenFactory = menuController.getShopScreenFactory();
        return screenFactory.createCategoryViewHolder(LayoutInflater.from(parent.getContext()), parent, menuController, compact);
    }
}
