/*
 * Gradient-styled checkout screen. The login button, the confirm button and the selected choice
 * buttons get a drawable built from menuController.brandGradient. The checkboxes use brandColor,
 * and unselected buttons get a transparent background with black text. Purchase progress is shown
 * by stepping a ViewFlipper rather than animating a button, so the order of the flipper's children
 * in the layout decides which child is the progress view.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.util.FontHelper
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.drawable.gradientButtonDrawable
import com.ralvevex.barbershop.util.drawable.CheckDrawables
import com.ralvevex.barbershop.view.coupon.SubstanceCouponView
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout

class SubstanceFinalizePurchaseFragment : BaseFinalizePurchaseFragment() {

    /**
     * Lazy, so menuController is read only on first use, after the base class has set it.
     */
    private val brandGradientColor: BrandGradient by lazy {
        menuController.brandGradient
    }

    // Declared but not read in this fragment.
    private val termsAndPrivacyTextColor: Int by lazy {
        brandColor
    }

    override fun setupComponents() {
        logInBtn.background = gradientButtonDrawable(resources, brandGradientColor)
        (couponView as SubstanceCouponView).setApplyCouponButtonColor(brandGradientColor)
        createAccountCb.buttonDrawable = CheckDrawables.checkBoxDrawable(context!!, brandColor)
        agreeWithTermsCb.buttonDrawable = CheckDrawables.checkBoxDrawable(context!!, brandColor)
        confirmPurchaseBtn.background = gradientButtonDrawable(resources, brandGradientColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarLayout = requireView().findViewById<SubstanceToolbarLayout>(ViewIds.substanceToolbar)
        // The toolbar is styled inside the SubstanceToolbarLayout found in this fragment's view.
        ToolbarStyler.setupSubstanceToolbar(menuController, toolbarLayout, toolbar)
    }

    override fun selectButton(button: Button) {
        button.background = gradientButtonDrawable(button.resources, brandGradientColor)
        button.setTextColor(Color.WHITE)
    }

    override fun deselectButton(button: Button) {
        // Replaces the gradient drawable that selectButton set with a plain transparent color.
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setTextColor(Color.BLACK)
    }

    override fun getLayoutResId() = R.layout.fragment_finalize_purchase_substance

    override fun setupForm() {
        FontHelper.addAsterisk(firstNameTv, lastNameTv, phoneTv, emailTv)
    }

    override fun showPurchaseProgress() {
        // ViewFlipper wraps around, so with two children at index 0, showPrevious moves to 1 and
        // showNext moves back to 0. With two children, showPrevious and showNext both toggle.
        requireView().findViewById<ViewFlipper>(ViewIds.confirmPurchaseViewFlipper).showPrevious()
    }

    override fun hideProgress() {
        requireView().findViewById<ViewFlipper>(ViewIds.confirmPurchaseViewFlipper).showNext()
    }

    override fun onPurchaseError() {
        // This also calls showPrevious, so with two children an error after showPurchaseProgress
        // toggles back to the first child.
        requireView().findViewById<ViewFlipper>(ViewIds.confirmPurchaseViewFlipper).showPrevious()
    }

    companion object {
        fun newInstance(cart: List<Product>): SubstanceFinalizePurchaseFragment {
            val fragment = SubstanceFinalizePurchaseFragment()
            fragment.arguments = fragment.createArguments(cart)
            return fragment
        }
    }
}
