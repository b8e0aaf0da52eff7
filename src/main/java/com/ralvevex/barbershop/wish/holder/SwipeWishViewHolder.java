/*
 * Wish row holder whose delete action sits behind a swipe. Its right button broadcasts the same
 * wish delete event as the menu variant, carrying the wish bound most recently.
 */
package com.ralvevex.barbershop.wish.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.shop.product.WishModel;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class SwipeWishViewHolder extends WishViewHolder {

    private final View deleteButton;
    private final SwipeLayout swipeLayout;

    public SwipeWishViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        deleteButton = root.findViewById(R.id.rightButton);
        swipeLayout = root.findViewById(R.id.rambler_swipe_layout);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = itemView.getRootView().getContext();
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_WISH_DELETE");
                intent.putExtra(ArgumentKey.WISH_KEY.name(), getWishModel());
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    protected void bindWish(WishModel wishModel) {
        super.bindWish(wishModel);
        // Resetting on every bind keeps a row that was swiped open from carrying that state over
        // to the next wish recycled into it.
        swipeLayout.reset();
    }
}
