/*
 * Base adapter for a list of payment providers with exactly one selected row. Subclasses supply
 * onCreateViewHolder; this class binds rows, marks the selected one and installs a click handler.
 * A click or selectFirst goes through selectItem, which redraws the old and new rows and passes
 * the chosen provider's value to the listener. setLoginTypes replaces the providers but leaves
 * selectedPosition unchanged.
 */
package com.ralvevex.barbershop.menu.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.purchase.PaymentProvider;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for PaymentType adapters.
 *
 * Subclasses create the view holders; getMenuController gives them the controller.
 */

public abstract class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeHolder> {

    private final MenuController menuController;
    /**
     * Called on every selection, including a repeat tap on the selected row or a call to
     * selectFirst.
     */
    private final Function1<Integer, Unit> onPaymentTypeClickListener;
    private final List<PaymentProvider> loginTypes = new ArrayList<>();
    /**
     * Starts at 0, so the first row is drawn as selected before the listener has ever fired.
     */
    private int selectedPosition;

    @SuppressWarnings("unchecked")
    public PaymentTypeAdapter(@NotNull MenuController menuController,
                              @NotNull Function1<? super Integer, Unit> onPaymentTypeClickListener) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(onPaymentTypeClickListener, "onPaymentTypeClickListener");
        this.menuController = menuController;
        this.onPaymentTypeClickListener = (Function1<Integer, Unit>) onPaymentTypeClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull PaymentTypeHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(loginTypes.get(position), selectedPosition == position);
        // The click handler is replaced on each bind and captures the position passed to this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectItem(position);
            }
        });
    }

    /**
     * Lets subclasses reach the screen factories when they build holders.
     */
    protected final MenuController getMenuController() {
        return menuController;
    }

    /**
     * selectedPosition is not reset, so index 2 stays highlighted in the new list, or no row is
     * highlighted if the new list has two items or fewer.
     */
    public final void setLoginTypes(@NotNull List<PaymentProvider> loginTypes) {
        Intrinsics.checkParameterIsNotNull(loginTypes, "loginTypes");
        this.loginTypes.clear();
        this.loginTypes.addAll(loginTypes);
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty list. Otherwise it selects row 0 and fires the listener, even if
     * row 0 is already selected.
     */
    public final void selectFirst() {
        if (!loginTypes.isEmpty()) {
            selectItem(0);
        }
    }

    @Override
    public int getItemCount() {
        return loginTypes.size();
    }

    private final void selectItem(int position) {
        updateSelection(position);
        // The listener receives getValue() of the chosen row's provider.
        onPaymentTypeClickListener.invoke(loginTypes.get(position).getProvider().getValue());
    }

    /**
     * The old index is read for the second redraw before it is overwritten; the rebinds happen
     * later and see the new value.
     */
    private final void updateSelection(int position) {
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
