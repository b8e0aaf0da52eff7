/*
 * Lists additional products in rows whose holders are built by the shop screen factory.
 * setAdditionalProducts swaps in a new set and redraws every row. onCreateViewHolder asks the
 * factory for a proposal-style holder and passes the menu controller so the holder can reach it.
 * Binding hands the product at each position to that holder.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.product.additional.AdditionalProduct;
import com.ralvevex.barbershop.proposal.viewholder.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdditionalProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final ArrayList<AdditionalProduct> products;
    private final MenuController menuController;

    public AdditionalProductAdapter(MenuController menuController) {
        this.menuController = menuController;
        products = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    public void setAdditionalProducts(List<AdditionalProduct> additionalProducts) {
        products.clear();
        products.addAll(additionalProducts);

        // This refreshes the whole list because the old and new lists are never compared; an empty
        // input leaves zero rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopScreenFactory screenFactory = menuController.getShopScreenFactory();
        return screenFactory.createProposalViewHolder(LayoutInflater.from(parent.getContext()), parent, menuController);
    }
}
