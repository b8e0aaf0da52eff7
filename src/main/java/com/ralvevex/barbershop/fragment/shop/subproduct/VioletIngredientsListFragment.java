/*
 * Ingredients list screen variant with its own layout that reuses the blueberry variant's cart
 * menu resource. Its toolbar is styled through setupBrandedToolbar and its add-to-cart button is
 * tinted with the brand color. It also customises two base class hooks: the free counter text is
 * built from an HTML string resource so its markup becomes styled text, and no item decoration
 * object is supplied. The toolbar comes from a view delegate whose KProperty is built once in the
 * static block. The Factory creates instances that carry the product in their arguments.
 */
package com.ralvevex.barbershop.fragment.shop.subproduct;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class VioletIngredientsListFragment extends BaseIngredientsListFragment {

    static final KProperty[] delegatedProperties;
    public static final Factory Companion;

    static {
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletIngredientsListFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        // The single entry sits at index 0, the index getToolbar passes to its delegate.
        delegatedProperties = new KProperty[]{toolbarProperty};
        Companion = new Factory();
    }

    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);

    private Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ingredients_list_fragment_violet;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_blueberry_cart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
        ButtonStyles.tintButtons(getMenuController().getBrandColor(), getAddToCartBtn());
    }

    @Override
    protected CharSequence getFreeCounterText(int count) {
        // The count is formatted into the string first, and Html.fromHtml then turns the string's
        // tags into spans. For a count of 3, the number 3 is substituted before parsing, so it is
        // styled by whatever tags surround its placeholder.
        String text = getString(R.string.SUB_PRODUCT_FREE_COUNTER_VIOLET, count);
        Spanned spanned = Html.fromHtml(text);
        return spanned;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns null in place of a decoration object, replacing the base class's choice for this
        // list.
        return null;
    }

    @Override
    protected void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    public static final class Factory {

        private Factory() {
        }

        public final VioletIngredientsListFragment newInstance(Product product) {
            VioletIngredientsListFragment fragment = new VioletIngredientsListFragment();
            fragment.setArguments(fragment.createArguments(product));
            return fragment;
        }
    }
}
