/*
 * Shopping dialog variant with its own layout whose two buttons get different drawable backgrounds
 * built from the menu controller's button color. Continue shopping gets a solid drawable and go to
 * cart gets a secondary drawable with its own text color.
 */
package com.ralvevex.barbershop.fragment.shop.shoppingdialog;

import android.content.res.Resources;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

public final class SubstanceShoppingDialogFragment extends BaseShoppingDialogFragment {

    public static final Factory factory = new Factory();

    @Override
    protected int getLayoutResId() {
        return R.layout.content_substance_shopping_dialog_fragment;
    }

    @Override
    protected void initViews() {
        Button continueShopping = getContinueShoppingBtn();
        // The drawable builders take Resources, read here from each button in turn rather than
        // from the fragment.
        Resources resources = continueShopping.getResources();
        continueShopping.setBackground(ButtonDrawables.solidButtonDrawable(resources,
                getMenuController().getButtonColor(), 0, null, 12, null));
        
        Button goToCart = getGoToCartBtn();
        resources = goToCart.getResources();
        goToCart.setBackground(ButtonDrawables.secondaryButtonDrawable(resources,
                getMenuController().getButtonColor(), null, 4, null));
        // The secondary background gets an explicit text color from a color resource.
        // ContextCompat resolves it against the button's context.
        goToCart.setTextColor(ContextCompat.getColor(goToCart.getContext(), R.color.text_color_primary_substance));
    }

    public static final class Factory {

        private Factory() {
        }

        public final SubstanceShoppingDialogFragment newInstance() {
            return new SubstanceShoppingDialogFragment();
        }
    }
}
