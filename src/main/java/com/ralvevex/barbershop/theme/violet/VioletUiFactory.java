/*
 * Builds the violet theme's shop screens and row pieces for code that only knows
 * ShopScreenFactory. Fragments come from their companion or static factory methods, and list rows
 * come from holders over violet layouts inflated into the given parent. Color state lists and
 * button styling take their colors either from fixed resources or from the primary color in
 * MenuController. Some screens and rows reuse Blueberry classes and layouts, so changing those
 * shared classes also changes this theme.
 */
package com.ralvevex.barbershop.theme.violet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.fullscreenimagegallery.VioletFullscreenImageGalleryActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.fragment.account.logindialog.BlueberryLoginDialogFragment;
import com.ralvevex.barbershop.fragment.shop.category.violetshopcategories.VioletFullScreenShopCategoryFragment;
import com.ralvevex.barbershop.fragment.shop.category.violetshopcategories.VioletShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.VioletFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.VioletCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.VioletProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.BlueberryAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.VioletProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BlueberryShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.VioletIngredientsListFragment;
import com.ralvevex.barbershop.characteristic.ui.list.FilterableProductAdapter;
import com.ralvevex.barbershop.characteristic.ui.list.ProductVioletAdapter;
import com.ralvevex.barbershop.holder.payment.IconPaymentHolder;
import com.ralvevex.barbershop.cart.product.holder.BaseCartProductHolder;
import com.ralvevex.barbershop.cart.product.holder.VioletOptionsHolder;
import com.ralvevex.barbershop.category.holder.BlueberryAltCategoryViewHolder;
import com.ralvevex.barbershop.category.holder.CategoryViewHolder;
import com.ralvevex.barbershop.delivery.holder.DeliveryViewHolder;
import com.ralvevex.barbershop.delivery.holder.VioletDeliveryViewHolder;
import com.ralvevex.barbershop.dimension.holder.ColorTagViewHolder;
import com.ralvevex.barbershop.dimension.holder.TextDimensionViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.DiscountBadgeProductViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.ProductViewHolder;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import androidx.core.view.ViewCompat;

import java.util.List;

import kotlin.Unit;

public final class VioletUiFactory extends ShopScreenFactory {

    @Override
    public Intent createCartIntent(Context context, List<GeekFile> files, int position) {
        // Opens the violet fullscreen gallery over files, starting at position; the index is
        // forwarded unchecked, so callers must keep it within the list.
        return VioletFullscreenImageGalleryActivity.Companion.createIntent(context, files, position);
    }

    @Override
    public ColorStateList getColorStateList(Context context, MenuController menuController) {
        // ColorStateList picks the first state set that matches the view, so the order matters: a
        // checked view gets black, and any unchecked view falls through to the second entry and
        // gets the grey background color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };

        int[] colors = new int[]{
                androidx.core.content.ContextCompat.getColor(context, android.R.color.black),
                androidx.core.content.ContextCompat.getColor(context, R.color.grey_color_background),
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public RecyclerView.LayoutManager createItemDecoration(Context context) {
        // Lists given this manager scroll sideways, and the false flag keeps the first item at the
        // start edge instead of reversing the order.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public VioletFullScreenShopCategoryFragment createShopCategoriesFragment(ShopCategoryModel category) {
        // The category model is handed straight to the full-screen category fragment's companion
        // factory.
        return VioletFullScreenShopCategoryFragment.Companion.newInstance(category);
    }

    @Override
    public VioletCartFragment createCartFragment() {
        return new VioletCartFragment();
    }

    @Override
    public VioletProductDetailsFragment createProductDetailsFragment(int categoryId) {
        // Only the category id crosses into the fragment; the details screen has to look up
        // everything else itself.
        return VioletProductDetailsFragment.Companion.newInstance(categoryId);
    }

    @Override
    public BlueberryAboutProductFragment createAboutProductFragment(List<Description> detailsList) {
        // The violet theme reuses the Blueberry about-product screen and passes it the description
        // list as given.
        return BlueberryAboutProductFragment.Companion.createFragment(detailsList);
    }

    @Override
    public VioletIngredientsListFragment createIngredientsFragment(Product productModel) {
        return VioletIngredientsListFragment.Companion.newInstance(productModel);
    }

    @Override
    public int getAboutProductLayoutRes() {
        return R.layout.item_violet_about_product_details;
    }

    @Override
    public int getDiscountedProductLayoutRes() {
        return R.layout.item_discounted_product_violet;
    }

    @Override
    public int getIngredientLayoutRes() {
        return R.layout.item_ingredient_violet;
    }

    @Override
    public int getCartIngredientsLayoutRes() {
        return R.layout.item_cart_ingredients_violet;
    }

    @Override
    public int getGroupTitleFont() {
        return R.font.avenir_heavy;
    }

    @Override
    public int getOptionFont() {
        return R.font.avenir_medium;
    }

    /**
     * A fixed 24 regardless of context; any unit conversion is left to the caller.
     */
    @Override
    public int getGroupTitleTopMargin() {
        return 24;
    }

    @Override
    public FilterableProductAdapter<?> createProductAdapter(MenuController menuController) {
        // The adapter receives menuController so it can style product rows with the same
        // controller used elsewhere in this factory.
        return new ProductVioletAdapter(menuController);
    }

    @Override
    public IconPaymentHolder createPaymentTypeHolder(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     MenuController menuController) {
        // Inflating with attachToRoot false lets parent supply layout params while leaving the
        // view unattached; RecyclerView attaches item views itself and rejects one that already
        // has a parent.
        View itemView = inflater.inflate(R.layout.item_payment_type_violet, parent, false);
        return new IconPaymentHolder(itemView, menuController);
    }

    @Override
    public BaseCartProductHolder createCartProductHolder(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      MenuController menuController,
                                                      kotlin.jvm.functions.Function0<Unit> onUpdateListener) {
        // onUpdateListener is forwarded so the cart row can call back into its owner when the row
        // changes.
        return new VioletOptionsHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_cart_violet),
                menuController, onUpdateListener);
    }

