package com.ralvevex.barbershop.fragment.shop.mycart;

import com.ralvevex.barbershop.fragment.common.BackPressable;

/**
 * View side of the cart. onItemChanged flips the wish flag of the cart items with that product id.
 */
public interface CartView extends BackPressable {

    void onItemChanged(int id);

    void showError(Integer errorCode, String errorMessage);
}
