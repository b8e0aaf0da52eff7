/*
 * Shows a payment-approved screen with a thanks button that hands off to MenuMessages. onCreate
 * captures the hosting MenuActivity as the MenuController, and onViewCreated then uses it to set
 * up the toolbar and to colour the button in the brand colour. A click reads the from-shop
 * argument stored by newInstance to choose which follow-up message to show.
 */
package com.ralvevex.barbershop.fragment.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.activity.menu.MenuMessages
import com.ralvevex.barbershop.fragment.common.BackPressable
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.drawable.filledButtonDrawable
import timber.log.Timber

class WebPaymentApprovedFragment : Fragment(), BackPressable {

    /**
     * Set in onCreate by casting the activity, so this fragment only works when hosted by
     * MenuActivity and must not touch this field before onCreate.
     */
    private lateinit var menuController: MenuController

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The toolbar title is reapplied on every resume.
        with (requireView().findViewById<Toolbar>(ViewIds.toolbar)) {
            title = getString(R.string.PAYMENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_web_payment_approved, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        with (requireView().findViewById<Toolbar>(ViewIds.toolbar)) {
            ToolbarStyler.setupBasicToolbar(menuController, this)
        }

        with (requireView().findViewById<TextView>(ViewIds.thanksBtn)) {
            background = filledButtonDrawable(resources, menuController.brandColor)
            setOnClickListener { onThanksClicked() }
        }
    }

    override fun dispose(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuController = activity as MenuActivity
    }

    private fun onThanksClicked() {
        Timber.d("onThanksClicked")

        // A missing bundle or flag reads as false, which leads to the booking-confirmed message
        // rather than the purchase-completed one.
        val returningToShop = arguments?.getBoolean(EXTRA_FROM_SHOP) ?: false
        if (returningToShop) MenuMessages.INSTANCE.showPurchaseCompleted(menuController)
        else MenuMessages.INSTANCE.showBookingConfirmed(menuController)
    }

    companion object {

        private val TAG = WebPaymentApprovedFragment::class.java.simpleName

        fun getTag() = TAG

        private const val EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP"

        /**
         * Create the fragment through here so that the from-shop flag is in the arguments that
         * onThanksClicked reads.
         */
        fun newInstance(returningToShop: Boolean) = WebPaymentApprovedFragment().apply {
            arguments = Bundle()
                    .also { it.putBoolean(EXTRA_FROM_SHOP, returningToShop) }
        }
    }

}
