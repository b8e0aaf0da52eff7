/*
 * Wish row holder that adds a menu button offering deletion. Tapping the button opens a popup
 * built from a menu resource plus the item list from createMenuItems. Choosing delete broadcasts a
 * wish delete event that carries the currently bound wish as an extra keyed by
 * ArgumentKey.WISH_KEY.
 */
package com.ralvevex.barbershop.wish.holder;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.util.PopupMenuHelper;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class MenuWishViewHolder extends WishViewHolder {

    private final ImageView menuButton;

    public MenuWishViewHolder(View root, MenuController menuController) {
        super(root, menuController);

        menuButton = (ImageView) root.findViewById(R.id.menu_button);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenuHelper.showPopupMenu(R.menu.menu_item_my_wish_substance, view, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_item_delete) {
                            // The wish is read through getWishModel at click time, so the
                            // broadcast carries the wish bound most recently, not the one bound
                            // when the listener was created.
                            Context context = itemView.getRootView().getContext();
                            Intent intent = new Intent("com.ralvevex.app14412.EVENT_WISH_DELETE");
                            intent.putExtra(ArgumentKey.WISH_KEY.name(), getWishModel());
                            context.sendBroadcast(intent);
                        }
                        // Returning false tells PopupMenu the click was not consumed.
                        return false;
                    }
                }, createMenuItems());
            }
        });
    }

    private List<Triple<Integer, Boolean, Function0<Unit>>> createMenuItems() {
        // One entry for the delete item id; PopupMenuHelper defines what the true flag and the
        // null callback mean.
        return CollectionsKt.listOf(new Triple<Integer, Boolean, Function0<Unit>>(R.id.menu_item_delete, true, null));
    }

    @Override
    protected void bindWish(WishModel wishModel) {
        super.bindWish(wishModel);
        ViewKt.visible(menuButton);
    }
}
