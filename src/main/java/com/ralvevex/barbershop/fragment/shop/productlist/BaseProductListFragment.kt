/*
 * Base fragment for a paged, searchable product list of one shop category. It switches between a
 * list, a filtered list, a brand placeholder and an empty-result view. Setup runs in the lifecycle
 * order: menuController is set in onAttach, onCreate then uses it to build the adapter, and
 * onViewCreated reads the category, makes the presenter and starts the first load. Results come
 * back through showProducts, appendProducts or showError, and each one recomputes the visible view
 * from the adapter's items and filter. Subclasses supply the layout manager, menu, title and last
 * visible position.
 */
package com.ralvevex.barbershop.fragment.shop.productlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.characteristic.ui.list.FilterableProductAdapter
import com.ralvevex.barbershop.fragment.BasePaginationListFragment
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.product.option.ShopCategoryModel
import com.ralvevex.barbershop.model.store.cart.extensions.Product
import com.ralvevex.barbershop.util.BrandLogoLoader
import com.ralvevex.barbershop.util.android.castContext
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.view
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.AnimatedSearchView
import com.ralvevex.barbershop.view.BrandPlaceholderView
import timber.log.Timber

abstract class BaseProductListFragment : BasePaginationListFragment(), ProductListView {

    companion object {

        private val simpleName = BaseProductListFragment::class.java.simpleName

        /**
         * Always returns the base class's simple name, even when called for a subclass, because
         * the name is taken from BaseProductListFragment itself.
         */
        fun getLogTag(): String = simpleName
    }

    protected val toolbar by view<Toolbar>(R.id.toolbar)
    protected val recyclerView by view<RecyclerView>(R.id.recycler)
    private val swipeRefreshView by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    private val brandPlaceholderView by view<BrandPlaceholderView>(R.id.empty_placeholder)
    private val emptyListPlaceholder by view<View>(R.id.no_results_found_stub)
    private val animatedSearchView by view<AnimatedSearchView>(R.id.animated_search_view)

    /**
     * Only loadNextPage sets this to true. onLoadFinished does nothing while it is true, so every
     * result path has to clear it before calling onLoadFinished.
     */
    private var isLoading = false
    /**
     * Inverse of the last response's isLast. It starts as true so that the first scroll to the end
     * can request another page.
     */
    private var hasMore = true

