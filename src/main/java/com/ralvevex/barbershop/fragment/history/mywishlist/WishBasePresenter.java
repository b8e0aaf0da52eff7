/*
 * Declares the two operations a wish list screen asks of its presenter: loading a page of wishes
 * and deleting one wish.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.shop.product.WishModel;

public abstract class WishBasePresenter extends ResourceScope {

    public abstract void requestPaginationInfo(boolean loadMore);

    public abstract void deleteFromWishList(WishModel model);
}
