/*
 * A Runnable that shows the given delivery address container with the visible extension each time
 * it runs.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.view.deliveryaddress.BaseDeliveryAddressContainer

internal class DeliveryAddressRunnable(private val container: BaseDeliveryAddressContainer) : Runnable {

    override fun run() {
        container.visible()
    }
}
