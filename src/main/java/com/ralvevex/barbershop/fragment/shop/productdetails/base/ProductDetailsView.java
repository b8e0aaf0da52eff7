/*
 * Defines the screen side of the product details flow. The presenter calls it with product data,
 * option groups, error toasts and requests to hide loading. It also takes photo clicks, back
 * presses and dimension picks through the interfaces it extends.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import com.ralvevex.barbershop.adapters.PhotoPagerAdapter;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.product.option.DimensionsModel;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.view.ItemPickerView;

import java.util.List;

public interface ProductDetailsView extends PhotoPagerAdapter.ItemClickListener, BackPressable,
        ItemPickerView.OnDimensionSelectedListener {
    void onProductInfoReceived(Product product);

    void showErrorToast(Integer errorCode, String errorMessage);

    void hideLoading();

    void showOptions(List<DimensionsModel> optionGroups);
}
