/*
 * Backs a navigation drawer list with the caller's DrawerItem list, which is stored as given
 * rather than copied. Rows are built by the view style config from the menu controller.
 * updateItemCount changes one item's counter and redraws only that row.
 */
package com.ralvevex.barbershop.drawer.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.drawer.DrawerItemViewHolder;
import com.ralvevex.barbershop.model.DrawerItem;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;

import java.util.List;
import java.util.NoSuchElementException;

public final class DrawerAdapter extends RecyclerView.Adapter<DrawerItemViewHolder> {

    private final List<DrawerItem> drawerItems;
    private final MenuController menuController;

    public DrawerAdapter(List<DrawerItem> drawerItems, MenuController menuController) {
        this.drawerItems = drawerItems;
        this.menuController = menuController;
    }

    /**
     * Sets the counter on the first item whose type equals itemType and refreshes only its row. It
     * throws NoSuchElementException when no item has that type, so callers must pass a type that
     * is in the list.
     */
    public final void updateItemCount(NavigationType itemType, int itemCount) {
        for (DrawerItem item : drawerItems) {
            if (item.getType() == itemType) {
                int indexOfItem = drawerItems.indexOf(item);
                item.setCounter(itemCount);
                notifyItemChanged(indexOfItem);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(DrawerItemViewHolder holder, int position) {
        holder.bind(drawerItems.get(position));
    }

    @Override
    public int getItemCount() {
        return drawerItems.size();
    }

    @Override
    public DrawerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getViewStyleConfig().createDrawerItemViewHolder(menuController, parent);
    }
}
