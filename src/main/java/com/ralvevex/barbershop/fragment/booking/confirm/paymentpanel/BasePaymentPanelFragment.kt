/*
 * Each theme's newInstance builds its panel through withPrices, which stores the price and deposit
 * in the arguments. onViewCreated reads them back and formats both with the currency of the host
 * activity, which must be a MenuController. It hides the deposit row unless the deposit is
 * positive, lets the subclass style the two buttons, and then wires each button to the listener.
 */
package com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.util.CurrencyFormatter
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet shown when a booking is paid by card: the client pays the full price or only the
 * deposit, and the choice goes to the listener as isFull. The deposit row is hidden when the
 * services ask for none.
 */
abstract class BasePaymentPanelFragment : BottomSheetDialogFragment() {

    interface OnConfirmButtonClickListener {
        fun onConfirm(isFull: Boolean)
    }

    private var listener: OnConfirmButtonClickListener? = null

    /**
     * Casts the hosting activity on each access, so it throws when the fragment is detached or the
     * host is not a MenuController.
     */
    protected val menuController: MenuController
        get() = requireActivity() as MenuController

    abstract fun getLayoutId(): Int

    /** Gives the two pay buttons the theme's look. */
    protected abstract fun styleButtons(fullButton: Button, depositButton: Button)

    fun setOnConfirmButtonClickListener(listener: OnConfirmButtonClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, and getDouble yields 0.0 for a
        // missing key, so a panel built without withPrices would hide its deposit row.
        val price = requireArguments().getDouble(EXTRA_PRICE)
        val deposit = requireArguments().getDouble(EXTRA_DEPOSIT)
        val currency = CurrencyExtensionsKt.currentCurrency(menuController)
        view.findViewById<TextView>(R.id.payment_full_price).text = CurrencyFormatter.formatAmount(currency, price)
        view.findViewById<TextView>(R.id.payment_deposit_price).text = CurrencyFormatter.formatAmount(currency, deposit)
        val fullButton = view.findViewById<Button>(R.id.pay_full_button)
        val depositButton = view.findViewById<Button>(R.id.pay_deposit_button)
        // Only a strictly positive deposit shows the row: a deposit of 0.0 or a negative one hides
        // it.
        view.findViewById<View>(R.id.payment_deposit_container).visibility = if (deposit > 0) View.VISIBLE else View.GONE
        // Styling runs after both buttons are found and before their click listeners are set.
        styleButtons(fullButton, depositButton)
        // With no listener set, a tap does nothing; true marks the full price and false the
        // deposit.
        fullButton.setOnClickListener { listener?.onConfirm(true) }
        depositButton.setOnClickListener { listener?.onConfirm(false) }
    }

    companion object {
        const val EXTRA_PRICE = "EXTRA_PRICE"
        const val EXTRA_DEPOSIT = "EXTRA_DEPOSIT"

        /**
         * Uses the base class name, so panels of every theme share one tag.
         */
        fun getTag(): String = BasePaymentPanelFragment::class.java.simpleName

        /**
         * Replaces any arguments the fragment already had and returns the same instance, so a
         * newInstance can build and return it in one expression.
         */
        internal fun <T : BasePaymentPanelFragment> withPrices(fragment: T, price: Double, deposit: Double): T {
            fragment.arguments = Bundle().apply {
                putDouble(EXTRA_PRICE, price)
                putDouble(EXTRA_DEPOSIT, deposit)
            }
            return fragment
        }
    }
}
