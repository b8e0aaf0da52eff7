/*
 * Binds one cart component row: its product name, picture, price with total quantity, and a remove
 * button that opens a popup menu whose delete entry reports the owning product and the bound
 * component to a caller-supplied callback. The product and MenuController come in through the
 * constructor, and the component and callback arrive in bind, which must run before the menu can
 * report anything. Child views are fetched on demand through CachedViewProperty delegates keyed by
 * entries of the static properties array. The click listener and popup menu are built lazily once
 * and then reused across every later bind of this holder.
 */
package com.ralvevex.barbershop.cart.subproduct;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.component.ComponentExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SubproductViewHolder extends RecyclerView.ViewHolder {
    
    private final MenuController menuController;
    private final Product product;
    /**
     * Replaced on every bind, so the shared menu listener reports the component currently shown
     * rather than the one bound when the listener was created.
     */
    private Component model;
    private final Lazy onMenuItemClickListener;
    private final CachedViewProperty photoView = ViewHolderExtensionsKt.view(this, R.id.subproduct_photo);
    private final CachedViewProperty titleView = ViewHolderExtensionsKt.view(this, R.id.subproduct_title);
    private final CachedViewProperty priceView = ViewHolderExtensionsKt.view(this, R.id.subproduct_price);
    private final CachedViewProperty removeButton = ViewHolderExtensionsKt.view(this, R.id.remove_from_cart_button);
    private final Lazy popupMenu;

    /**
     * Null until the first bind; while it is null a delete selection is still consumed but nothing
     * is reported.
     */
    private Function2<? super Product, ? super Component, Unit> onActionCallback;
    
    public SubproductViewHolder(View root, MenuController menuController, Product product) {
        super(root);
        this.menuController = menuController;
        this.product = product;

        // Built on first access and reused; it reads product, model and callback from the holder's
        // fields at click time instead of capturing them, so one instance serves all rebinds.
        onMenuItemClickListener = LazyKt.lazy(new Function0<PopupMenu.OnMenuItemClickListener>() {
            @Override
            public final PopupMenu.OnMenuItemClickListener invoke() {
                return new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem item) {
                        // Only the delete entry is handled and consumed by returning true; any
                        // other item returns false, marking it as not consumed.
                        if (item.getItemId() == R.id.delete_product_item) {
                            Product productOfComponent = SubproductViewHolder.this.product;
                            if (productOfComponent != null) {
                                Function2<? super Product, ? super Component, Unit> callbackOfComponent =
                                        SubproductViewHolder.this.onActionCallback;
                                if (callbackOfComponent != null) {
                                    callbackOfComponent.invoke(productOfComponent, SubproductViewHolder.this.model);
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                };
            }
        });

        popupMenu = LazyKt.lazy(new Function0<PopupMenu>() {
            @Override
            public final PopupMenu invoke() {
                // Anchored to the remove button so the menu opens beside it, and created with the
                // item view's context on the first getPopupMenu call.
                return new PopupMenu(itemView.getContext(), getRemoveButton());
            };
        });
    }

    public final void bind(Component model, Function2<? super Product, ? super Component, Unit> callback) {
        onActionCallback = callback;
        this.model = model;
        getTitleView().setText(model.getProductName());
        // the last two loader parameters keep their default values
        ImageLoader.DefaultImpls.loadInto$default(menuController.getImageLoader(), getPhotoView(),
                ComponentExtensionsKt.getProductPicture(model), R.drawable.product_default, null, null, 24, null);
        Currency currency = menuController.getCurrency();
        // When the app configuration hides prices, the price view is removed and neither the menu
        // nor the remove button's click listener is set up in this bind.
        if (menuController.getAppConfigStorage().getSelection().isPricesHidden()) {
            ViewKt.gone(getPriceView());
        } else {
            // SUB_PRODUCT_PRICE receives two arguments: the price formatted in the menu
            // controller's currency and the component's total quantity.
            getPriceView().setText(getPriceView().getContext().getString(R.string.SUB_PRODUCT_PRICE, 
                    CurrencyFormatter.formatPriceable(currency, model), ComponentExtensionsKt.getTotalQuantity(model)));
            final PopupMenu menu = getPopupMenu();
            // The popup is one instance per holder, so inflating on every bind would append
            // another delete entry each time; with the size check the first bind inflates one
            // item, and later binds see size 1 and skip.
            if (menu.getMenu().size() == 0) menu.getMenuInflater().inflate(R.menu.menu_delete_product, getPopupMenu().getMenu());
            // Re-attached on each bind, but it is the same lazy listener instance every time.
            menu.setOnMenuItemClickListener(getOnMenuItemClickListener());
            getRemoveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPopupMenu().show();
                }
            });
        }
    }

    private final PopupMenu.OnMenuItemClickListener getOnMenuItemClickListener() {
        return (PopupMenu.OnMenuItemClickListener) onMenuItemClickListener.getValue();
    }

    /**
     * Each getter passes its own entry of properties to its delegate: photo 1, title 2, price 3,
     * remove button 4.
     */
    private final ImageView getPhotoView() {
        return (ImageView) photoView.getValue(this, properties[1]);
    }

    private final PopupMenu getPopupMenu() {
        return (PopupMenu) popupMenu.getValue();
    }

    private final View getRemoveButton() {
        return removeButton.getValue(this, properties[4]);
    }

    private final TextView getPriceView() {
        return (TextView) priceView.getValue(this, properties[3]);
    }

    private final TextView getTitleView() {
        return (TextView) titleView.getValue(this, properties[2]);
    }
    
    // property references passed to the view delegates
    static final KProperty[] properties = {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "onMenuItemClickListener",
                "getOnMenuItemClickListener()Landroid/widget/PopupMenu$OnMenuItemClickListener;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "photoView", "getPhotoView()Landroid/widget/ImageView;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "titleView", "getTitleView()Landroid/widget/TextView;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "priceView", "getPriceView()Landroid/widget/TextView;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "removeButton", "getRemoveButton()Landroid/view/View;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubproductViewHolder.class), "popupMenu", "getPopupMenu()Landroid/widget/PopupMenu;"))
    };
}