    @Override
    public CategoryViewHolder createCategoryViewHolder(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   MenuController menuController,
                                                   boolean hasLogo) {
        // With a logo the plain CategoryViewHolder shows the name-only layout; without one the
        // Blueberry alternative holder uses the full violet category layout, and both are returned
        // as the base type.
        CategoryViewHolder holder = hasLogo
                ? new CategoryViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_violet_category_name), menuController)
                : new BlueberryAltCategoryViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_category_violet), menuController);
        return holder;
    }

    @Override
    public DeliveryViewHolder createDeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_delivery_provider_violet, parent, false);
        return new VioletDeliveryViewHolder(itemView);
    }

    @Override
    public void styleActivityButton(Activity activity, Button checkoutBtn, MenuController menuController) {
        // A single empty state set matches every view state, so the button is tinted with the
        // primary color whether it is enabled, pressed or disabled.
        int[][] colorStates = new int[][]{ new int[]{} };
        int[] colors = new int[]{menuController.getPrimaryColor()};
        ColorStateList stateList = new ColorStateList(colorStates, colors);
        // Tinting keeps the button's existing background shape and only recolors it; ViewCompat
        // applies the tint on older platform levels too.
        ViewCompat.setBackgroundTintList(checkoutBtn, stateList);
    }

    @Override
    public void styleButton(Button confirmPickBtn, MenuController menuController, Resources resources) {
        // ContextCompat.getDrawable can return null, so tinting is guarded; setBackground then
        // still runs and clears the background in that case.
        Drawable buttonBg = androidx.core.content.ContextCompat.getDrawable(confirmPickBtn.getContext(), R.drawable.background_violet_add_to_cart);
        if (buttonBg != null) {
            DrawableExtensionsKt.tintDrawable(buttonBg, menuController.getPrimaryColor());
        }
        confirmPickBtn.setBackground(buttonBg);
        // Text is forced to white and APPLY, replacing whatever label the layout gave the button.
        confirmPickBtn.setTextColor(Color.WHITE);
        confirmPickBtn.setText(confirmPickBtn.getContext().getString(R.string.APPLY));
        // Without this the theme's button style may upper-case the label, so the string is shown
        // exactly as written.
        confirmPickBtn.setAllCaps(false);
    }

    @Override
    public ColorStateList getTextColorStateList(Context context, MenuController menuController) {
        // Enabled text uses the primary violet text color, and any disabled view falls through to
        // the secondary one; the menuController argument plays no part.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                androidx.core.content.ContextCompat.getColor(context, R.color.text_color_primary_violet),
                androidx.core.content.ContextCompat.getColor(context, R.color.text_color_secondary_violet)
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public RecyclerView.ViewHolder createLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The loading row uses the Blueberry color-dimension layout and its ColorTagViewHolder.
        return new ColorTagViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_blueberry_dimension_color));
    }

    @Override
    public VioletShopCategoriesFragment createShopCategoriesFragmentDefault() {
        // Kotlin default-argument call: the first parameter takes its default value
        return VioletShopCategoriesFragment.COMPANION.create(null);
    }

    @Override
    public VioletFinalizePurchaseFragment createFinalizeFragment(List<? extends Product> cart) {
        // The cart list goes to the finalize screen as given, so that screen depends on the
        // caller's product list.
        return VioletFinalizePurchaseFragment.COMPANION.create(cart);
    }

    @Override
    public VioletProductListFragment createProductListFragment(ShopCategoryModel categoryModel) {
        // The product list is created for the given category model through the fragment's
        // companion factory.
        return VioletProductListFragment.Companion.newInstance(categoryModel);
    }

    @Override
    public ProductViewHolder createProposalViewHolder(LayoutInflater layoutInflater,
                                                 ViewGroup parent,
                                                 MenuController menuController) {
        // Suggested products use the discount-badge holder on the violet propose layout, returned
        // as the base ProductViewHolder.
        return new DiscountBadgeProductViewHolder(ViewGroupExtensionsKt.inflate(parent,
                R.layout.item_product_propose_violet), menuController);
    }

    @Override
    public void styleSecondaryActivityButton(Activity activity,
                                          Button continueShoppingBtn,
                                          MenuController menuController) {
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The empty row reuses the Blueberry text-dimension layout with TextDimensionViewHolder.
        return new TextDimensionViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_blueberry_dimension_text));
    }

    @Override
    public BlueberryLoginDialogFragment createLoginDialogFragment() {
        // Each call builds a new Blueberry login dialog; nothing is cached between calls.
        BlueberryLoginDialogFragment fragment = BlueberryLoginDialogFragment.newInstance();
        return fragment;
    }

    @Override
    public BlueberryShoppingDialogFragment createShoppingDialogFragment() {
        // The shopping dialog is created through the static factory field on the Blueberry class,
        // again as a new instance per call.
        return BlueberryShoppingDialogFragment.factory.newInstance();
    }
}
