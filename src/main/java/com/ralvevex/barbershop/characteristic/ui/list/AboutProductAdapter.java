/*
 * Shows a list of Description entries: setAboutProducts replaces the adapter's own list and
 * redraws, and each row is inflated from the layout that the menu controller's shop screen factory
 * supplies, then bound to the entry at its position. The layout is looked up each time a holder is
 * created, so it follows whatever factory the controller returns at that moment.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.characteristic.holder.product.AboutProductViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class AboutProductAdapter extends RecyclerView.Adapter<AboutProductViewHolder> {

    private final MenuController menuController;

    /**
     * The adapter owns this list and copies the element references from the caller's list into it,
     * so later changes to the caller's list do not show until setAboutProducts is called again.
     */
    private final List<Description> aboutProducts;

    public AboutProductAdapter(MenuController menuController) {
        this.menuController = menuController;
        aboutProducts = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(AboutProductViewHolder aboutProductViewHolder, int position) {
        aboutProductViewHolder.bind(aboutProducts.get(position));
    }

    public void setAboutProducts(List<Description> aboutProductModels) {
        aboutProducts.clear();
        aboutProducts.addAll(aboutProductModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return aboutProducts.size();
    }

    @Override
    public AboutProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AboutProductViewHolder(ViewGroupExtensionsKt.inflate(viewGroup, menuController.getShopScreenFactory().getAboutProductLayoutRes()));
    }

}
