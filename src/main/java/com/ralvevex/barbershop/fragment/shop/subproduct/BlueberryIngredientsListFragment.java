/*
 * Ingredients list screen variant that supplies its layout and cart menu resources, then styles
 * the toolbar and add-to-cart button once the view exists. The toolbar is reached through a
 * Kotlin-style property delegate. The static block builds the KProperty that describes the
 * toolbar, and getToolbar passes it to the delegate bound to R.id.toolbar. The Factory creates
 * instances with the product packed into the fragment arguments and exposes the class's simple
 * name as a tag. Title updates from the base class are routed to the toolbar.
 */
package com.ralvevex.barbershop.fragment.shop.subproduct;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class BlueberryIngredientsListFragment extends BaseIngredientsListFragment {

    static final KProperty[] delegatedProperties;
    public static final Factory Companion;
    private static final String TAG;

    static {
        // The property reference names the getter and its JVM signature. Its position in
        // delegatedProperties is the index getToolbar reads, so the two must change together.
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BlueberryIngredientsListFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        delegatedProperties = new KProperty[]{toolbarProperty};
        Companion = new Factory();
        TAG = BlueberryIngredientsListFragment.class.getSimpleName();
    }

    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);

    private Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ingredients_list_fragment_blueberry;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_blueberry_cart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling happens here rather than in onCreate because the toolbar and button are views of
        // the inflated layout.
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
        ButtonStyles.tintButtons(getMenuController().getBrandColor(), getAddToCartBtn());
    }

    @Override
    protected void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    public static final class Factory {

        private Factory() {
        }

        public final String getTag() {
            return TAG;
        }

        public final BlueberryIngredientsListFragment newInstance(Product product) {
            BlueberryIngredientsListFragment fragment = new BlueberryIngredientsListFragment();
            // Arguments are set before the fragment is returned. The product therefore travels in
            // the argument Bundle, which the framework restores when it recreates the fragment.
            fragment.setArguments(fragment.createArguments(product));
            return fragment;
        }
    }
}
