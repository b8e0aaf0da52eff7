/*
 * Follows the same card flow as ProductBlueberryAdapter but inflates the violet layout.
 * FilterableProductAdapter holds the items, getItem supplies the item for each position, and each
 * ProductCardViewHolder gets the menu controller.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.catalog.product.ProductCardViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

public class ProductVioletAdapter extends FilterableProductAdapter<ProductCardViewHolder> {

    private final MenuController menuController;

    public ProductVioletAdapter(MenuController menuController) {
        super();
        this.menuController = menuController;
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the layout differs from ProductBlueberryAdapter; the holder class and its arguments
        // are the same.
        return new ProductCardViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_product_violet), menuController);
    }

    @Override
    public void onBindViewHolder(ProductCardViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

}
