/*
 * Runs when the user confirms deletion in the wish-delete dialog: it dismisses the dialog, then
 * asks the fragment's presenter to delete the stored wish. The fragment is reached through the
 * receiver that created this listener, so the presenter current at click time is the one called.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import android.app.Dialog;

import com.ralvevex.barbershop.shop.product.WishModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WishDeleteConfirmListener extends Lambda implements Function1 {

    final WishModel wish;
    final WishDeleteReceiver receiver;

    WishDeleteConfirmListener(WishModel wish, WishDeleteReceiver receiver) {
        super(1);
        this.wish = wish;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object o) {
        onConfirmDelete((Dialog) o);
        return Unit.INSTANCE;
    }

    public final void onConfirmDelete(Dialog dialog) {
        dialog.dismiss();
        MyWishListFragment.presenterOf(receiver.fragment).deleteFromWishList(wish);
    }
}
