/*
 * A function object that writes the current finalPriceRef value, formatted for the currency, into
 * the text view each time it is called.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import android.widget.TextView
import com.ralvevex.barbershop.model.app.Currency
import com.ralvevex.barbershop.util.CurrencyFormatter
import kotlin.jvm.internal.Ref

internal class PriceTextUpdater(
    private val textView: TextView,
    fragment: BaseFinalizePurchaseFragment,
    finalPrice: Double,
    private val currency: Currency,
    private val finalPriceRef: Ref.DoubleRef
) : () -> Unit {

    /**
     * The shared ref is read at call time, so a change made to its element after construction
     * appears on the next invoke.
     */
    override fun invoke() {
        textView.text = CurrencyFormatter.formatAmount(currency, finalPriceRef.element)
    }
}
