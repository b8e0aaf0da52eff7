/*
 * Receives wish-delete broadcasts for a MyWishListFragment and turns each one into a confirmation
 * dialog. The wish to delete arrives as a parcelable extra keyed by the name of
 * ArgumentKey.WISH_KEY. Declining dismisses the dialog through the shared DismissDialog function,
 * and confirming passes the wish to WishDeleteConfirmListener, which calls the fragment's
 * presenter.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.util.dialogs.ConfirmationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class WishDeleteReceiver extends BroadcastReceiver {

    final MyWishListFragment fragment;

    WishDeleteReceiver(MyWishListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        String intentAction = intent.getAction();
        // Only the wish-delete action is handled; a null action or any other action does nothing.
        if (intentAction != null && intentAction.hashCode() == 296712741 && intentAction.equals("com.ralvevex.app14412.EVENT_WISH_DELETE")) {
            final WishModel model = intent.getParcelableExtra(ArgumentKey.WISH_KEY.name());
            // A broadcast without the wish extra is ignored, and no dialog is shown.
            if (model == null)
                return;

            Context fragmentContext = fragment.getContext();
            // A fragment that is not attached has no context, and this throws NullPointerException
            // instead of showing the dialog.
            if (fragmentContext == null)
                throw new NullPointerException();
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(fragmentContext, MyWishListFragment.menuControllerOf(fragment));
            confirmationDialog.setTitle(R.string.CONFIRMATION);
            confirmationDialog.setDescription(R.string.WOULD_YOU_LIKE_TO_DELETE_WISH);
            confirmationDialog.setDeclineButton(R.string.CANCEL, WishDeleteReceiver.DismissDialog.INSTANCE);
            confirmationDialog.setConfirmButton(R.string.DELETE, new WishDeleteConfirmListener(model, this));
            confirmationDialog.show();
        }

    }

    /**
     * One shared function object that dismisses whatever Dialog it is given; its name and
     * signature report Dialog.dismiss for Kotlin reflection.
     */
    private static final class DismissDialog extends FunctionReference implements Function1 {

        public static final WishDeleteReceiver.DismissDialog INSTANCE;

        @Override
        public Object invoke(Object p1) {
            dismissDialog((Dialog) p1);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "dismiss";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(Dialog.class);
        }

        @Override
        public final String getSignature() {
            return "dismiss()V";
        }

        public final void dismissDialog(Dialog dialog) {
            dialog.dismiss();
        }

        DismissDialog() {
            super(1);
        }

        static {
            INSTANCE = new DismissDialog();
        }
    }
}
