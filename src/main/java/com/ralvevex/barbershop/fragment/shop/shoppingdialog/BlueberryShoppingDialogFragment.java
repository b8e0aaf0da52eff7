/*
 * Shopping dialog variant that supplies its own layout resource and, when the base class asks it
 * to set up views, tints both dialog buttons with the menu controller's brand color.
 */
package com.ralvevex.barbershop.fragment.shop.shoppingdialog;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ButtonStyles;

public final class BlueberryShoppingDialogFragment extends BaseShoppingDialogFragment {
    
    public static final Factory factory = new Factory();
    
    @Override
    protected int getLayoutResId() {
        return R.layout.content_blueberry_shopping_dialog_fragment;
    }
    
    @Override
    protected void initViews() {
        ButtonStyles.tintButtons(getMenuController().getBrandColor(),
                getContinueShoppingBtn(), getGoToCartBtn());
    }
    
    public static final class Factory {

        private Factory() {
        }
        
        /**
         * Returns a new fragment with no arguments; the private constructor makes the static
         * field's instance the only factory.
         */
        public final BlueberryShoppingDialogFragment newInstance() {
            return new BlueberryShoppingDialogFragment();
        }
    }
}
