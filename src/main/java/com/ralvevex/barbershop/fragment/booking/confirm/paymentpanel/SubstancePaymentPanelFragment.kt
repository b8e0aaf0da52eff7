package com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel

import android.widget.Button
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.util.drawable.gradientButtonDrawable
import com.ralvevex.barbershop.util.drawable.layeredGradientButtonDrawable

/**
 * Payment panel of the substance theme (the violet confirm screen uses it too): the full-price
 * button filled with the brand gradient, the deposit button ringed by it.
 */
class SubstancePaymentPanelFragment : BasePaymentPanelFragment() {

    override fun getLayoutId() = R.layout.fragment_payment_panel_substance

    override fun styleButtons(fullButton: Button, depositButton: Button) {
        val gradient = menuController.brandGradient
        fullButton.background = gradientButtonDrawable(resources, gradient)
        depositButton.background = layeredGradientButtonDrawable(resources, gradient)
    }

    companion object {
        fun newInstance(price: Double, deposit: Double) =
            withPrices(SubstancePaymentPanelFragment(), price, deposit)
    }
}
