package com.ralvevex.barbershop.menu.payment;

import android.view.ViewGroup;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Payment type adapter whose rows are built by the booking screen factory's summary holder, with
 * the MenuController passed along. Everything else comes from PaymentTypeAdapter.
 */
public final class SimplePaymentTypeAdapter extends PaymentTypeAdapter {

    public SimplePaymentTypeAdapter(@NotNull MenuController menuController,
                                    @NotNull Function1<? super Integer, Unit> onPaymentTypeClickListener) {
        super(menuController, onPaymentTypeClickListener);
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(onPaymentTypeClickListener, "onPaymentTypeClickListener");
    }

    @NotNull
    @Override
    public PaymentTypeHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // The factory both inflates and builds the holder, so this adapter uses no layout id of
        // its own.
        return getMenuController().getBookingScreenFactory().createSummaryViewHolder(viewGroup, getMenuController());
    }
}
