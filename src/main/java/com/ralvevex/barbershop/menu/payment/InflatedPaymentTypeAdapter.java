/*
 * Payment type adapter whose rows are built by the shop screen factory, given a LayoutInflater
 * taken from the parent's context. Selection, binding and click handling all come from
 * PaymentTypeAdapter.
 */
package com.ralvevex.barbershop.menu.payment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InflatedPaymentTypeAdapter extends PaymentTypeAdapter {

    public InflatedPaymentTypeAdapter(@NotNull MenuController menuController,
                                      @NotNull Function1<? super Integer, Unit> onPaymentTypeClickListener) {
        super(menuController, onPaymentTypeClickListener);
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(onPaymentTypeClickListener, "onPaymentTypeClickListener");
    }

    @NotNull
    @Override
    public PaymentTypeHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // The holder is built by the shop screen factory, not by the booking factory that
        // SimplePaymentTypeAdapter uses.
        ShopScreenFactory screenFactory = getMenuController().getShopScreenFactory();
        // The inflater comes from the parent's context, so inflated rows use that context's theme.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(viewGroup.context)");
        return screenFactory.createPaymentTypeHolder(inflater, viewGroup, getMenuController());
    }
}
