/*
 * Ingredients list screen variant that uses two toolbar views, a custom SubstanceToolbarLayout and
 * a plain Toolbar, each fetched through a view delegate bound to its layout id. After the view is
 * created, both toolbars go to the toolbar styler. The add-to-cart button then gets a solid
 * drawable background in the menu controller's button color. The fragment opts into options menu
 * callbacks in onCreate. Title updates from the base class go to the custom toolbar, and the
 * Factory creates instances with the product stored in the arguments.
 */
package com.ralvevex.barbershop.fragment.shop.subproduct;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceIngredientsListFragment extends BaseIngredientsListFragment {

    static final KProperty[] delegatedProperties;
    public static final Factory Companion;

    static {
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceIngredientsListFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceIngredientsListFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        // Order matters: index 0 is substanceToolbar and index 1 is toolbar, matching the indices
        // the two getters pass to their delegates. Swapping the entries would pair each delegate
        // with the other property's metadata.
        delegatedProperties = new KProperty[]{substanceToolbarProperty, toolbarProperty};
        Companion = new Factory();
    }

    private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);

    private SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    private Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, delegatedProperties[1]);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ingredients_list_fragment_substance;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_substance_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the framework does not invoke this fragment's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
        Button addToCart = getAddToCartBtn();
        // Resources come from the fragment here, whereas the substance dialog reads them from each
        // button.
        Resources resources = getResources();
        addToCart.setBackground(ButtonDrawables.solidButtonDrawable(resources, getMenuController().getButtonColor(),
                0, null, 12, null));
    }

    @Override
    protected void setTitle(String title) {
        // The title goes to the custom toolbar layout; the plain Toolbar is only handed to the
        // styler.
        getSubstanceToolbar().setTitle(title);
    }

    public static final class Factory {

        private Factory() {
        }

        public final SubstanceIngredientsListFragment newInstance(Product product) {
            SubstanceIngredientsListFragment fragment = new SubstanceIngredientsListFragment();
            // The product is put into the argument Bundle before the fragment is returned, so it
            // survives recreation by the framework.
            fragment.setArguments(fragment.createArguments(product));
            return fragment;
        }
    }
}
