/*
 * Binds one cart product row: photo, title, price, picked sub-products, and a quantity counter
 * wired to the cart manager. Subclasses pass in the row view and implement the bindContent hook.
 * bind stores the product first, calls bindContent, then fills the shared views. Counter changes
 * and removals go through the cart manager and then call onUpdateListener so the owner can
 * refresh. The product field is set only by bind, so getProduct and every click handler depend on
 * bind having run at least once.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.menu.CartBadgeManager;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.chat.message.binder.PriceBinder;
import com.ralvevex.barbershop.option.adapter.ComponentListAdapter;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.PositiveNumberPicker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BaseCartProductHolder extends RecyclerView.ViewHolder {

    @NonNull private final MenuController menuController;
    @NonNull private final Function0<Unit> onUpdateListener;
    /**
     * Fetched once in the constructor and used only by removeProduct; the counter callback instead
     * asks menuController for the cart manager on every change.
     */
    @NonNull private CartBadgeManager cartManager;
    @NonNull private final PositiveNumberPicker counterView;
    @NonNull private final View placeholder;
    @NonNull private final TextView ingredientsTitle;
    @NonNull private final RecyclerView subProductsRecycler;
    @NonNull private final TextView productOldPrice;
    @NonNull private final TextView productPrice;
    @NonNull private final TextView productTitle;
    @NonNull private final ImageView productPhoto;
    @NonNull private final View rootView;

    /**
     * Null until the first bind, then replaced on each rebind as the holder is recycled.
     */
    protected Product product;

    public BaseCartProductHolder(@NonNull View root, @NonNull MenuController menuController,
            @NonNull Function0<Unit> onUpdateListener) {
        super(root);
        this.rootView = root;
        this.menuController = menuController;
        this.onUpdateListener = onUpdateListener;
        View photo = root.findViewById(R.id.cart_product_photo);
        this.productPhoto = (ImageView) photo;
        this.productTitle = (TextView) root.findViewById(R.id.cart_product_title);
        this.productPrice = (TextView) root.findViewById(R.id.cart_product_price);
        this.productOldPrice = (TextView) root.findViewById(R.id.cart_product_old_price);
        this.subProductsRecycler = (RecyclerView) root.findViewById(R.id.sub_products_recycler);
        this.ingredientsTitle = (TextView) root.findViewById(R.id.cart_ingredients_title);
        this.placeholder = root.findViewById(R.id.placeholder);
        this.counterView = (PositiveNumberPicker) root.findViewById(R.id.counter_view);
        this.cartManager = menuController.getCartManager();
        // These listeners are attached once per holder and read the product field at click time,
        // so they follow whichever product is currently bound.
        setupClickListeners();
        RecyclerView recyclerView = this.subProductsRecycler;
        DividerItemDecoration decoration = new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The divider is added once here; adding it in bind would stack another decoration on
        // every rebind.
        recyclerView.addItemDecoration(decoration);
    }

    public final void bind(@NonNull Product model) {
        // Stored before anything else so that bindContent and the steps after it read the newly
        // bound product through getProduct.
        this.product = model;
        bindContent();
        StringExtensionsKt.nullIfEmptyString(CartExtensionsKt.productPicture(model));
        ImageLoader.downloadImage(
                menuController.getImageLoader(), productPhoto, CartExtensionsKt.productPicture(model),
                null, null, null, 28, null);
        CharSequence picture = CartExtensionsKt.productPicture(model);
        // The placeholder shows only when the product picture is null or zero-length, and is
        // hidden for any non-empty picture.
        ViewKt.visibleIf(placeholder, picture == null
                || picture.length() == 0, 0, null, null, 14, null);
        // The picker's maximum becomes the product's available quantity, with the out-of-stock
        // string set as its overflow message.
        counterView.setMaxNumber(CartExtensionsKt.availableQuantity(model));
        counterView.setOverflowMessage(
                counterView.getContext().getString(R.string.PRODUCT_IS_OUT_OF_STOCK));
        // The callback is replaced on each bind and calls getProduct rather than capturing model,
        // so it acts on the product bound when the counter changes.
        counterView.setOnCounterChange(new Function1<Integer, Unit>() {
            @Override public Unit invoke(Integer diff) {
                CartBadgeManager cartManager = menuController.getCartManager();
                // A diff of 1 calls incrementProduct and -1 calls removeProduct; any other diff
                // leaves the cart untouched, though onUpdateListener still runs.
                switch (diff) {
                    case 1:
                        cartManager.incrementProduct(getProduct());
                        break;
                    case -1:
                        cartManager.removeProduct(getProduct());
                        break;
                }
                onUpdateListener.invoke();
                return Unit.INSTANCE;
            }
        });
        counterView.setCounter(model.getSelectedQuantity());
        productTitle.setText(model.getName());
        bindPrice();
        setupSubProducts();
    }

    /**
     * Called by bind right after the product is stored and before the photo, counter, title, price
     * and sub-products are bound.
     */
    protected abstract void bindContent();

    @NonNull
    protected final MenuController getMenuController() {
        return menuController;
    }

    @NonNull
    protected final Product getProduct() {
        return product;
    }

    @NonNull
    final public View getRootView() {
        return rootView;
    }

    /**
     * Calls the cart manager's deleteProduct, not the removeProduct used for a counter step of -1,
     * then notifies the owner.
     */
    protected final void removeProduct() {
        cartManager.deleteProduct(product);
        onUpdateListener.invoke();
    }

    /**
     * With no picked components the list and its title are hidden and the old adapter stays in
     * place. Otherwise a fresh layout manager and adapter are built on every bind.
     */
    private void setupSubProducts() {
        ArrayList<Component> subProducts = product.getPickedComponents();
        boolean subProductsVisible = !subProducts.isEmpty();
        ViewKt.visibleIf(subProductsRecycler, subProductsVisible, 0, null, null, 14, null);
        ViewKt.visibleIf(ingredientsTitle, subProductsVisible, 0, null, null, 14, null);
        if (subProductsVisible) {
            Context context = subProductsRecycler.getContext();
            subProductsRecycler.setLayoutManager(new LinearLayoutManager(context));
            ComponentListAdapter adapter = new ComponentListAdapter(subProducts, menuController, product);
            // When the adapter reports a new list, only the title follows it: an empty list hides
            // the title while the recycler keeps its visibility.
            adapter.setListener(new Function1<List<? extends Component>, Unit>() {
                @Override
                public Unit invoke(@NonNull List<? extends Component> components) {
                    boolean isSubProductsExists = !components.isEmpty();
                    ViewKt.visibleIf(ingredientsTitle, isSubProductsExists, 0, null, null, 14, null);
                    return Unit.INSTANCE;
                }
            });
            subProductsRecycler.setAdapter(adapter);
        }
    }

    private void setupClickListeners() {
        productPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetails();
            }
        });
        productTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetails();
            }
        });
    }

    /**
     * Both the photo and title clicks end here; it passes the product id to the menu view's
     * setToolbarColor.
     */
    private void openProductDetails() {
        menuController.getMenuView().setToolbarColor(product.getId());
    }

    /**
     * Delegates to PriceBinder with the currency resolved from menuController, writing into the
     * current and old price views.
     */
    private void bindPrice() {
        PriceBinder.bindPrice(false, product, PriceBinder.resolveCurrency(menuController), null,
                productPrice, productOldPrice);
    }

    private static final class Companion {
    }

    private static final Companion Companion = new Companion();
}
