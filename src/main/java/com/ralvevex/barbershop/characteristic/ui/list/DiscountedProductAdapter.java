/*
 * Shows discounted products, inflating each row from the layout resource the shop screen factory
 * provides. Each row is bound with its product and the menu controller's current currency.
 * setProducts replaces the list and triggers a full redraw.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.coupon.DiscountedProductModel;
import com.ralvevex.barbershop.proposal.viewholder.DiscountedProductViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class DiscountedProductAdapter extends RecyclerView.Adapter<DiscountedProductViewHolder> {

    private final MenuController menuController;

    private final ArrayList<DiscountedProductModel> discountedProducts;

    public DiscountedProductAdapter(MenuController menuController) {
        this.menuController = menuController;
        discountedProducts = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(DiscountedProductViewHolder itemDiscountedProductViewHolder, int position) {
        // The currency is read on every bind rather than stored, so rows redrawn after the
        // controller's currency changes use the new currency.
        itemDiscountedProductViewHolder.bind(discountedProducts.get(position), menuController.getCurrency());
    }

    public void setProducts(List<DiscountedProductModel> productModels) {
        discountedProducts.clear();
        discountedProducts.addAll(productModels);

        // Every row is redrawn, even when only some products changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return discountedProducts.size();
    }

    @Override
    public DiscountedProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DiscountedProductViewHolder(ViewGroupExtensionsKt.inflate(viewGroup, menuController.getShopScreenFactory().getDiscountedProductLayoutRes()));
    }

}
