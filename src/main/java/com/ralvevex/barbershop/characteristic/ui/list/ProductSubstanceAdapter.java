/*
 * Shows products in ProductLikeViewHolder rows with the substance layout, relying on
 * FilterableProductAdapter for the items and the getItem lookup. The menu controller is handed to
 * each holder the adapter creates.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.catalog.product.ProductLikeViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

public class ProductSubstanceAdapter extends FilterableProductAdapter<ProductLikeViewHolder> {

    private final MenuController menuController;

    public ProductSubstanceAdapter(MenuController menuController) {
        super();
        this.menuController = menuController;
    }

    @Override
    public ProductLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductLikeViewHolder(
                ViewGroupExtensionsKt.inflate(parent, R.layout.item_product_substance), menuController);
    }

    @Override
    public void onBindViewHolder(ProductLikeViewHolder holder, int position) {
        // Each row is bound to the parent adapter's item at the same position.
        holder.bind(getItem(position));
    }
}
