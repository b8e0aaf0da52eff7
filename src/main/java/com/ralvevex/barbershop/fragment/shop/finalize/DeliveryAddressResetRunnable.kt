/*
 * A Runnable that hides the given delivery address container with the gone extension each time it
 * runs.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.view.deliveryaddress.BaseDeliveryAddressContainer

internal class DeliveryAddressResetRunnable(private val container: BaseDeliveryAddressContainer) : Runnable {

    override fun run() {
        container.gone()
    }
}
