/*
 * Lists the components of one product, reading them straight from the product on every count and
 * bind rather than from a copy, so changes to the components show after a notify. setAllChecked
 * marks every component as free or not for the controller's current currency and then redraws.
 * Each holder also receives the product and the controller.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.component.ComponentExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.characteristic.holder.product.SubProductViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

public class ProductComponentAdapter extends RecyclerView.Adapter<SubProductViewHolder> {

    private final Product product;
    private final MenuController menuController;

    public ProductComponentAdapter(Product product, MenuController menuController) {
        this.product = product;
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(SubProductViewHolder holder, int position) {
        holder.bind(product.getComponents().get(position));
    }

    public void setAllChecked(boolean checked) {
        for (Component component : product.getComponents()) {
            // The currency id is looked up again for each component, so the components get
            // whichever currency the controller reports at each step of the loop.
            ComponentExtensionsKt.setIsFree(component, checked, menuController.getCurrency().getId());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return product.getComponents().size();
    }

    @Override
    public SubProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SubProductViewHolder(ViewGroupExtensionsKt.inflate(viewGroup, menuController.getShopScreenFactory().getIngredientLayoutRes()), product, menuController);
    }
}
