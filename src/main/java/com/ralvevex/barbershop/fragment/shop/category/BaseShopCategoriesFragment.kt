/*
 * Shows a swipe-to-refresh list of shop categories: the top level, or the children of a parent
 * category passed in the fragment arguments, with a branded placeholder when the list is empty.
 * The fragment is the view for ShopCategoriesPresenterImpl. onViewCreated builds the presenter and
 * adapter, then requests categories only if the adapter has none. The ShopCategoriesView callbacks
 * showCategories and showError turn results into UI state. Subclasses supply the layout and menu
 * resources, and the host must be a MenuActivity, whose MenuController supplies brand colors,
 * labels and the cart.
 */
package com.ralvevex.barbershop.fragment.shop.category

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.characteristic.ui.list.CategoryAdapter
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType
import com.ralvevex.barbershop.product.option.ShopCategoryModel
import com.ralvevex.barbershop.util.BrandLogoLoader
import com.ralvevex.barbershop.util.android.view
import com.ralvevex.barbershop.util.coroutine.nullIfEmptyString
import com.ralvevex.barbershop.util.toast.showErrorToast
import com.ralvevex.barbershop.view.BrandPlaceholderView
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder
import timber.log.Timber

abstract class BaseShopCategoriesFragment: BaseFragment(), ShopCategoriesView {
    
    companion object {
        val TAG = BaseShopCategoriesFragment::class.java.simpleName
        
        private const val PARENT_CATEGORY_EXTRA = "PARENT_CATEGORY_EXTRA"
    }
    
    private val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    private val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    private val placeholder: BrandPlaceholderView by view(R.id.empty_placeholder)
    
    abstract val layoutResId: Int
    abstract val menuResId: Int
    
    /**
     * Assigned in onCreate, which runs before onViewCreated, initRecycler and the menu callbacks
     * that all read it.
     */
    protected lateinit var menuController: MenuController
    protected var parentCategory: ShopCategoryModel? = null
        private set
    // Category name, then the configured shop title, then the default shop categories title
    protected val title: String get() = parentCategory?.name.nullIfEmptyString()
            ?: menuController.apiClient.getLabel(NavigationType.SHOP).let { if (it.isNullOrEmpty()) firstNotEmptyString else it }
    /**
     * Filled from a string resource in onViewCreated, so title only gets this fallback after the
     * view exists.
     */
    private var firstNotEmptyString = ""
    
    private lateinit var recyclerAdapter: CategoryAdapter
    
    private lateinit var presenter: ShopCategoriesPresenter
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(layoutResId, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        firstNotEmptyString = getString(R.string.SHOP_CATEGORIES)
        
        // Null when there are no arguments or no category was stored, which makes this the
        // top-level list.
        parentCategory = arguments?.getParcelable(PARENT_CATEGORY_EXTRA)
        presenter = ShopCategoriesPresenterImpl(this, menuController)
        
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        refreshLayout.setOnRefreshListener(this)
        
        placeholder.setText(R.string.SHOP_COMING_SOON)
        BrandLogoLoader.bindLogo(placeholder, menuController)
        
        // Must run before the isEmpty check because it assigns the lateinit adapter.
        initRecycler()
        if (recyclerAdapter.isEmpty()) {
            presenter.requestShopCategories(parentCategory?.id)
        } else {
            recyclerAdapter.notifyDataSetChanged()
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu")
        
        // The subclass menu is inflated before super so the base handling sees its items.
        inflater.inflate(menuResId, menu)
        
        super.onCreateOptionsMenu(menu, inflater)
    }
    
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the cart item reflects the cart manager's
        // current state.
        menuController.cartManager.bindCartMenu(menu, menuController)
        
        super.onPrepareOptionsMenu(menu)
    }
    
    override fun isRootCategory(): Boolean {
        // A parent whose id is null still counts as root here, while initRecycler treats any
        // non-null parent as a child list.
        return parentCategory?.id == null
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setHasOptionsMenu(true)
        
        // Throws ClassCastException if the fragment is hosted by any other activity.
        menuController = activity as MenuActivity
    }
    
    override fun onRefresh() {
        Timber.d("onRefresh")
        // Pull-to-refresh repeats the same request, for the same parent id, as the initial load.
        presenter.requestShopCategories(parentCategory?.id)
    }
    
    override fun showCategories(shopCategories: List<ShopCategoryModel>) {
        // The spinner is stopped before the list is updated, whether or not any categories
        // arrived.
        refreshLayout.isRefreshing = false
        // On an empty result the adapter is cleared and the placeholder is
        // shown.
        if (shopCategories.isNotEmpty()) {
            recyclerAdapter.setCategories(shopCategories)
        } else {
            recyclerAdapter.setCategories(shopCategories)
            placeholder.showContent()
        }
    }
    
    override fun showError(error: Int?, errorMessage: String?) {
        refreshLayout.isRefreshing = false
        // If items were already loaded they stay visible after a failure, and only an empty list
        // shows the placeholder.
        if (recyclerAdapter.isEmpty()) {
            placeholder.showContent()
        }
        // Throws if the error arrives after the fragment has lost its context.
        context!!.showErrorToast(error, errorMessage)
        recyclerAdapter.notifyDataSetChanged()
        
        // After the toast, an app-specific broadcast is sent so that a receiver elsewhere can
        // react to the failure.
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }
    
    override fun dispose(): Boolean = true

    override fun getPresenter(): ResourceScope {
        return presenter
    }
    
    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Clears the refresh spinner on pause so it does not stay visible if the request never
        // answers.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }
    
    private fun initRecycler() {
        Timber.d("initRecycler")
        placeholder.setColor(menuController.brandColor)
        menuController.shopScreenFactory
        // A non-null parent tells the adapter it is listing subcategories.
        val isChildrenCategory = parentCategory != null
        recyclerAdapter = CategoryAdapter(menuController, isChildrenCategory)
        
        recycler.apply {
            setHasFixedSize(true)
            // The placeholder is registered as the empty view, so the recycler switches to it when
            // the adapter has no items.
            setEmptyView(placeholder)
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
        }
    }
    
    /**
     * Builds the bundle that onViewCreated reads back; passing null gives a top-level category
     * list.
     */
    fun createArguments(category: ShopCategoryModel?): Bundle {
        return Bundle().apply {
            putParcelable(PARENT_CATEGORY_EXTRA, category)
        }
    }
}
