/*
 * Shows each component in an item_cart_subproduct row whose holder gets the product and the menu
 * controller. A row's delete callback removes the component from its owner through
 * removePickedSubProduct, redraws every row and passes the components list to the listener if one
 * is set. The list is kept as given, not copied, so what the rows and the listener see is whatever
 * that list holds after the removal.
 */
package com.ralvevex.barbershop.option.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.cart.subproduct.SubproductViewHolder;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The components picked with a cart product. Deleting one from its row takes it off the product
 * (the cart holds that same product) and tells the listener the remaining list.
 */
public final class ComponentListAdapter extends RecyclerView.Adapter<SubproductViewHolder> {
    private final List<Component> components;
    private final MenuController menuController;
    private final Product product;
    /**
     * Optional; null until setListener is called, and removals still redraw without it.
     */
    private Function1<? super List<? extends Component>, Unit> listener;

    public ComponentListAdapter(List<Component> components, MenuController menuController, Product product) {
        this.components = components;
        this.menuController = menuController;
        this.product = product;
    }

    public void setListener(Function1<? super List<? extends Component>, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public SubproductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubproductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_subproduct, parent, false), menuController, product);
    }

    @Override
    public void onBindViewHolder(SubproductViewHolder holder, int position) {
        holder.bind(components.get(position), (owner, component) -> {
            CartExtensionsKt.removePickedSubProduct(owner, component);
            // A full refresh, since the callback gets no position for the removed row.
            notifyDataSetChanged();
            if (listener != null) {
                listener.invoke(components);
            }
            // The callback is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getItemCount() {
        return components.size();
    }
}
