/*
 * Base fragment for a paginated album list with pull to refresh and load more. Subclasses supply
 * the layout through getLayoutId and extra setup through initViews. onAttach takes the host as
 * MenuController. onViewCreated then builds GalleryAlbumsPresenter with it, sets up the recycler
 * and the refresh layout, and requests the first page. The presenter answers through showAlbums or
 * onAlbumsPaginationInfoRequestError, and both reset the spinner and the loading flag set by
 * presenterCall. Both onResume and the setup steps read presenter and menuController, so those
 * steps depend on this lifecycle order.
 */
package com.ralvevex.barbershop.fragment.gallery.albums

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener
import com.ralvevex.barbershop.album.adapter.AlbumsAdapter
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.album.Album
import com.ralvevex.barbershop.util.android.castContext
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt.view
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt.nullIfEmptyString
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.PlaceholderView
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder
import timber.log.Timber

abstract class BaseGalleryAlbumsFragment : BaseFragment(), GalleryAlbumsView {

    companion object {
        val TAG: String = BaseGalleryAlbumsFragment::class.java.simpleName
    }

    /**
     * These four views are looked up by id in the fragment's view. Every layout returned by
     * getLayoutId therefore needs views with these ids and types.
     */
    val toolbar: Toolbar by view(this, R.id.toolbar)
    val refreshLayout: SwipeRefreshLayout by view(this, R.id.swipe_refresh)
    val recycler: RecyclerViewWithEmptyPlaceholder by view(this, R.id.recycler)
    val placeholder: PlaceholderView by view(this, R.id.empty_placeholder)

    private lateinit var adapter: AlbumsAdapter

    protected lateinit var menuController: MenuController
    private lateinit var presenter: GalleryAlbumsController

    /**
     * presenterCall sets isLoading to true, and each result callback sets it back to false.
     * showAlbums copies response.isLast into hasNextPage. onLoadMore only sends a request while
     * both flags are false.
     */
    private var hasNextPage = false
    private var isLoading = false

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Pausing hides the spinner even if a request is still running. isLoading stays as it is
        // until a presenter callback resets it.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The toolbar uses the presenter's title. If nullIfEmptyString turns that title into null,
        // the toolbar shows the PHOTO_GALLERY string instead.
        toolbar.title = nullIfEmptyString(presenter.title) ?: getString(R.string.PHOTO_GALLERY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        context.castContext(MenuController::class.java)
        // The cast throws ClassCastException when the host context does not implement
        // MenuController.
        menuController = context as MenuController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The presenter must exist before presenterCall runs below. setupRecycler must create the
        // adapter before any result callback tries to use it.
        presenter = GalleryAlbumsPresenter(this, menuController)
        initViews()
        setupRecycler()
        setupRefreshLayout()
        // This is the first request, marked as a fresh load with false. The same flag later
        // reaches adapter.updateAlbums.
        presenterCall(false)
    }

    override fun getPresenter(): ResourceScope = presenter

    override fun dispose() = true

    /**
     * A swipe to refresh always reloads as a fresh request, never as load more.
     */
    override fun onRefresh() = presenterCall(false)

    override fun onLoadMore() {
        if (!hasNextPage && !isLoading) {
            presenterCall(true)
        }
    }

    /**
     * The first argument to the presenter is always null. The spinner and isLoading are set after
     * the request is sent, and the presenter callbacks clear them.
     */
    private fun presenterCall(isOnLoadMore: Boolean) {
        Timber.d("getFeedPaginationInfo")
        presenter.requestAlbumsPagination(null, isOnLoadMore)
        refreshLayout.isRefreshing = true
        isLoading = true
    }

    override fun showAlbums(response: PaginationResponse<Album>, isOnLoadMore: Boolean) {
        Timber.d("onAlbumsPaginationInfoRequestSuccess")
        refreshLayout.isRefreshing = false
        isLoading = false
        hasNextPage = response.isLast

        // The adapter changes only for a non-null, non-empty list. If data is null or empty, the
        // placeholder is shown and the adapter keeps whatever it already holds. On a load more,
        // this means earlier albums stay in the adapter.
        var isNotEmpty = false
        response.data?.let {
            if (it.isNotEmpty()) {
                adapter.updateAlbums(it, isOnLoadMore)
                isNotEmpty = true
            }
        }
        if (!isNotEmpty) {
            placeholder.showNoItems()
        }
    }

    override fun onAlbumsPaginationInfoRequestError(errorCode: Int?, errorBody: String?) {
        Timber.d("onAlbumsPaginationInfoRequestError")
        refreshLayout.isRefreshing = false
        isLoading = false
        // The placeholder appears only when nothing has loaded yet, so a failed refresh or load
        // more keeps the albums already shown. After that, a toast reports the code and body, and
        // an intent with this action is broadcast.
        if (adapter.isEmpty()) {
            placeholder.showNoItems()
        }
        ToastUtil.showErrorToast(context!!, errorCode, errorBody)
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    private fun setupRecycler(): RecyclerViewWithEmptyPlaceholder {
        // The placeholder takes the brand color and becomes the recycler's empty view. The scroll
        // listener shares the recycler's LinearLayoutManager and gets this fragment as its
        // callback.
        placeholder.setColor(menuController.brandColor)
        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = AlbumsAdapter(menuController)
        recycler.adapter = adapter
        recycler.addOnScrollListener(FirstItemLoadMoreScrollListener(recycler.layoutManager as LinearLayoutManager, this))
        return recycler
    }

    private fun setupRefreshLayout() = refreshLayout.apply {
        // The spinner takes the brand color. This fragment is the refresh listener, so swipes
        // reach onRefresh.
        setColorSchemeColors(menuController.brandColor)
        setOnRefreshListener(this@BaseGalleryAlbumsFragment)
    }
}
