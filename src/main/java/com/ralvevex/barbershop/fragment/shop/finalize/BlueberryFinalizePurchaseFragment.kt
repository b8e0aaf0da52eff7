/*
 * Blueberry-styled checkout screen that fills in the base class's hooks. The login button, coupon
 * button and checkboxes take the brand or main app color, and the confirm button is a circular
 * progress button. selectButton and deselectButton switch a button between a brand-color tint with
 * white text and a brand-color outline with blueberry black text. The purchase hooks drive the
 * confirm button's animation: it starts on progress, finishes on hide and reverts on error. Each
 * hook finds the button through requireView, so it must run while the view exists.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.util.ButtonStyles
import com.ralvevex.barbershop.util.FontHelper
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.colorizeBackgroundStroke
import com.ralvevex.barbershop.util.drawable.borderedButtonDrawable
import com.ralvevex.barbershop.util.drawable.CheckDrawables
import com.ralvevex.barbershop.view.coupon.BlueberryCouponView
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton

class BlueberryFinalizePurchaseFragment : BaseFinalizePurchaseFragment() {

    /**
     * Resolved lazily on the first deselect, and context!! throws if the fragment is not attached
     * at that moment.
     */
    private val unselectedColor: Int by lazy {
        ContextCompat.getColor(context!!, R.color.blueberry_black)
    }

    // Declared but not read in this fragment.
    private val termsAndPrivacyTextColor: Int by lazy {
        ContextCompat.getColor(context!!, R.color.violet_green)
    }

    override fun setupComponents() {
        logInBtn.colorizeBackgroundStroke(brandColor)
        (couponView as BlueberryCouponView).setApplyCouponButtonColor(brandColor)
        // Both checkboxes use menuController.mainAppColor, not brandColor.
        createAccountCb.buttonDrawable = CheckDrawables.blueberryCheckDrawable(context!!, menuController.mainAppColor)
        agreeWithTermsCb.buttonDrawable = CheckDrawables.blueberryCheckDrawable(context!!, menuController.mainAppColor)
        // Indeterminate mode makes the button spin without needing a progress value.
        requireView().findViewById<CircularProgressButton>(ViewIds.confirmPurchaseButton).apply {
            setIndeterminateProgressMode(true)
            setFilledStyle(menuController.mainAppColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarStyler.setupBasicToolbar(menuController, toolbar)
    }

    /**
     * Light buttons are filled with brandColor and have white text. Dark buttons are
     * outlined in that color and use the black unselected color.
     */
    override fun selectButton(button: Button) {
        ButtonStyles.tintButtons(brandColor, button)
        button.setTextColor(Color.WHITE)
    }

    override fun deselectButton(button: Button) {
        // Builds a new bordered drawable from the button's resources on each call, replacing the
        // tint that selectButton applied.
        button.background = borderedButtonDrawable(button.resources, brandColor)
        button.setTextColor(unselectedColor)
    }

    override fun getLayoutResId() = R.layout.fragment_finalize_purchase_blueberry

    override fun setupForm() {
        // Adds a red asterisk to the first name, last name, phone and email labels.
        FontHelper.addRedAsterisk(firstNameTv, lastNameTv, phoneTv, emailTv)
    }

    /**
     * showPurchaseProgress, hideProgress and onPurchaseError start, complete and revert the confirm
     * button's animation.
     */
    override fun showPurchaseProgress() {
        requireView().findViewById<CircularProgressButton>(ViewIds.confirmPurchaseButton).startAnimation()
    }

    override fun hideProgress() {
        requireView().findViewById<CircularProgressButton>(ViewIds.confirmPurchaseButton).doneLoadingAnimation()
    }

    override fun onPurchaseError() {
        requireView().findViewById<CircularProgressButton>(ViewIds.confirmPurchaseButton).revertAnimation()
    }

    companion object {

        /**
         * Stores the cart in the fragment's arguments through createArguments.
         */
        fun newInstance(cart: List<Product>): BlueberryFinalizePurchaseFragment {
            val fragment = BlueberryFinalizePurchaseFragment()
            fragment.arguments = fragment.createArguments(cart)
            return fragment
        }
    }
}