    private val intentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENT_SHOW_MENU")
        addAction("com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED")
    }

    /**
     * Uses both adapter and presenter, which is why it is registered only at the end of
     * onViewCreated, after both are assigned.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED" -> {
                        val product = it.getParcelableExtra<Product>(ArgumentKey.PRODUCT_KEY.name)
                        product?.let {
                            // Flips the wish flag on the product carried in the extra and pushes
                            // it into the adapter. The new value then picks the presenter call:
                            // details when wished, info when not.
                            product.isWished = !product.isWished
                            adapter.updateProduct(product)
                            if (product.isWished) {
                                presenter.showProductDetails(product)
                            } else {
                                presenter.showProductInfo(product)
                            }
                        }
                    }
                    "com.ralvevex.app14412.EVENT_SHOW_MENU" -> {
                        // An empty filter string clears any search. onLoadFinished then recomputes
                        // which view is shown.
                        adapter.applyFilter("")
                        onLoadFinished()
                    }
                }
            }
        }
    }

    protected lateinit var shopCategory: ShopCategoryModel
    private lateinit var adapter: FilterableProductAdapter<*>
    private lateinit var presenter: ProductListPresenterBase
    private lateinit var menu: Menu
    protected lateinit var menuController: MenuController

    /**
     * Each value is one combination of visible views, applied by setUiState.
     */
    enum class UiState {
        SHOW_LIST,
        SHOW_FILTERED_LIST,
        SHOW_BRAND,
        SHOW_EMPTY
    }

    /**
     * Stores the category under the key that onViewCreated reads back, so subclasses should build
     * their arguments through this.
     */
    protected fun createArguments(category: ShopCategoryModel) = Bundle().apply {
        putParcelable("CATEGORY_EXTRA", category)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Timber.d("onAttach")

        // This must happen before onCreate, which needs menuController to build the adapter.
        menuController = context.castContext(MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Because the adapter is built here rather than with the view, a recreated view keeps its
        // items, and initContent then skips the reload when the adapter is not empty.
        adapter = menuController.getShopScreenFactory().createProductAdapter(menuController)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        Timber.d("onCreateOptionsMenu")

        inflater.inflate(getMenuResId(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Kept for the search open-state callback, which toggles a menu group. That callback
        // depends on this method having run first.
        this.menu = menu

        val meta = menuController.getCartManager()
        meta.bindCartMenu(menu, menuController)

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_search -> {
                animatedSearchView.open()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")

        // The non-null cast throws if the fragment was created without a category argument.
        shopCategory = arguments?.getParcelable("CATEGORY_EXTRA") as ShopCategoryModel
        presenter = ProductListPresenter(this, menuController)

        // The placeholder gets its text and logo once, then stays hidden until setUiState selects
        // SHOW_BRAND.
        brandPlaceholderView.apply {
            setText(R.string.SHOP_COMING_SOON)
            BrandLogoLoader.bindLogo(this, menuController)
            showContent()

            gone()
        }

        swipeRefreshView.apply {
            setColorSchemeColors(menuController.getBrandColor())
            setOnRefreshListener(this@BaseProductListFragment)
        }

        initContent()
        initViews()
        bindSearchListeners()
        menuController.getActivity().registerNotExportedReceiver(receiver, intentFilter)
    }

    protected abstract fun initViews()

    override fun onResume() {
        super.onResume()
        // Set on every resume so the category name comes back when returning to this screen.
        setScreenTitle(shopCategory.getName())
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops the refresh spinner and hides the loading indicator, so neither is still showing
        // when the fragment resumes.
        swipeRefreshView.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
        hideLoading()
        activity?.let { it.hideKeyboard() }
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        // The adapter outlives the view, so only the layout manager is dropped here; the receiver
        // goes with the view it was registered for.
        recyclerView.layoutManager = null
        menuController.getActivity().unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun getPresenter() = presenter

    override fun showProduct(product: Product) {
        Timber.d("toggleWishListButton")
        // Flips the flag on the given object and redraws every row, instead of replacing one item
        // as the receiver does.
        product.isWished = !product.isWished
        adapter.notifyDataSetChanged()
    }

    override fun showProducts(products: PaginationResponse<out Product>) {
        // Replaces the adapter's contents with this response's data; appendProducts below adds to
        // them instead. Both take hasMore from isLast.
        isLoading = false
        hasMore = !products.isLast
        adapter.setProducts(products.data)
        onLoadFinished()
    }

    override fun appendProducts(products: PaginationResponse<out Product>) {
        isLoading = false
        hasMore = !products.isLast
        adapter.addProducts(products.data)
        onLoadFinished()
    }

    override fun showError(errorCode: Int?, message: String?) {
        isLoading = false

        // The context is force-unwrapped here, so this expects the fragment to still be attached.
        ToastUtil.showErrorToast(context!!, errorCode, message)
        onLoadFinished()
        // After the toast, a block-screen broadcast is sent through the context.
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun dispose() = false

    protected open fun setUiState(uiState: UiState) {
        // SHOW_BRAND hides the recycler but keeps the swipe layout and shows the brand view.
        // SHOW_EMPTY hides both the recycler and the swipe layout and shows only the no-results
        // stub.
        recyclerView.visibleIf(uiState == UiState.SHOW_LIST
                || uiState == UiState.SHOW_FILTERED_LIST)
        swipeRefreshView.visibleIf(uiState != UiState.SHOW_EMPTY)
        emptyListPlaceholder.visibleIf(uiState == UiState.SHOW_EMPTY)
        brandPlaceholderView.visibleIf(uiState == UiState.SHOW_BRAND)
    }

    protected abstract fun setScreenTitle(title: String)

    fun getItemCount() = adapter.itemCount

    /**
     * Example: with 20 items and last visible position 19, 19 + 1 == 20, so this is true unless a
     * page is already loading or the last page has arrived.
     */
    override fun hasNextPage() = getLastPosition() + 1 == adapter.itemCount && !isLoading && hasMore

    override fun loadNextPage() {
        isLoading = true
        // Passes the last item's id as the cursor, with true meaning the result is appended;
        // loadProducts below passes null and false.
        presenter.loadProducts(shopCategory.getId(), adapter.getLastItemId(), true)
    }

    protected abstract fun getLastPosition(): Int

    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager?

    override fun onRefresh() {
        Timber.d("onRefresh")
        loadProducts()
    }

    private fun initContent() {
        setupRecyclerView()

        if (adapter.isEmpty()) {
            loadProducts()
        }
    }

    protected fun setupRecyclerView() {
        recyclerView.apply {
            adapter = this@BaseProductListFragment.adapter
            layoutManager = createLayoutManager()
            // A second layout manager is created and cast for the pagination listener. The cast
            // throws unless createLayoutManager returns a LinearLayoutManager or one of its
            // subclasses.
            val linearLayoutManager = createLayoutManager() as LinearLayoutManager
            addOnScrollListener(createPaginationListener(linearLayoutManager, this@BaseProductListFragment))
        }
    }

    private fun loadProducts() {
        // Reloads from the start: no cursor and no append. Pull-to-refresh and an empty adapter on
        // view creation both come through here.
        presenter.loadProducts(shopCategory.getId(), null, false)
    }

    private fun onLoadFinished() {
        // Skips the UI update while a next-page request is in flight, so the list view is not
        // recomputed from partial state.
        if (isLoading) return

        swipeRefreshView.isRefreshing = false
        hideLoading()
        updateUiState()
    }

    private fun updateUiState() {
        setUiState(computeUiState())
    }

    private fun bindSearchListeners() {
        animatedSearchView.apply {
            // Each text change refilters the adapter and recomputes the view, so a query matching
            // nothing switches to SHOW_EMPTY.
            onTextChange = {
                adapter.applyFilter(it)
                onLoadFinished()
            }
            // Hides the list's menu group while the search view is open and shows it again when
            // the search closes.
            onOpenStateChanged = {
                menu.setGroupVisible(R.id.group_menu_product_list, !it)
            }
        }
    }

    private fun computeUiState(): UiState {
        // Traced: items present with filter "ab" gives SHOW_FILTERED_LIST; items present with
        // filter "" gives SHOW_LIST; no items with filter "" gives SHOW_BRAND; no items with
        // filter "ab" gives SHOW_EMPTY.
        return if (!adapter.isEmpty() && adapter.filter.isNotEmpty()) {
            UiState.SHOW_FILTERED_LIST
        } else if (!adapter.isEmpty()) {
            UiState.SHOW_LIST
        } else if (adapter.filter.isEmpty()) {
            UiState.SHOW_BRAND
        } else UiState.SHOW_EMPTY
    }

    @MenuRes
    protected abstract fun getMenuResId(): Int

}
