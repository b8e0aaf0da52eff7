/*
 * Supplies the Blueberry-styled pieces of the shop screens by overriding ShopScreenFactory: fixed
 * layout and font resource ids, fragments built through their companion factories, RecyclerView
 * view holders, a layout manager, color state lists and button styling. Colors pair the
 * MenuController's primary color with fixed palette colors, so themed widgets follow whatever
 * color that controller reports at call time. Each view holder is inflated from an item layout
 * against the given parent and then wrapped in a holder class. The class has no fields, so no call
 * depends on an earlier one and the methods can be called in any order.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.fullscreenimagegallery.EssentialFullscreenImageGalleryActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.barbershop.fragment.account.logindialog.BlueberryLoginDialogFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.category.BlueberryShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BlueberryFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BlueberryCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.BlueberryProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.BlueberryAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BlueberryProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BlueberryShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BlueberryIngredientsListFragment;
import com.ralvevex.barbershop.characteristic.ui.list.FilterableProductAdapter;
import com.ralvevex.barbershop.characteristic.ui.list.ProductBlueberryAdapter;
import com.ralvevex.barbershop.holder.payment.ApprovedPaymentHolder;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;
import com.ralvevex.barbershop.cart.product.holder.BaseCartProductHolder;
import com.ralvevex.barbershop.cart.product.holder.CartProductSwipeHolder;
import com.ralvevex.barbershop.category.holder.BlueberryCategoryViewHolder;
import com.ralvevex.barbershop.category.holder.CategoryViewHolder;
import com.ralvevex.barbershop.delivery.holder.DeliveryViewHolder;
import com.ralvevex.barbershop.dimension.holder.ColorTagViewHolder;
import com.ralvevex.barbershop.dimension.holder.TextDimensionViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.CompactProductViewHolder;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlueberryComponentFactory extends ShopScreenFactory {

    @Override
    public int getIngredientLayoutRes() {
        // Fixed layout id for one ingredient row in this theme; the three getters below likewise
        // return fixed Blueberry item layouts.
        return R.layout.item_ingredient_blueberry;
    }

    @Override
    public int getAboutProductLayoutRes() {
        return R.layout.item_blueberry_about_product_details;
    }

    @Override
    public int getCartIngredientsLayoutRes() {
        return R.layout.item_cart_ingredients_blueberry;
    }

    @Override
    public int getDiscountedProductLayoutRes() {
        return R.layout.item_discounted_product_blueberry;
    }

    /**
     * Despite the cart naming, the intent opens the fullscreen image gallery on the given files,
     * starting at position; the position reaches the gallery's createIntent unchanged, so range
     * handling lies there.
     */
    @Override
    public Intent createCartIntent(Context context, List<GeekFile> imageFiles, int position) {
        return EssentialFullscreenImageGalleryActivity.companion.createIntent(context, imageFiles, position);
    }

    @Override
    public RecyclerView.LayoutManager createItemDecoration(Context context) {
        // Returns a horizontal, non-reversed LinearLayoutManager rather than an ItemDecoration; a
        // new instance per call matters because a layout manager can be attached to only one
        // RecyclerView at a time.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public ColorStateList getColorStateList(Context context, MenuController menuController) {
        // ColorStateList uses the first spec that matches, so a checked item gets the primary
        // color and every other item falls to the negated-checked spec; between them the two specs
        // cover every state.
        int[][] states = {
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        // Index-aligned with states: colors[0] belongs to the checked spec and colors[1] to the
        // unchecked one, so reordering one array without the other swaps the colors.
        int[] colors = new int[] {
                menuController.getPrimaryColor(),
                ContextCompat.getColor(context, R.color.grey_color_background)
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public int getGroupTitleTopMargin() {
        // Zero means group titles get no extra top margin in this theme.
        return 0;
    }

    @Override
    public BaseShopCategoriesFragment createShopCategoriesFragment(ShopCategoryModel shopCategory) {
        // Construction is delegated to the fragment's companion create;
        // createShopCategoriesFragmentDefault reaches the same method with null instead of a
        // category.
        return BlueberryShopCategoriesFragment.COMPANION.create(shopCategory);
    }

    @Override
    public BaseCartFragment createCartFragment() {
        return new BlueberryCartFragment();
    }

    @Override
    public BaseAboutProductFragment createAboutProductFragment(List<Description> descriptionModels) {
        return BlueberryAboutProductFragment.Companion.createFragment(descriptionModels);
    }

    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        return BlueberryProductDetailsFragment.Companion.newInstance(productId);
    }

    @Override
    public BaseIngredientsListFragment createIngredientsFragment(Product productModel) {
        return BlueberryIngredientsListFragment.Companion.newInstance(productModel);
    }

    @Override
    public FilterableProductAdapter<?> createProductAdapter(MenuController menuController) {
        // Each call returns a new ProductBlueberryAdapter bound to the given MenuController,
        // exposed through the wildcard FilterableProductAdapter type.
        return new ProductBlueberryAdapter(menuController);
    }

    @Override
    public PaymentTypeHolder createPaymentTypeHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        // attachToRoot is false because RecyclerView adds holder views to the parent itself;
        // passing parent still lets the layout root's params be resolved against it, and the
        // holder factories below follow the same pattern.
        View root = inflater.inflate(R.layout.item_payment_type_blueberry, parent, false);
        return new ApprovedPaymentHolder(root, menuController);
    }

    @Override
    public BaseCartProductHolder createCartProductHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, Function0<Unit> onUpdateListener) {
        View view = inflater.inflate(R.layout.item_cart_blueberry, parent, false);
        // The update callback is handed to the swipe holder unchanged, so reacting to cart changes
        // stays with whoever supplied onUpdateListener.
        return new CartProductSwipeHolder(view, menuController, onUpdateListener);
    }

    @Override
    public CategoryViewHolder createCategoryViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, boolean isHorizontal) {
        View root = inflater.inflate(R.layout.item_shop_category_blueberry, parent, false);
        return new BlueberryCategoryViewHolder(root, menuController);
    }

    @Override
    public DeliveryViewHolder createDeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_delivery_provider_blueberry, parent, false);
        return new DeliveryViewHolder(root);
    }

    @Override
    public void styleActivityButton(Activity activity, Button checkoutBtn, MenuController menuController) {
        Resources resources = activity.getResources();
        // The filled drawable is rebuilt from the current primary color on each call, while the
        // text stays white whatever that color is.
        checkoutBtn.setBackground(ButtonDrawables.filledButtonDrawable(resources, menuController.getPrimaryColor()));
        checkoutBtn.setTextColor(Color.WHITE);
    }

    @Override
    public void styleButton(Button confirmPickBtn, MenuController menuController, Resources resources) {
        // Tints the button with the primary color through ButtonStyles instead of replacing its
        // background the way styleActivityButton does.
        ButtonStyles.tintButtons(menuController.getPrimaryColor(), confirmPickBtn);
    }

    @Override
    public void styleSecondaryActivityButton(Activity activity, Button continueShoppingBtn, MenuController menuController) {
        // Secondary buttons reuse the primary styling, so both get the same filled primary
        // background and white text.
        styleActivityButton(activity, continueShoppingBtn, menuController);
    }

    @Override
    public ColorStateList getTextColorStateList(Context context, MenuController menuController) {
        // The first matching spec wins: enabled and checked gives primary, enabled and unchecked
        // gives the secondary text color, and any disabled view reaches the third spec. A disabled
        // checked item, for example, fails the first two specs because both require state_enabled,
        // and gets the inactive color.
        int[][] states = {
                new int[] {android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };

        // Index-aligned with states above, so the three specs need exactly three colors in the
        // same order.
        int[] colors = new int[] {
                menuController.getPrimaryColor(),
                ContextCompat.getColor(context, R.color.text_secondary_essential),
                ContextCompat.getColor(context, R.color.text_secondary_essential_inactive),
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The empty holder here is a text dimension item, and the loading holder below is a color
        // tag item; callers see both only as plain RecyclerView.ViewHolder.
        View root = inflater.inflate(R.layout.item_blueberry_dimension_text, parent, false);
        return new TextDimensionViewHolder(root);
    }

    @Override
    public RecyclerView.ViewHolder createLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_blueberry_dimension_color, parent, false);
        return new ColorTagViewHolder(root);
    }

    @Override
    public int getOptionFont() {
        // Option labels and group titles share the same medium Montserrat font in this theme.
        return R.font.montserrat_medium;
    }

    @Override
    public int getGroupTitleFont() {
        return R.font.montserrat_medium;
    }

    @Override
    public BaseShopCategoriesFragment createShopCategoriesFragmentDefault() {
        // Kotlin default-argument bridge: the category parameter takes its default value
        return BlueberryShopCategoriesFragment.COMPANION.create(null);
    }

    @Override
    public BaseFinalizePurchaseFragment createFinalizeFragment(List<? extends Product> cartItems) {
        // The cart items go straight to the fragment's newInstance; the wildcard parameter accepts
        // a list of any Product subtype.
        return BlueberryFinalizePurchaseFragment.Companion.newInstance(cartItems);
    }

    @Override
    public BaseProductListFragment createProductListFragment(ShopCategoryModel categoryModel) {
        return BlueberryProductListFragment.Companion.newInstance(categoryModel);
    }

    @Override
    public com.ralvevex.barbershop.proposal.viewholder.ProductViewHolder createProposalViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController) {
        // Uses the shared item_product_propose layout rather than a Blueberry-specific one,
        // wrapped in the compact product holder.
        View root = layoutInflater.inflate(R.layout.item_product_propose, parent, false);
        return new CompactProductViewHolder(root, menuController);
    }

    @Override
    public BaseLoginDialogFragment createLoginDialogFragment() {
        // The login dialog comes from a static newInstance, while the shopping dialog below is
        // built through the fragment's factory object; neither takes arguments.
        return BlueberryLoginDialogFragment.newInstance();
    }

    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return BlueberryShoppingDialogFragment.factory.newInstance();
    }
}
