/*
 * Abstract factory for the shop. It builds the category, product list, product details, about
 * product, ingredients, cart, finalize and shopping dialog fragments, and the RecyclerView holders
 * for categories, proposals, delivery, payment types, cart products, and the empty and loading
 * states. It also styles buttons, supplies color state lists, layout and font ids, and builds the
 * cart Intent and a filterable product adapter. Most holder builders here take a LayoutInflater
 * next to the parent ViewGroup, unlike the main and booking factories. The class keeps no state.
 */
package com.ralvevex.barbershop.factory.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.characteristic.ui.list.FilterableProductAdapter;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;
import com.ralvevex.barbershop.cart.product.holder.BaseCartProductHolder;
import com.ralvevex.barbershop.category.holder.CategoryViewHolder;
import com.ralvevex.barbershop.delivery.holder.DeliveryViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.ProductViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ShopScreenFactory {

    /**
     * Takes a List of Description items for the about product screen.
     */
    public abstract BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions);

    public abstract BaseShopCategoriesFragment createShopCategoriesFragment(ShopCategoryModel shopCategoryModel);

    public abstract BaseProductDetailsFragment createProductDetailsFragment(int productId);

    /**
     * Thanks to the wildcard, a List of any Product subtype can be passed, but the method cannot
     * add items to it other than null.
     */
    public abstract BaseFinalizePurchaseFragment createFinalizeFragment(List<? extends Product> productList);

    public abstract BaseIngredientsListFragment createIngredientsFragment(Product activeProduct);

    /**
     * Has the same signature and return type as MainScreenFactory.createLoginDialogFragment, so
     * each factory supplies its own login dialog.
     */
    public abstract BaseLoginDialogFragment createLoginDialogFragment();

    public abstract int getAboutProductLayoutRes();

    /**
     * Four separate row layouts: about product, discounted product, ingredient and cart
     * ingredients, all plain ints.
     */
    public abstract int getDiscountedProductLayoutRes();

    public abstract int getIngredientLayoutRes();

    public abstract int getCartIngredientsLayoutRes();

    /**
     * This is an int dimension rather than a layout id, used for the top margin of group titles.
     */
    public abstract int getGroupTitleTopMargin();

    /**
     * The payment type holder comes with the inflater, parent and MenuController; the booking
     * factory's summary holder returns the same PaymentTypeHolder type.
     */
    public abstract PaymentTypeHolder createPaymentTypeHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController);

    public abstract BaseProductListFragment createProductListFragment(ShopCategoryModel container);

    /**
     * Builds an Intent, not Function0 fragment, so the caller has to start it.
     */
    public abstract Intent createCartIntent(Context context, List<GeekFile> photos, int itemId);

    /**
     * The boolean isProposal lets one holder type serve two kinds of category row.
     */
    public abstract CategoryViewHolder createCategoryViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, boolean isProposal);

    /**
     * This ProductViewHolder comes from proposal.viewholder, not the product.holder class that
     * MainScreenFactory returns.
     */
    public abstract ProductViewHolder createProposalViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController);

    public abstract DeliveryViewHolder createDeliveryViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * The empty and loading holders return a bare RecyclerView.ViewHolder, so callers get no
     * specific holder type.
     */
    public abstract RecyclerView.ViewHolder createEmptyViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract RecyclerView.ViewHolder createLoadingViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * The change callback is a Kotlin Function0 returning Unit, so a Java implementation of it
     * must return Unit.INSTANCE.
     */
    public abstract BaseCartProductHolder createCartProductHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, Function0<Unit> onItemChangeListener);

    /**
     * Font resources of the product options: the option rows and the group titles.
     */
    public abstract int getOptionFont();

    public abstract int getGroupTitleFont();

    public abstract BaseShoppingDialogFragment createShoppingDialogFragment();

    /**
     * Returns a RecyclerView.LayoutManager built from the Context.
     */
    public abstract RecyclerView.LayoutManager createItemDecoration(Context context);

    /**
     * The two activity variants take the Activity, while styleButton below takes Resources; all
     * three return void and change the Button in place.
     */
    public abstract void styleActivityButton(Activity activity, Button button, MenuController menuController);

    public abstract void styleSecondaryActivityButton(Activity activity, Button button, MenuController menuController);

    public abstract void styleButton(Button button, MenuController menuController, Resources resources);

    public abstract BaseCartFragment createCartFragment();

    /**
     * A no-argument variant of createShopCategoriesFragment that needs no ShopCategoryModel.
     */
    public abstract BaseShopCategoriesFragment createShopCategoriesFragmentDefault();

    /**
     * The background and text colour state lists are both derived from the Context and the
     * MenuController.
     */
    public abstract ColorStateList getColorStateList(Context context, MenuController menuController);

    public abstract ColorStateList getTextColorStateList(Context context, MenuController menuController);

    /**
     * The adapter's item type is left as Function0 wildcard, so callers see only
     * FilterableProductAdapter<?>.
     */
    public abstract FilterableProductAdapter<?> createProductAdapter(MenuController menuController);
}
