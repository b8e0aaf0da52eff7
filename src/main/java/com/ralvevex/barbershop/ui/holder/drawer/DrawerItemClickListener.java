/*
 * Wraps a drawer item as a click listener; each click calls run() on whatever the item returns
 * from getOnClickedListener at that moment.
 */
package com.ralvevex.barbershop.ui.holder.drawer;

import android.view.View;

import com.ralvevex.barbershop.model.DrawerItem;

final class DrawerItemClickListener implements View.OnClickListener {

    final DrawerItem item;

    DrawerItemClickListener(DrawerItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        item.getOnClickedListener().run();
    }
}
