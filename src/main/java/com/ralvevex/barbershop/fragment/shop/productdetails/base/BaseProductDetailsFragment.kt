/*
 * Base fragment for a product details screen that reads a product id from its arguments, asks a
 * presenter for the product, and fills the screen once the product arrives through
 * onProductInfoReceived. It then binds the title, description, wish icon, discount badge,
 * proposition list, price and add-to-cart button, while subclasses supply the layout, menu, wish
 * drawables, picker visibility, title and photo-position handling. When the product has
 * dimensions, the presenter is asked for options, and showOptions and onDimensionSelected rebind
 * the price for the chosen dimension. Cart adds pass through availableForCart and come from the
 * add button or from two broadcast actions handled only while the fragment is resumed.
 * productModel must be set before any handler that reads it runs.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.fullscreenimagegallery.BaseFullscreenImageGalleryActivity
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment
import com.ralvevex.barbershop.cart.menu.ShareTextBuilder
import com.ralvevex.barbershop.product.option.DimensionsModel
import com.ralvevex.barbershop.model.shop.Discountable
import com.ralvevex.barbershop.product.model.ProductDimensionsKt.lowestPriceDimension as findLowestPriceDimension
import com.ralvevex.barbershop.cart.dimension.Dimension
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.cart.extensions.firstAvailableDimension
import com.ralvevex.barbershop.cart.extensions.isOutOfStock
import com.ralvevex.barbershop.cart.extensions.setupComponentFreeStatus
import com.ralvevex.barbershop.cart.extensions.simpleDescription
import com.ralvevex.barbershop.chat.message.binder.PriceBinder
import com.ralvevex.barbershop.recycler.decoration.EdgeSpacingDecoration
import com.ralvevex.barbershop.characteristic.ui.list.AdditionalProductAdapter
import com.ralvevex.barbershop.util.CurrencyFormatter
import com.ralvevex.barbershop.util.debounceClick
import com.ralvevex.barbershop.util.android.gone as makeGone
import com.ralvevex.barbershop.util.android.makeTextViewWithHyperlink
import com.ralvevex.barbershop.util.android.visible as makeVisible
import com.ralvevex.barbershop.util.android.view
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.ItemPickerView
import timber.log.Timber

abstract class BaseProductDetailsFragment : com.ralvevex.barbershop.base.fragment.BaseFragment(), ProductDetailsView {

    /**
     * Assigned only in onProductInfoReceived, so reading it before the product arrives throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var productModel: Product
    /** The product shown, as the theme screens read it. */
    protected val product: Product get() = productModel
    /**
     * Recreated in every onViewCreated, so each new view hierarchy gets its own presenter bound to
     * this fragment.
     */
    private lateinit var presenter: BaseProductDetailsPresenter
    protected lateinit var menuController: com.ralvevex.barbershop.activity.menu.MenuController
    private lateinit var productCartManager: com.ralvevex.barbershop.cart.menu.CartBadgeManager
    /**
     * Lives on the fragment instance rather than the view, so when the view is recreated
     * onViewCreated rebinds the stored product instead of requesting it again.
     */
    private var productLoaded: Boolean = false
    /**
     * Computed in showProductDetails as "prices hidden or no currency". It hides the add button
     * and is passed to PriceBinder.
     */
    private var catalogMode: Boolean = false

    protected val itemPickerView: ItemPickerView by view(R.id.item_picker)
    private val progressView: View by view(R.id.progressBar)
    private val contentView: View by view(R.id.content)
    private val propositionRv: RecyclerView by view(R.id.propositions_recycler)

    protected val addToCartBtn: Button by view(R.id.add_to_car_button)
    private val outOfStockTv: TextView by view(R.id.out_of_stock_tv)
    protected val discountBadgeTv: TextView by view(R.id.discountBadgeTv)

    private val productTitleTv: TextView by view(R.id.product_title)
    private val oldPriceTv: TextView by view(R.id.old_price)
    private val productPriceTv: TextView by view(R.id.product_price)
    private val wishFab: ImageView by view(R.id.product_details_wish_btn)
    private val shareFab: View by view(R.id.product_details_share_btn)
    private val propositionTitleTv: TextView by view(R.id.our_proposition_title)
    private val chatBtn: View by view(R.id.chat_btn)
    protected abstract fun isPickerVisible(): Boolean

    /**
     * Lazy values are computed on first read and then kept for the fragment's life, so later
     * changes to the currency or config are not seen.
     */
    private val isCurrencyAvailable: Boolean by lazy {
        menuController.currency != null
    }

    /**
     * Must not be read before productModel is set. It keeps the stock state of whichever product
     * it was first read for, even if onProductInfoReceived runs again.
     */
    protected val isOutOfStock: Boolean by lazy {
        return@lazy productModel.isOutOfStock()
    }

    private val isShopAsCatalog: Boolean by lazy {
        menuController.appConfigStorage.selection.isShopAsCatalog
    }

    /**
     * The host activity is cast to MenuActivity, so hosting this fragment elsewhere throws
     * ClassCastException. setHasOptionsMenu makes the options-menu callbacks below run.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        menuController = activity as com.ralvevex.barbershop.activity.menu.MenuActivity
        productCartManager = menuController.cartManager
    }

    override fun onViewCreated(root: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        presenter = ProductDetailsPresenter(this, menuController)
        itemPickerView.setupPickerMode(menuController.shopScreenFactory)
        // Missing arguments fall back to id 0, which is still sent to the presenter.
        val productId = arguments?.getInt(PRODUCT_ID_EXTRA) ?: 0
        bindActionListeners()
        if (!productLoaded) {
            presenter.requestProductInfo(productId)
        } else {
            onProductInfoReceived(productModel)
        }
    }

    /**
     * The cart badge is rebound each time the menu is prepared, so its count follows cart changes.
     */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        val cartBadgeManager = menuController.cartManager
        cartBadgeManager.bindCartMenu(menu, menuController)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        inflater.inflate(getMenuRes(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Registered here and unregistered in onPause, so broadcast actions are handled only while the
     * screen is resumed. The pairing matters because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            it.registerNotExportedReceiver(mEventReceiver, mEventFilter)
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        context?.unregisterReceiver(mEventReceiver)
    }

    /**
     * Clearing the cache stops getChildView from returning views from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Swaps the progress view for the content. catalogMode is set here before
     * presenter.showProductOptions, because showOptions passes it to PriceBinder.
     */
    protected open fun showProductDetails() {
        progressView.makeGone()
        contentView.makeVisible()
        wishFab.makeVisible()
        updateWishIcon(productModel.isWished)
        // Null when the layout has no such id, in which case the description step is skipped.
        val descView = getChildView(ViewIds.productDescription) as TextView?
        descView?.let {
            descView.text = productModel.simpleDescription
                    ?: descView.context.getString(R.string.NO_DESCRIPTION)
            descView.makeTextViewWithHyperlink()
        }
        productTitleTv.text = productModel.name
        catalogMode = menuController.appConfigStorage.selection.isPricesHidden || !isCurrencyAvailable
        setupPropositions()
        updateDiscount(productModel)
        if (productModel.isAnyDimension()) {
            presenter.showProductOptions(productModel)
        }
    }

    protected abstract fun getMenuRes(): Int

    protected abstract fun getLayoutRes(): Int

    /**
     * With dimensions and a currency, the lowest-price dimension for that currency id decides the
     * badge: a discount rate of 15.7 shows as 15, since toInt truncates. Without dimensions, the
     * product's own discount percent is used when isDiscountApplied is set. In every other case
     * the badge is hidden, including when there is no currency or no best dimension.
     */
    private fun updateDiscount(product: Product) {
        if (product.isAnyDimension()) {
            val bestDimension = menuController.currency?.let { findLowestPriceDimension(product, it.id) }
            if (bestDimension != null) {
                // A best dimension without a discount leaves the badge untouched
                if (!bestDimension.isDiscountEnabled) {
                    return
                }
                showDiscountBadge(bestDimension.getDiscountRate().toInt())
                return
            }
        } else if (product.isDiscountApplied) {
            showDiscountBadge(product.getDiscountPercent().toInt())
            return
        }
        discountBadgeTv.makeGone()
    }

    private fun showDiscountBadge(discount: Int) {
        with(discountBadgeTv) {
            makeVisible()
            // The whole-number discount fills the placeholder in the DISCOUNT_BADGE_PLACEHOLDER
            // string resource.
            text = discountBadgeTv.getContext().getString(R.string.DISCOUNT_BADGE_PLACEHOLDER, discount)
        }
    }

    private fun updateWishIcon(wished: Boolean) {
        wishFab.setImageDrawable(if (wished) getWishOnDrawable() else getWishOffDrawable())
    }

    protected abstract fun getWishOnDrawable(): Drawable?

    protected abstract fun getWishOffDrawable(): Drawable?

    fun toggleWishListButton() {
        Timber.d("toggleWishListButton")
        // Only the local flag and icon change here before the wish broadcast is sent. The
        // presenter call is made by onWishListClicked.
        val wished = productModel.isWished
        productModel.isWished = !wished
        updateWishIcon(productModel.isWished)
        context?.sendBroadcast(android.content.Intent("com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED"))
    }

    override fun showErrorToast(errorCode: Int?, errorMessage: String?) {
        Timber.d("showErrorToast")
        // context!! throws if the fragment is detached. The broadcast after the toast asks the
        // block screen to show.
        ToastUtil.showErrorToast(context!!, errorCode, errorMessage)
        context?.sendBroadcast(android.content.Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun hideLoading() {
        progressView.makeGone()
    }

    /**
     * Always reports that nothing was disposed.
     */
    override fun dispose(): Boolean = false

    override fun onItemClick(sharedImage: ImageView, position: Int) {
        Timber.d("onPhotoClicked, position $position")
        // Opens the gallery at the tapped position, with a shared-element transition from the
        // tapped image. The chosen position comes back through onActivityResult.
        val intent = menuController.shopScreenFactory.createCartIntent(context!!, productModel.files, position)
        startActivityForResult(intent, PRODUCT_PHOTOS_REQUEST_CODE, BaseFullscreenImageGalleryActivity.companion.createTransitionOptions(sharedImage))
    }

    protected abstract fun onPhotoPosition(position: Int)

    /**
     * Only a RESULT_OK result for the photo request code is handled. The returned POSITION_EXTRA,
     * defaulting to 0, goes to the subclass, and a null data intent with RESULT_OK throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode == PRODUCT_PHOTOS_REQUEST_CODE) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                onPhotoPosition(data!!.getIntExtra("POSITION_EXTRA", 0))
            }
        }
    }

    /**
     * availableForCart also sets the selected dimension and raises its cart quantity before the
     * product is handed to the menu view.
     */
    protected fun onCartBtnPressed() {
        Timber.d("mOnAddToCartListener onClick")
        if (availableForCart()) {
            menuController.menuView.showProduct(productModel)
        }
    }

    private fun bindActionListeners() {
        // The chat button is routed to onCartClicked, which opens a chat seeded with the product
        // message.
        chatBtn.setOnClickListener { onCartClicked() }
        shareFab.setOnClickListener { onShareClicked() }
        wishFab.setOnClickListener { onWishListClicked() }
        itemPickerView.setOnClickListener { itemPickerView.showPicker(childFragmentManager) }
    }

    private fun onCartClicked() {
        // If the API client returns a value for the CHAT navigation type, the chat opens seeded
        // with a message built from the product and its current price. Otherwise the empty state
        // is shown.
        val chatMessage = com.ralvevex.barbershop.fragment.shop.productdetails.ProductShareBuilder.buildShareMessage(context!!, productModel, productPrice)
        if (menuController.apiClient.getIntValue(com.ralvevex.barbershop.model.app.NavigationItem.NavigationType.CHAT) != null) {
            menuController.menuView.showInitialMessage(com.ralvevex.barbershop.chat.model.ChatInitialMessage(chatMessage, null))
        } else {
            menuController.menuView.showEmptyState()
        }
    }

    // Offers the product's share text to the apps that can send text
    private fun onShareClicked() {
        Timber.d("onShareClicked")
        shareFab.debounceClick()
        val shareTemplate = menuController.appConfigStorage.selection.shareConfig
        val text = ShareTextBuilder.INSTANCE.buildProductShareText(context!!, shareTemplate, productModel, productPrice)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text)
        // The chooser is titled with the product name.
        startActivity(android.content.Intent.createChooser(send, productModel.name))
    }

    private fun onWishListClicked() {
        Timber.d("onWishListClicked")
        wishFab.debounceClick()
        // The state is read before toggling. A product that was wished is removed through the
        // presenter and one that was not is added; reading it after the toggle would invert this.
        val wished = productModel.isWished
        toggleWishListButton()
        val id = productModel.id
        if (wished) {
            presenter.removeFromCart(id)
        } else {
            presenter.addToCart(id)
        }
    }

    /**
     * Kept as one field so the same listener instance is attached on each bind. A product with
     * dimensions needs every option picked first; products with components go to onCartBtnPressed,
     * and all others open the shopping dialog.
     */
    private val addToCartBtnCLickListenerHolder = View.OnClickListener { v ->
        v.debounceClick()
        if (productModel.isAnyDimension() && !itemPickerView.areAllOptionsSelected()) {
            ToastUtil.showErrorToast(context!!, R.string.CHOOSE_CHARACTERISTIC, null)
            return@OnClickListener
        }
        if (productModel.isAnyComponent()) {
            onCartBtnPressed()
        } else {
            showShoppingDialog()
        }
    }

    protected abstract fun setProductTitle(title: String)

    private fun bindAddToCartButton() {
        // The button is hidden if any one of catalog mode, out of stock or shop-as-catalog holds,
        // and otherwise shown with the listener attached.
        if (catalogMode || isOutOfStock || isShopAsCatalog) {
            addToCartBtn.makeGone()
        } else {
            addToCartBtn.makeVisible()
            addToCartBtn.setOnClickListener(addToCartBtnCLickListenerHolder)
        }
    }

    private fun refreshViews() {
        updateVisibility()
        bindAddToCartButton()
    }


    private fun updateVisibility() {
        outOfStockTv.visibleIf(isOutOfStock)
        itemPickerView.visibleIf(isPickerVisible())
    }

    private fun showShoppingDialog() {
        menuController.shopScreenFactory.createShoppingDialogFragment().show(parentFragmentManager, BaseShoppingDialogFragment.tag)
    }

    /**
     * Products without dimensions never count as unavailable here.
     */
    private fun hasUnavailableDimension(): Boolean = if (productModel.isAnyDimension()) itemPickerView.selectedDimension.isOutOfStock() else false

    /**
     * A selected dimension that is out of stock shows a toast, clears the product's selection and
     * returns false. Otherwise, for a product with dimensions, a quantityInCartValue of 2 becomes
     * quantityInCart 3 and that dimension is set on the product. Each successful call adds one,
     * whether it comes from the button or a broadcast, and products without dimensions pass
     * unchanged.
     */
    private fun availableForCart(): Boolean {
        if (hasUnavailableDimension()) {
            ToastUtil.showToastById(context!!, R.string.OUT_OF_STOCK, ToastType.ERROR, 0)
            productModel.selectedDimension = null
            return false
        } else if (productModel.isAnyDimension()) {
            val dimension = itemPickerView.selectedDimension
            dimension.quantityInCart = dimension.quantityInCartValue + 1
            productModel.selectedDimension = dimension
        }
        return true
    }

    /**
     * When both lists are empty, the title and list are hidden. Otherwise a horizontal list shows
     * the set products when there are any, else the additional products: 0 set products and 3
     * additional products shows the 3.
     */
    private fun setupPropositions() {
        val additionalProducts = productModel.additionalProducts
        val productsForSet = productModel.productsForSet
        if (productsForSet.isEmpty() && additionalProducts.isEmpty()) {
            propositionTitleTv.makeGone()
            propositionRv.makeGone()
        } else {
            val additionalProductsAdapter = AdditionalProductAdapter(menuController)
            propositionRv.setHasFixedSize(true)
            propositionRv.layoutManager = LinearLayoutManager(propositionRv.context, LinearLayoutManager.HORIZONTAL, false)
            propositionRv.adapter = additionalProductsAdapter
            val margin = propositionRv.resources.getDimension(R.dimen.proposition_recycler_item_margin).toInt()
            propositionRv.addItemDecoration(EdgeSpacingDecoration(margin))
            val products = if (productsForSet.isNullOrEmpty()) additionalProducts else productsForSet
            additionalProductsAdapter.setAdditionalProducts(products)
        }
    }

    /**
     * Skipped entirely for an out-of-stock product. Otherwise the picker is configured, the first
     * available dimension (possibly null) is preselected on both the picker and the product, and
     * its price is bound.
     */
    override fun showOptions(dimensionsModels: List<DimensionsModel>) {
        Timber.d("onGetDimensionsSuccess")
        if (!isOutOfStock) {
            val firstDimension = productModel.firstAvailableDimension()
            itemPickerView.configure(
                productModel,
                dimensionsModels,
                this
            )
            itemPickerView.setCharacteristics(
                firstDimension?.options
            )
            productModel.selectedDimension = firstDimension

            PriceBinder.bindPriceWithDiscount(
                this.catalogMode, this.productModel, this.menuController,
                firstDimension, productPriceTv, oldPriceTv
            )
        }
    }

    /**
     * Called back by the picker; it rebinds the price and old price for the new dimension.
     */
    override fun onDimensionSelected(dimension: Dimension?) {
        PriceBinder.bindPriceWithDiscount(this.catalogMode, this.productModel, this.menuController,
                dimension, productPriceTv, oldPriceTv)
    }

    /**
     * Final so the order stays fixed: store the product, show details (which sets catalogMode),
     * then refreshViews, which reads catalogMode and isOutOfStock. Products without dimensions, or
     * out of stock, hide the picker after refreshViews has set it and get product-level prices
     * here; the others get prices from showOptions.
     */
    final override fun onProductInfoReceived(product: Product) {
        productLoaded = true
        productCartManager.synchronizeProduct(product)
        productModel = product
        product.setupComponentFreeStatus()
        shareFab.makeVisible()
        showProductDetails()
        refreshViews()
        setProductTitle(product.name)
        if (!productModel.isAnyDimension() || product.isOutOfStock()) {
            itemPickerView.makeGone()
            PriceBinder.bindPrices(this.catalogMode, this.productModel, this.menuController, productPriceTv, oldPriceTv)
        }
    }

    val isComponentStatus: Boolean
        get() = false

    /**
     * Builds the arguments that onViewCreated reads the product id from.
     */
    protected fun createArguments(productId: Int): android.os.Bundle {
        val args = android.os.Bundle()
        args.putInt(PRODUCT_ID_EXTRA, productId)
        return args
    }

    override fun getPresenter(): BaseProductDetailsPresenter = presenter

    private fun hasDimensions(): Boolean = productModel.isAnyDimension()

    /**
     * Formatted in the menu controller's current currency. It feeds both the share text and the
     * chat message.
     */
    private val productPrice: String
        get() {
            var formattedPrice: String
            // The selected dimension's price is used only when the product is in stock, has
            // dimensions, all options are chosen and a dimension is set on the product. Otherwise
            // the product-level price applies.
            formattedPrice = if (!productModel.isOutOfStock() && hasDimensions() && itemPickerView.areAllOptionsSelected() && productModel.selectedDimension != null) {
                val dimension = productModel.selectedDimension as Discountable
                CurrencyFormatter.formatPriceForCurrency(menuController.currency, dimension)
            } else {
                CurrencyFormatter.formatPriceForCurrency(menuController.currency, productModel as Discountable)
            }
            return formattedPrice
        }

    private val mEventFilter: android.content.IntentFilter = android.content.IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENTS_GO_TO_SHOP_CATEGORIES")
        addAction("com.ralvevex.app14412.EVENTS_GO_TO_CART")
    }

    /**
     * Both actions add the product through the cart manager only after availableForCart passes.
     * The categories action then continues shopping, while the cart action closes the screen.
     */
    private val mEventReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            intent?.action?.let { action ->
                when (action) {
                    "com.ralvevex.app14412.EVENTS_GO_TO_SHOP_CATEGORIES" -> {
                        if (availableForCart()) {
                            productCartManager.addProduct(productModel)
                            menuController.menuView.apply {
                                showBackButton()
                                continueShopping()
                            }
                        }
                    }
                    "com.ralvevex.app14412.EVENTS_GO_TO_CART" -> {
                        if (availableForCart()) {
                            productCartManager.addProduct(productModel)
                            menuController.menuView.apply {
                                showBackButton()
                                close()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first lookup. A stored null is looked up again next time, so ids that were
     * missing are retried.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns null when the fragment currently has no view.
     */
    fun getChildView(view_id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var childView = viewCache!![view_id]
        if (childView == null) {
            val root = view ?: return null
            childView = root.findViewById(view_id)
            viewCache!![view_id] = childView
        }
        return childView
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise results from the photo gallery.
         */
        const val PRODUCT_PHOTOS_REQUEST_CODE = 1
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
    }
}
