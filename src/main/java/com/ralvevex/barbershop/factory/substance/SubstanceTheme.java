/*
 * Supplies the Substance look of the shop screens: callers holding a ShopScreenFactory ask it for
 * fragments, adapters, list view holders, layout and font resource ids, color state lists and
 * button styling, and get Substance-specific classes and resources back. Row holders are inflated
 * from the caller's LayoutInflater into the given parent with attachToRoot false, then wrapped in
 * the matching holder class. Colors are read from the MenuController on every call and the class
 * has no fields, so results follow the controller's current colors and the methods may be called
 * in any order.
 */
package com.ralvevex.barbershop.factory.substance;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ralvevex.barbershop.fragment.account.logindialog.SubstanceLoginDialogFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.category.SubstanceShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.SubstanceFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.SubstanceCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.SubstanceProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct.SubstanceAboutProductFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.SubstanceProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.SubstanceShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.SubstanceIngredientsListFragment;
import com.ralvevex.barbershop.characteristic.ui.list.FilterableProductAdapter;
import com.ralvevex.barbershop.characteristic.ui.list.ProductSubstanceAdapter;
import com.ralvevex.barbershop.holder.payment.PaymentTypeHolder;
import com.ralvevex.barbershop.holder.payment.ThemedPaymentHolder;
import com.ralvevex.barbershop.cart.product.holder.BaseCartProductHolder;
import com.ralvevex.barbershop.cart.product.holder.ProductOptionsHolder;
import com.ralvevex.barbershop.category.holder.CategoryViewHolder;
import com.ralvevex.barbershop.category.holder.SubstanceCategoryViewHolder;
import com.ralvevex.barbershop.delivery.holder.DeliveryViewHolder;
import com.ralvevex.barbershop.dimension.holder.ColorDimensionViewHolder;
import com.ralvevex.barbershop.dimension.holder.DimensionOptionViewHolder;
import com.ralvevex.barbershop.dimension.holder.ValueDimensionViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.ProductViewHolder;
import com.ralvevex.barbershop.proposal.viewholder.TileProductViewHolder;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SubstanceTheme extends ShopScreenFactory {
    /**
     * Category row layout, read only by createCategoryViewHolder below.
     */
    private int getCategoryItemLayout() {
        return R.layout.item_shop_category_substance;
    }

    @Override
    public int getOptionFont() {
        return R.font.avenir_roman;
    }

    @Override
    public int getGroupTitleFont() {
        return R.font.avenir_black;
    }

    /**
     * Zero means group titles get no extra top margin in this theme.
     */
    @Override
    public int getGroupTitleTopMargin() {
        return 0;
    }

    @Override
    public int getAboutProductLayoutRes() {
        return R.layout.item_substance_about_product_details;
    }

    @NonNull
    @Override
    public Intent createCartIntent(
      @NonNull Context context, @NonNull List<GeekFile> files, int pagerPosition
    ) {
        // Builds an intent for the fullscreen image gallery, opening on the file at pagerPosition
        // within files; the context, list and position pass unchanged to the gallery's factory.
        return EssentialFullscreenImageGalleryActivity.companion.createIntent(context, files, pagerPosition);
    }

    @NotNull
    @Override
    public ColorStateList getColorStateList(@NotNull Context context, @NotNull MenuController menuController) {
        // Read on each call rather than stored, so a later change in the controller's primary
        // color shows up in the next state list built here.
        int primaryColor = menuController.getPrimaryColor();
        // ColorStateList picks the first row whose states match the view, so a checked view
        // matches row 0 and every unchecked view matches row 1; with a teal primary color, a
        // checked item draws teal and an unchecked one draws grey_color_background.
        int[][] states = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
        int[] colors = {primaryColor, ContextCompat.getColor(context, R.color.grey_color_background)};
        return new ColorStateList(states, colors);
    }

    @Override
    public int getDiscountedProductLayoutRes() {
        return R.layout.item_substance_discounted_product;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createItemDecoration(@NonNull Context context) {
        // The result is a layout manager: a grid of three columns, so seven items fill rows of 3,
        // 3 and 1.
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public BaseShopCategoriesFragment createShopCategoriesFragment(@NonNull ShopCategoryModel category) {
        // Fragment for one given category; createShopCategoriesFragmentDefault below builds the
        // same class with no category.
        return SubstanceShopCategoriesFragment.COMPANION.create(category);
    }

    @NonNull
    @Override
    public BaseCartFragment createCartFragment() {
        return new SubstanceCartFragment();
    }

    @NotNull
    @Override
    public BaseAboutProductFragment createAboutProductFragment(@NotNull List<Description> aboutProductModels) {
        return SubstanceAboutProductFragment.Companion.createFragment(aboutProductModels);
    }

    @NonNull
    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        return SubstanceProductDetailsFragment.Companion.createFragment(productId);
    }

    @NonNull
    @Override
    public BaseIngredientsListFragment createIngredientsFragment(@NonNull Product productModel) {
        return SubstanceIngredientsListFragment.Companion.newInstance(productModel);
    }

    @Override
    public int getIngredientLayoutRes() {
        return R.layout.item_ingredient_substance;
    }

    @Override
    public int getCartIngredientsLayoutRes() {
        return R.layout.item_cart_ingredients_substance;
    }

    @NotNull
    @Override
    public FilterableProductAdapter<?> createProductAdapter(@NotNull MenuController menuController) {
        return new ProductSubstanceAdapter(menuController);
    }

    @NotNull
    @Override
    public PaymentTypeHolder createPaymentTypeHolder(
      @NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull MenuController menuController
    ) {
        // attachToRoot false gives the row the parent's layout params without adding it to the
        // parent, because a view that already has a parent cannot be added again when the
        // RecyclerView attaches it.
        View root = inflater.inflate(R.layout.item_payment_type_substance, parent, false);
        return new ThemedPaymentHolder(root, menuController);
    }

    @NotNull
    @Override
    public BaseCartProductHolder createCartProductHolder(
      @NotNull LayoutInflater inflater,
      @NotNull ViewGroup parent,
      @NotNull MenuController menuController,
      @NotNull Function0<Unit> onUpdateListener
    ) {
        View root = inflater.inflate(R.layout.item_cart_substance, parent, false);
        // The holder receives onUpdateListener along with the controller; when it is invoked is
        // decided inside ProductOptionsHolder.
        return new ProductOptionsHolder(root, menuController, onUpdateListener);
    }

    @NotNull
    @Override
    public CategoryViewHolder createCategoryViewHolder(
      @NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull MenuController menuController, boolean isNotificationCategory
    ) {
        // Every category row uses the Substance layout from getCategoryItemLayout and a
        // SubstanceCategoryViewHolder.
        View root = inflater.inflate(getCategoryItemLayout(), parent, false);
        return new SubstanceCategoryViewHolder(root, menuController);
    }

    @NotNull
    @Override
    public DeliveryViewHolder createDeliveryViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_delivery_provider_substance, parent, false);
        // Delivery rows use the shared DeliveryViewHolder class; only the layout is
        // Substance-specific, and no MenuController is involved.
        return new DeliveryViewHolder(root);
    }

    @Override
    public void styleActivityButton(@NonNull Activity activity, @NonNull Button checkoutBtn, @NonNull MenuController menuController) {
        Resources resources = activity.getResources();
        // The fill is the controller's button color, not its primary color, read at call time.
        int buttonColor = menuController.getButtonColor();
        // ButtonDrawables builds a solid drawable in buttonColor from these resources; the text is
        // then set to white regardless of the color given in the layout.
        checkoutBtn.setBackground(ButtonDrawables.solidButtonDrawable$default(resources, buttonColor, 0, null, 12, null));
        checkoutBtn.setTextColor(Color.WHITE);
    }

    @Override
    public void styleButton(@NonNull Button confirmPickBtn, @NonNull MenuController menuController, @NonNull Resources resources) {
        int buttonColor = menuController.getButtonColor();
        // Same solid background as styleActivityButton, but the text color is left as the layout
        // sets it.
        confirmPickBtn.setBackground(ButtonDrawables.solidButtonDrawable$default(resources, buttonColor, 0, null, 12, null));
    }

    @NotNull
    @Override
    public ColorStateList getTextColorStateList(@NotNull Context context, @NotNull MenuController menuController) {
        // Enabled views match the first row and disabled views the second, so a disabled option
        // drops from text_color_primary_substance to text_color_secondary_substance; unlike
        // getColorStateList, the controller's colors play no part here.
        int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        int[] colors = {ContextCompat.getColor(context, R.color.text_color_primary_substance), ContextCompat.getColor(context, R.color.text_color_secondary_substance)};
        return new ColorStateList(states, colors);
    }

    @NonNull
    @Override
    public BaseShopCategoriesFragment createShopCategoriesFragmentDefault() {
        // Null passes no category to the categories fragment; how it handles that is up to
        // SubstanceShopCategoriesFragment.
        return SubstanceShopCategoriesFragment.COMPANION.create(null);
    }

    @NotNull
    @Override
    public BaseFinalizePurchaseFragment createFinalizeFragment(@NotNull List<? extends Product> cart) {
        // The cart list is handed to the finalize fragment as given.
        return SubstanceFinalizePurchaseFragment.Companion.newInstance(cart);
    }

    @NotNull
    @Override
    public BaseProductListFragment createProductListFragment(@NotNull ShopCategoryModel category) {
        return SubstanceProductListFragment.Companion.newInstance(category);
    }

    @NotNull
    @Override
    public DimensionOptionViewHolder createLoadingViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // The loading holder inflates the color-swatch dimension layout and wraps it in
        // ColorDimensionViewHolder, while createEmptyViewHolder pairs the text layout with
        // ValueDimensionViewHolder.
        View root = inflater.inflate(R.layout.item_substance_dimension_color, parent, false);
        return new ColorDimensionViewHolder(root);
    }

    @NotNull
    @Override
    public ProductViewHolder createProposalViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup parent, @NotNull MenuController menuController) {
        // Proposal tiles use a layout without the substance suffix, wrapped in
        // TileProductViewHolder with the controller.
        View root = layoutInflater.inflate(R.layout.item_product_propose, parent, false);
        return new TileProductViewHolder(root, menuController);
    }

    @Override
    public void styleSecondaryActivityButton(@NonNull Activity activity, @NonNull Button continueShoppingBtn, @NonNull MenuController menuController) {
        // Delegates to styleActivityButton, so secondary buttons look identical to primary ones:
        // button-color fill and white text.
        styleActivityButton(activity, continueShoppingBtn, menuController);
    }

    @NotNull
    @Override
    public BaseLoginDialogFragment createLoginDialogFragment() {
        SubstanceLoginDialogFragment fragment = SubstanceLoginDialogFragment.newInstance();
        return fragment;
    }

    @NotNull
    @Override
    public DimensionOptionViewHolder createEmptyViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_substance_dimension_text, parent, false);
        // Text-value dimension option; createLoadingViewHolder above is its color counterpart.
        return new ValueDimensionViewHolder(root);
    }

    @NotNull
    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return SubstanceShoppingDialogFragment.factory.newInstance();
    }
}
