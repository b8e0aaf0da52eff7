/*
 * Cart row that lists the selected dimension's options and puts removal behind a popup menu on a
 * delete icon. Its three views come from cached view delegates, each read with its matching entry
 * in propertyDelegates. The popup menu, options adapter and layout manager are set up once in the
 * constructor. bindContent only refreshes the icon's click handler, the option list and the
 * divider.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.option.adapter.OptionListAdapter;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProductOptionsHolder extends BaseCartProductHolder {

    /**
     * These delegate fields are assigned only after the base constructor returns, so nothing the
     * base constructor runs can use these views.
     */
    private final CachedViewProperty deleteOptionBtnDelegate =
            ViewHolderExtensionsKt.view(this, R.id.delete_option_iv);

    private final CachedViewProperty optionsRvDelegate =
            ViewHolderExtensionsKt.view(this, R.id.options_recycler_view);

    private final CachedViewProperty dividerDelegate = ViewHolderExtensionsKt.view(this, R.id.divider);

    private final PopupMenu optionsMenu;
    private final OptionListAdapter optionsAdapter;
    private final PopupMenu.OnMenuItemClickListener menuItemListener;

    public ProductOptionsHolder(@NonNull View root, @NonNull MenuController menuController,
            @NonNull Function0<Unit> onUpdateListener) {
        super(root, menuController, onUpdateListener);

        // The popup is anchored to the delete icon, which is read through its delegate for the
        // first time here.
        this.optionsMenu = new PopupMenu(root.getContext(), getDeleteOptionBtn());
        this.optionsAdapter = new OptionListAdapter(
                R.layout.item_text_option_substance, R.layout.item_color_option_substance);
        // Only the delete item removes the product; every item click returns true, marking it as
        // handled.
        this.menuItemListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.delete_product_item) {
                    removeProduct();
                }
                return true;
            }
        };

        PopupMenu menu = optionsMenu;
        menu.getMenuInflater().inflate(R.menu.menu_delete_product, optionsMenu.getMenu());
        menu.setOnMenuItemClickListener(menuItemListener);

        RecyclerView optionsRv = getOptionsRv();
        optionsRv.setLayoutManager(new LinearLayoutManager(getOptionsRv().getContext()));
        optionsRv.setAdapter(optionsAdapter);
    }

    /**
     * Index 0 must match the deleteOptionBtn entry in propertyDelegates, as 2 and 1 must in the
     * getters below; reordering the array would hand each delegate the wrong property.
     */
    private ImageView getDeleteOptionBtn() {
        return (ImageView) deleteOptionBtnDelegate.getValue(this, propertyDelegates[0]);
    }

    private View getDivider() {
        return (View) dividerDelegate.getValue(this, propertyDelegates[2]);
    }

    private RecyclerView getOptionsRv() {
        return (RecyclerView) optionsRvDelegate.getValue(this, propertyDelegates[1]);
    }

    @Override
    protected void bindContent() {
        // Set again on every bind and only opens the popup; removal itself happens in
        // menuItemListener.
        getDeleteOptionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsMenu.show();
            }
        });
        // With no selected dimension, the adapter is given no options.
        Dimension dimension = getProduct().getSelectedDimension();
        if (dimension != null) {
            optionsAdapter.setOptions(dimension.getOptions());
        } else {
            optionsAdapter.setOptions(java.util.Collections.emptyList());
        }

        // Uses the same test as the base class's sub-product list, so the divider shows only when
        // at least one component is picked.
        boolean subProductsVisible = !getProduct().getPickedComponents().isEmpty();
        ViewKt.visibleIf(getDivider(), subProductsVisible, 0, null, null, 14, null);
    }

    /**
     * Static, so it is built when the class initialises, before any holder exists. Its order 0, 1,
     * 2 is what the getters index by.
     */
    static final KProperty[] propertyDelegates = new KProperty[] {
            (KProperty) (new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ProductOptionsHolder.class),
                    "deleteOptionBtn", "getDeleteOptionBtn()Landroid/widget/ImageView;")),
            (KProperty) (new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ProductOptionsHolder.class),
                    "optionsRv", "getOptionsRv()Landroidx/recyclerview/widget/RecyclerView;")),
            (KProperty) (new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ProductOptionsHolder.class),
                    "divider", "getDivider()Landroid/view/View;"))
    };
}
