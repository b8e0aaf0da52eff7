package com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel

import android.widget.Button
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.util.drawable.borderedButtonDrawable
import com.ralvevex.barbershop.util.drawable.solidButtonDrawable

/**
 * Payment panel of the blueberry theme: the full-price button filled with the primary colour,
 * the deposit button outlined in it.
 */
class BlueberryPaymentPanelFragment : BasePaymentPanelFragment() {

    override fun getLayoutId() = R.layout.fragment_payment_panel_blueberry

    override fun styleButtons(fullButton: Button, depositButton: Button) {
        val color = menuController.brandColor
        fullButton.background = solidButtonDrawable(resources, color)
        depositButton.background = borderedButtonDrawable(resources, color)
    }

    companion object {
        fun newInstance(price: Double, deposit: Double) =
            withPrices(BlueberryPaymentPanelFragment(), price, deposit)
    }
}
