/*
 * Callbacks a wish list presenter uses to report to its screen: a loaded page together with
 * whether it extends the list, an error code and message, and a completed deletion.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.shop.product.WishModel;

public interface WishListView extends LoadingView {

    void showWishes(PaginationResponse<WishModel> response, boolean loadMore);

    void showErrorToast(Integer code, String message);

    void onWishDeleted(WishModel model);
}
