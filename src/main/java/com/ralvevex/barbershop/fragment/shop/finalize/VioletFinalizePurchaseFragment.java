/*
 * Renders the purchase-finalizing screen in violet styling on top of BaseFinalizePurchaseFragment,
 * overriding its protected setup, progress and button-selection hooks. The selected and unselected
 * colours are resolved lazily from resources on first use, so a context is needed then but not at
 * construction. The confirm area is a ViewFlipper: showing progress moves it one child forward,
 * while an error or hidden progress moves it one child back. Views come from an id cache that
 * onDestroyView empties, and COMPANION builds instances from a product list.
 */
package com.ralvevex.barbershop.fragment.shop.finalize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.FontHelper;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.drawable.CheckDrawables;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VioletFinalizePurchaseFragment extends BaseFinalizePurchaseFragment {
    /**
     * Property descriptors for the three lazily computed colours; the getters read entries 0 and
     * 1.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletFinalizePurchaseFragment.class), "selectedColor", "getSelectedColor()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletFinalizePurchaseFragment.class), "unselectedColor", "getUnselectedColor()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletFinalizePurchaseFragment.class), "termsAndPrivacyTextColor", "getTermsAndPrivacyTextColor()I"))};
    public static final Companion COMPANION = new Companion(null);
    private HashMap viewCache;
    /**
     * Computed on the first getSelectedColor call and cached afterwards, so the colour resource is
     * read once per instance.
     */
    private final Lazy selectedColor$delegate;
    private final Lazy unselectedColor$delegate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final VioletFinalizePurchaseFragment create(List<? extends Product> list) {
            VioletFinalizePurchaseFragment violetFinalizePurchaseFragment = new VioletFinalizePurchaseFragment();
            // The list is copied into a new ArrayList, so later changes to the caller's list don't
            // reach the copy handed to createArguments.
            violetFinalizePurchaseFragment.setArguments(violetFinalizePurchaseFragment.createArguments(new ArrayList<>(list)));
            return violetFinalizePurchaseFragment;
        }
    }

    public VioletFinalizePurchaseFragment() {
        // The lambdas run on the first read, not in the constructor, so building the fragment
        // needs no context; a read while detached throws NullPointerException.
        this.selectedColor$delegate = LazyKt.lazy(() -> {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return ContextCompat.getColor(context, R.color.violet_green);
        });
        this.unselectedColor$delegate = LazyKt.lazy(() -> {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return ContextCompat.getColor(context, R.color.battleship_grey_text);
        });
        // The terms and privacy text color is created lazily but never read.
        LazyKt.lazy(() -> {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return ContextCompat.getColor(context, R.color.violet_green);
        });
    }

    private final int getSelectedColor() {
        Lazy lazy = this.selectedColor$delegate;
        KProperty property = delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getUnselectedColor() {
        Lazy lazy = this.unselectedColor$delegate;
        KProperty property = delegatedProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void setupComponents() {
        // The confirm button gets the brand colour as its main colour, and the log-in button gets
        // it as its secondary colour.
        ViewKt.applyColor(getConfirmPurchaseBtn(), getBrandColor());
        ViewKt.applySecondaryColor(getLogInBtn(), getBrandColor());
        AppCompatCheckBox termsCheckBox = getCreateAccountCb();
        Context context = getContext();
        if (context != null) {
            // Both checkboxes use a drawable tinted with the selected colour; a missing context
            // throws NullPointerException instead.
            termsCheckBox.setButtonDrawable(CheckDrawables.checkBoxDrawable(context, getSelectedColor()));
            AppCompatCheckBox privacyCheckBox = getAgreeWithTermsCb();
            Context context2 = getContext();
            if (context2 != null) {
                privacyCheckBox.setButtonDrawable(CheckDrawables.checkBoxDrawable(context2, getSelectedColor()));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    protected void setupPaymentTypes() {
        // The divider is added after the base setup, and each call adds one more decoration to the
        // RecyclerView.
        super.setupPaymentTypes();
        RecyclerView paymentMethodsRecycler = getRvPaymentTypes();
        Context context = getContext();
        if (context != null) {
            Drawable divider = ContextCompat.getDrawable(context, R.drawable.recycler_payment_methods_divider_violet);
            paymentMethodsRecycler.addItemDecoration(new DrawableDividerDecoration2(divider));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    protected void setupForm() {
        FontHelper.addAsterisk(getFirstNameTv(), getLastNameTv(), getPhoneTv(), getEmailTv());
    }

    /**
     * Flips the confirm area back one child, undoing the forward move of showPurchaseProgress.
     * ViewFlipper wraps around at either end, so forward and back moves must stay paired for it to
     * land on the first child.
     */
    @Override
    protected void onPurchaseError() {
        ((ViewFlipper) findCachedViewById(ViewIds.confirmPurchaseViewFlipper)).showPrevious();
    }

    /**
     * Moves the confirm area one child forward to show progress. With two children, child 0 goes
     * to 1, and an unpaired second call would wrap back to 0.
     */
    @Override
    protected void showPurchaseProgress() {
        ((ViewFlipper) findCachedViewById(ViewIds.confirmPurchaseViewFlipper)).showNext();
    }

    /**
     * Performs the same move as onPurchaseError.
     */
    @Override
    protected void hideProgress() {
        ((ViewFlipper) findCachedViewById(ViewIds.confirmPurchaseViewFlipper)).showPrevious();
    }

    /**
     * Uses the selected colour in the first two style slots and -1 in the third, while
     * deselectButton puts -1 first and the unselected colour in the other two. Reading either
     * colour resolves its lazy value, so the first call needs an attached context.
     */
    @Override
    protected void selectButton(Button button) {
        ButtonDrawables.styleButton(button, getSelectedColor(), getSelectedColor(), -1);
    }

    @Override
    protected void deselectButton(Button button) {
        ButtonDrawables.styleButton(button, -1, getUnselectedColor(), getUnselectedColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Once the base setup has run, the toolbar provided by the base class is styled with the
        // branded variant of ToolbarStyler.
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
    }

    // Looks each view up once and caches it by id; returns null while there is no view.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null entry counts as a miss, so an id that is absent from the layout is searched again
        // on each call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_finalize_purchase_violet;
    }
}
