/*
 * Cart row whose remove button is wired once in the constructor to the base removeProduct, which
 * deletes the product and notifies the owner. On each bind it resets the row's swipe layout.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class CartProductSwipeHolder extends BaseCartProductHolder {

    public CartProductSwipeHolder(@NonNull View root, @NonNull MenuController menuController,
            @NonNull Function0<Unit> onUpdateListener) {
        super(root, menuController, onUpdateListener);
        View removeBtn = root.findViewById(R.id.removeFromCartButton);
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeProduct();
            }
        });
    }

    @Override
    protected void bindContent() {
        View itemView = super.itemView;
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(ViewIds.cartProductSwipeLayout);
        // Reset on every bind so a recycled row does not keep the swipe state left by the product
        // it showed before.
        swipeLayout.reset();
    }
}
