/*
 * Provides a base for the shopping dialog, whose two buttons close it and broadcast a navigation
 * event that only this app's own package receives. One event returns to the shop categories and
 * the other opens the cart. Subclasses supply the layout and bind their views in initViews.
 * initViews runs from onViewCreated just before the click listeners are attached, so the buttons
 * exist by the time they are used.
 */
package com.ralvevex.barbershop.fragment.shop.shoppingdialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.util.android.view

abstract class BaseShoppingDialogFragment : DialogFragment() {

    companion object {

        private val className = BaseShoppingDialogFragment::class.java.name

        /**
         * Every subclass shares this tag because it is the base class name, so the fragment
         * manager sees a single tag for all shopping dialogs.
         */
        val tag: String
            get() = className

        /**
         * Calls the subclass's initViews first, then attaches listeners. Being inside the
         * companion lets this extension reach the outer class's private event senders.
         */
        private fun BaseShoppingDialogFragment.setupClickListeners() {
            initViews()
            continueShoppingBtn.setOnClickListener { sendGoToShopCategoriesEvent() }
            goToCartBtn.setOnClickListener { sendGoToCartEvent() }
        }
    }

    private lateinit var menuController: MenuController

    protected val continueShoppingBtn: Button by view(R.id.continue_shopping_btn)

    protected val goToCartBtn: Button by view(R.id.go_to_cart_btn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the activity is a MenuActivity.
        menuController = requireActivity() as MenuActivity
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so layout params declared on the layout root are not applied.
        return inflater.inflate(getLayoutResId(), null)
    }

    protected abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun sendGoToShopCategoriesEvent() {
        // The dialog is dismissed before broadcasting. If the fragment has no context by then, no
        // event is sent and the list screen never adds the product.
        dismiss()
        context?.let {
            it.sendBroadcast(Intent("com.ralvevex.app14412.EVENTS_GO_TO_SHOP_CATEGORIES").setPackage(it.packageName))
        }
    }

    private fun sendGoToCartEvent() {
        dismiss()
        context?.let {
            it.sendBroadcast(Intent("com.ralvevex.app14412.EVENTS_GO_TO_CART").setPackage(it.packageName))
        }
    }

    protected fun getMenuController(): MenuController {
        return menuController
    }
}
