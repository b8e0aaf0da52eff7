/*
 * Base for cart screens: it lists the cart's products, shows the item count and total price, and
 * links to checkout or back to shopping. Subclasses supply the layout, the bottom spacing, the
 * title and the empty-state display. onCreate must run first to obtain menuController.
 * onViewCreated then creates the presenter, takes the product list from the cart manager, sets up
 * the buttons and the recycler, and registers a receiver for wish-button broadcasts. That
 * receiver, like onItemChanged, flips the wished flag on every cart entry with a matching id. The
 * receiver is unregistered in onDestroy.
 */
package com.ralvevex.barbershop.fragment.shop.mycart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.factory.base.ShopScreenFactory
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.option.adapter.ProductListAdapter
import com.ralvevex.barbershop.recycler.decoration.BottomSpacingDecoration
import com.ralvevex.barbershop.util.CurrencyFormatter
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.util.android.bindView
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import timber.log.Timber

abstract class BaseCartFragment : BaseFragment(), CartView {

    /**
     * Set in onViewCreated and used by the receiver and getPresenter, so neither may run before
     * the view exists.
     */
    private lateinit var cartPresenter: CartPresenterContract
    /**
     * Taken from the cart manager in onViewCreated and handed to the adapter. Later price and
     * emptiness checks read whatever that list holds then.
     */
    private lateinit var cart: ArrayList<Product>
    private lateinit var recyclerAdapter: ProductListAdapter
    /**
     * Holds a single action, which the receiver reads back with getAction(0) to match incoming
     * intents.
     */
    private val intentFilter = IntentFilter().apply { addAction("com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED") }
    private val wishButtonReceiver = WishButtonReceiver()
    protected lateinit var menuController: MenuController

    companion object {
        private val TAG = BaseCartFragment::class.java.simpleName
        fun getTag() = TAG
    }

    private val recycler: RecyclerView by bindView(R.id.my_cart_recycler)

    private val totalPriceView: TextView by bindView(R.id.btnTotalPrice)

    /**
     * Each product is priced for the currently selected currency id and the prices are summed, so
     * an empty cart yields 0.0.
     */
    private fun calculateTotalPrice(): Double =
        cart.sumOf { it.calculatePrice(menuController.getCurrency().id) }

    private fun setupRecycler() {
        recyclerAdapter = ProductListAdapter(cart, menuController) { refreshCart() }
        recycler.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            // The dimension is converted to pixels and truncated, so for example 12.7 px becomes
            // 12.
            val bottomSpace = resources.getDimension(getBottomSpaceRes()).toInt()
            addItemDecoration(BottomSpacingDecoration(bottomSpace))
        }
    }

    protected open fun getBottomSpaceRes(): Int {
        return R.dimen.cart_recycler_item_bottom_space
    }

    /**
     * Fills the format string with the count, its plural word and the formatted total. For
     * example, 3 products give "3", the plural form for 3, and the sum from calculateTotalPrice.
     */
    private fun updateTotalPrice() {
        val count = cart.size
        totalPriceView.text = String.format(
            getString(R.string.TOTAL_PRODUCT_PRICE),
            "$count",
            resources.getQuantityString(R.plurals.ITEM, count),
            CurrencyFormatter.formatAmount(menuController.getCurrency(), calculateTotalPrice())
        )
    }

    private fun showEmptyIfNeeded() {
        if (cart.isEmpty()) {
            Timber.d("showEmptyIfNeed, cart is empty")
            showEmpty()
        }
    }

    protected abstract fun showEmpty()

    /**
     * The adapter calls this after it changes an item, so the empty state, total and rows are
     * recomputed from the current list.
     */
    fun refreshCart() {
        showEmptyIfNeeded()
        updateTotalPrice()
        recyclerAdapter.notifyDataSetChanged()
    }

    protected abstract fun setTitle(title: String)

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration at the end of onViewCreated.
        context?.unregisterReceiver(wishButtonReceiver)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Checked again on resume so that a cart emptied elsewhere shows its empty state when the
        // user returns.
        showEmptyIfNeeded()
        setTitle(getString(R.string.MY_CART))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    protected abstract fun getLayoutRes(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        cartPresenter = CartPresenter(this, menuController)
        cart = menuController.getCartManager().products
        Timber.d("onViewCreated, cart %s", cart)
        // With no animator, notifyDataSetChanged updates rows without change animations.
        recycler.itemAnimator = null

        val statusIndicator: ShopScreenFactory = menuController.getShopScreenFactory()
        statusIndicator.styleActivityButton(requireActivity(), checkout, menuController)
        statusIndicator.styleSecondaryActivityButton(requireActivity(), continueShoppingBtn, menuController)
        checkout.setOnClickListener { menuController.getMenuView().openCheckout() }
        continueShoppingBtn.setOnClickListener { menuController.getMenuView().continueShopping() }
        setupRecycler()
        updateTotalPrice()
        context?.let {
            it.registerNotExportedReceiver(wishButtonReceiver, intentFilter)
        }
    }

    private inner class WishButtonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without a product extra is ignored.
            val product = intent?.getParcelableExtra<Product>(ArgumentKey.PRODUCT_KEY.name) ?: return
            when (intent.action) {
                intentFilter.getAction(0) -> {
                    // The broadcast product carries the state from before the click. If it was
                    // wished, the matching cart entries become unwished and the presenter removes
                    // the item; otherwise the entries become wished and the presenter adds it.
                    val isWished = product.isWished()
                    cart.filter { it.id == product.id }.forEach { it.setWished(!isWished) }
                    recyclerAdapter.notifyDataSetChanged()
                    if (isWished) cartPresenter.removeItem(product.id)
                    else cartPresenter.addItem(product.id)
                }
                else -> {}
            }
        }
    }

    override fun dispose(): Boolean = false

    override fun onItemChanged(id: Int) {
        // Each product with this id has its current flag inverted, so a duplicate id toggles every
        // copy.
        cart.filter { it.id == id }.forEach { it.setWished(!it.isWished()) }
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        Timber.d("onPrepareOptionsMenu")
        // Hides the activity's menu group while the cart is shown. setHasOptionsMenu in onCreate
        // makes this callback run.
        menu.setGroupVisible(R.id.group_menu_activity, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The cast throws ClassCastException if the host activity is not a MenuActivity.
        menuController = activity as MenuActivity
    }

    override fun showError(errorCode: Int?, errorMessage: String?) {
        Timber.d("showErrorToast")
        ToastUtil.showErrorToast(requireContext(), errorCode, errorMessage)
        // After the toast, broadcasts an event that asks for the block screen.
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun getPresenter(): ResourceScope = cartPresenter

    protected val checkout: Button by bindView(R.id.checkout)

    private val continueShoppingBtn: Button by bindView(R.id.continue_shopping_btn)
}
