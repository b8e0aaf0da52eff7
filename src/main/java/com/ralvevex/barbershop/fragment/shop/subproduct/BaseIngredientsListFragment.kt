/*
 * Provides a base screen that lists a product's components, shows a free-component counter and has
 * an add-to-cart button that opens the shopping dialog. The product is read from the PRODUCT_EXTRA
 * argument, which subclasses build with createArguments, and it feeds both the list adapter and
 * the counter. While the view exists, a receiver handles the dialog's navigation broadcasts plus
 * two further events. The cart, categories and finish events each fill the picked components into
 * the product and add it to the cart, while the counter event recomputes the free count.
 */
package com.ralvevex.barbershop.fragment.shop.subproduct

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.fragment.common.BackPressable
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment
import com.ralvevex.barbershop.model.store.cart.extensions.Product as ProductModel
import com.ralvevex.barbershop.cart.extensions.availableFreeComponents
import com.ralvevex.barbershop.cart.extensions.fillPickedSubProducts
import com.ralvevex.barbershop.characteristic.ScrollListener
import com.ralvevex.barbershop.characteristic.ui.list.ProductComponentAdapter
import com.ralvevex.barbershop.recycler.decoration.BottomSpacingDecoration
import com.ralvevex.barbershop.util.ClickDebounce
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.view
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import timber.log.Timber

abstract class BaseIngredientsListFragment : Fragment(), View.OnClickListener, ScrollListener, BackPressable {

    /**
     * Two of these actions are the ones the shopping dialog sends. The other two arrive from
     * elsewhere.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENTS_GO_TO_SHOP_CATEGORIES")
        addAction("com.ralvevex.app14412.EVENTS_GO_TO_CART")
        addAction("com.ralvevex.app14412.EVENTS_UPDATE_FREE_COUNTER")
        addAction("com.ralvevex.app14412.EVENTS_FINISH_ADD_PRODUCT")
    }

    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action is ignored, and actions outside the four listed fall through
            // without effect.
            intent?.action?.let {
                when (it) {
                    "com.ralvevex.app14412.EVENTS_GO_TO_CART" -> {
                        // In both navigation branches the product goes into the cart before the
                        // menu view moves on.
                        addProductToCart()
                        menuController.menuView.apply {
                            showBackButton()
                            close()
                        }
                    }
                    "com.ralvevex.app14412.EVENTS_GO_TO_SHOP_CATEGORIES" -> {
                        addProductToCart()
                        menuController.menuView.apply {
                            showBackButton()
                            continueShopping()
                        }
                    }
                    "com.ralvevex.app14412.EVENTS_FINISH_ADD_PRODUCT" -> {
                        addProductToCart()
                    }
                    "com.ralvevex.app14412.EVENTS_UPDATE_FREE_COUNTER" -> {
                        updateFreeCounter()
                    }
                }
            }
        }
    }

    /**
     * Set in onCreate by casting the host activity, which throws unless the activity is a
     * MenuActivity.
     */
    private lateinit var menuController: MenuController

    private val freeCounterTv: TextView by view(R.id.free_counter_text)

    private val recycler: RecyclerView by view(R.id.sub_product_recycler)

    private lateinit var recyclerAdapter: ProductComponentAdapter

    protected val addToCartBtn: Button by view(R.id.add_to_cart_btn)

    private lateinit var product: ProductModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
        menuController = requireActivity() as MenuActivity
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutResId(), container, false)
    }

    @MenuRes
    protected abstract fun getMenuResId(): Int

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuResId(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Casting a missing argument throws, so every instance must be created with a bundle from
        // createArguments.
        product = arguments?.getParcelable<ProductModel>("PRODUCT_EXTRA") as ProductModel
        setupRecycler()
        // When prices are hidden or the shop acts as a catalog, the button is hidden, so the
        // dialog can only be reached by other means.
        if (menuController.appConfigStorage.selection.run {
                isPricesHidden || isShopAsCatalog
            }) {
            addToCartBtn.gone()
        }
        addToCartBtn.setOnClickListener(this)
        // Must come after setupRecycler because updateFreeCounter uses the lateinit adapter.
        // Called earlier, it would throw.
        updateFreeCounter()
        context?.let {
            // Registration here pairs with unregistering in onDestroyView, so events are handled
            // only while the view exists and a recreated view does not register twice.
            it.registerNotExportedReceiver(eventReceiver, intentFilter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the context is already null, unregistering is skipped.
        context?.unregisterReceiver(eventReceiver)
    }

    protected open fun getFreeCounterText(count: Int): CharSequence {
        return getString(R.string.SUB_PRODUCT_FREE_COUNTER, count)
    }

    override fun dispose(): Boolean {
        return false
    }

    protected abstract fun setTitle(title: String)

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The title is set again on every resume, so it is restored after returning from another
        // screen.
        setTitle(getString(R.string.INGREDIENTS))
    }

    private fun setupRecycler() {
        recyclerAdapter = ProductComponentAdapter(product, menuController)
        with(recycler) {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            createItemDecoration()?.let {
                addItemDecoration(it)
            }
        }
    }

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // The dimension in pixels is truncated, for example 12.6 becomes 12.
        return BottomSpacingDecoration(resources.getDimension(R.dimen.cart_recycler_item_bottom_space).toInt())
    }

    override fun onClick(v: View) {
        Timber.d("onClick")
        ClickDebounce.debounceClick(v)
        // Only the dialog is shown here. The product is added to the cart later, when the dialog's
        // broadcast reaches eventReceiver.
        menuController.shopScreenFactory.createShoppingDialogFragment().show(parentFragmentManager, BaseShoppingDialogFragment.tag)
    }

    protected fun getMenuController(): MenuController {
        return menuController
    }

    protected fun createArguments(productModel: ProductModel): Bundle {
        return Bundle().apply {
            putParcelable("PRODUCT_EXTRA", productModel)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menuController.cartManager.bindCartMenu(menu, menuController)
        super.onPrepareOptionsMenu(menu)
    }

    private fun addProductToCart() {
        // Runs on the product before addProduct, so the cart receives it after the picked
        // components are filled in.
        product.fillPickedSubProducts()
        menuController.cartManager.addProduct(product)
    }

    private fun updateFreeCounter() {
        Timber.d("updateSubCategoryFreeCounter")
        val availableFreeComsCount = product.availableFreeComponents()
        freeCounterTv.apply {
            text = getFreeCounterText(availableFreeComsCount)
            visibleIf(availableFreeComsCount > 0)
        }

        // The counter text is shown only for a positive count. Items are all checked only when the
        // count lies between 1 and numberOfFreeComponents inclusive. With 3 free components, a
        // count of 2 gives true, while 0 or 4 gives false.
        recyclerAdapter.setAllChecked(availableFreeComsCount in 1..product.numberOfFreeComponents)
    }
}
