/*
 * Shows a paginated, swipe-to-refresh news feed in a RecyclerView and serves as the view side of a
 * presenter pair. The presenter is built in onViewCreated and sends results back through the
 * NewsFeedView callbacks, which pass them to a FeedAdapter that lives from onCreate to onDestroy.
 * Two flags gate pagination: one is set when a page is requested, and both are updated when a list
 * or an error comes back. Feed actions raised elsewhere arrive as broadcasts with app-specific
 * actions; the receiver is registered with the view, torn down with it, and routes each action to
 * the adapter, presenter or menu controller. Subclasses supply the menu, item decoration and title
 * handling.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.db.model.feed.CategoryEntity
import com.ralvevex.barbershop.db.model.feed.TimeOfDay
import com.ralvevex.barbershop.fragment.BasePaginationListFragment
import com.ralvevex.barbershop.feed.adapter.DefaultFeedAdapter
import com.ralvevex.barbershop.feed.adapter.FeedAdapter
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.feed.EditFeedModel
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.feed.IntPair
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.util.dialogs.DeleteDialogHelper
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt.view as bindView
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.PlaceholderView
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder
import timber.log.Timber

abstract class BaseNewsFeedFragment : BasePaginationListFragment(), NewsFeedView {

    /**
     * Renaming the JVM accessors keeps the property's generated getPresenter() from clashing with
     * the getPresenter() override below.
     */
    @get:JvmName("getNewsPresenter") @set:JvmName("setNewsPresenter")
    protected lateinit var presenter: BaseNewsFeedPresenter
    protected lateinit var menuController: MenuController
    protected lateinit var feedAdapter: FeedAdapter

    /**
     * Set only in requestFeedPage and cleared when a list or error arrives, so it marks a request
     * in flight.
     */
    private var isLoading = false
    /**
     * Holds the isLast flag of the latest response, so hasNextPage is false once the last page has
     * been received.
     */
    private var hasMorePages = false

    val toolbar by bindView<Toolbar>(this, R.id.toolbar)
    val refreshLayout by bindView<SwipeRefreshLayout>(this, R.id.swipe_refresh)
    val recycler by bindView<RecyclerViewWithEmptyPlaceholder>(this, R.id.recycler)
    val placeholder by bindView<PlaceholderView>(this, R.id.empty_placeholder)

    /**
     * Lazy because getString needs an attached fragment; it is first read in onResume.
     */
    val title: String by lazy { getString(R.string.NEWS_FEED) }

    /**
     * Each action here has a branch in FeedEventReceiver; an action added without a branch is
     * received and ignored.
     */
    private val eventFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENT_DRAWER_OPENED")
        addAction("com.ralvevex.app14412.EVENT_USER_LOGGED_OUT")
        addAction("com.ralvevex.app14412.EVENT_FEED_SHARE")
        addAction("com.ralvevex.app14412.EVENT_FEED_LIKE")
        addAction("com.ralvevex.app14412.EVENT_FEED_EDIT")
        addAction("com.ralvevex.app14412.EVENT_FEED_DELETE")
        addAction("com.ralvevex.app14412.EVENT_FEED_REPORT")
    }
    private val eventReceiver = FeedEventReceiver()

    protected abstract val menuResId: Int
    abstract fun createItemDecoration(): RecyclerView.ItemDecoration
    abstract fun setTitle(title: String)

    override fun getPresenter(): BaseNewsFeedPresenter = presenter

    companion object {
        val LOG_TAG: String = BaseNewsFeedFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MenuController, or this cast throws when the fragment
        // attaches.
        menuController = context as MenuController
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuResId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated(view = [$view], savedInstanceState = [$savedInstanceState])")
        // A new presenter per view while the adapter outlives it, so the presenter always talks to
        // the current views.
        presenter = NewsFeedPresenter(this, menuController)

        placeholder.setColor(menuController.brandColor)
        isLoading = false

        setupRecycler()
        setupRefreshLayout()
        // Must run after setupRecycler, because reloadFeed reads the adapter the recycler now
        // displays.
        reloadFeed()

        context?.let {
            it.registerNotExportedReceiver(eventReceiver, eventFilter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Created here rather than with the view, so loaded items survive a view rebuild and
        // reloadFeed can skip the first-page request.
        feedAdapter = DefaultFeedAdapter(context!!, menuController)
    }

    override fun onPause() {
        super.onPause()
        Timber.i(LOG_TAG, "onPause")
        // Stops a spinner left running if the fragment is paused mid-refresh.
        refreshLayout.run {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
        feedAdapter.pausePlayback()
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        Timber.i(LOG_TAG, "onResume")
        // An empty feed type from the presenter falls back to the generic news feed title.
        setTitle(presenter.getFeedType().ifEmpty { title })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i(LOG_TAG, "onDestroyView")
        // Registered in onViewCreated; a screen opened over the feed gets its events alone.
        context?.unregisterReceiver(eventReceiver)

        presenter.cancelJob()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Built in onCreate, so the adapter's player goes with the fragment.
        feedAdapter.releasePlayer()
    }

    /**
     * True only when the last response was not marked last and nothing is loading. For example,
     * after a page with isLast = false arrives, scrolling may request the next one; after isLast =
     * true it never does.
     */
    override fun hasNextPage() = !hasMorePages && !isLoading

    override fun loadNextPage() = requestFeedPage(true)

    override fun dispose() = true

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The callback pauses video playback, so media stops when the cart menu acts.
        menuController.cartManager.bindCartMenu(menu, menuController) {
            feedAdapter.pausePlayback()
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun showFeedList(response: PaginationResponse<FeedModel>, isAppend: Boolean) {
        Timber.i(LOG_TAG, "onFeedPaginationInfoResponseSuccess$response")
        refreshLayout.isRefreshing = false
        isLoading = false
        hasMorePages = response.isLast
        // A null or empty page leaves the adapter untouched and only shows the placeholder. An
        // empty appended page therefore keeps the items already listed.
        response.data?.let { data ->
            if (data.isNotEmpty()) {
                feedAdapter.setFeeds(data, isAppend)
                return
            }
        }

        placeholder.showNoItems()
    }

    override fun removeFeed(feed: FeedModel) =
        feedAdapter.removeFeedIfPresent(feed)

    override fun showFeedLoadError(code: Int?, message: String?) {
        Timber.i(LOG_TAG, "onFeedListRequestError")
        isLoading = false

        context?.let { ToastUtil.showErrorToast(it, code, message) }
        refreshLayout.isRefreshing = false
        placeholder.showNoItems()
        // Redraws the list so the empty placeholder can take over from any stale rows.
        feedAdapter.notifyDataSetChanged()
    }

    override fun addFeed(newFeed: FeedModel) = feedAdapter.insertFeed(newFeed)

    override fun updateFeed(feed: FeedModel) {
        // Clears the block the like event set before toggleLike, so the item accepts taps again
        // once the result is in.
        feed.isLikeBlocked = false
        feedAdapter.updateFeedState(feed)
    }

    override fun showCategory(rEditOwnerModel: CategoryEntity) =
        feedAdapter.updateOwner(rEditOwnerModel)

    override fun showEditFeed(editFeedModel: EditFeedModel) {
        feedAdapter.updateFeed(editFeedModel)
    }

    override fun onRefresh() {
        Timber.d("onRefresh()")
        // A refresh asks for a fresh first page (not pagination), replacing rather than appending.
        requestFeedPage(false)
    }

    override fun showErrorMessage(code: Int?, message: String?) {
        context?.let { ToastUtil.showErrorToast(it, code, message) }
    }

    override fun showAdsBanner(rCommentCounterModel: TimeOfDay) {
        feedAdapter.updateFromTimeOfDay(rCommentCounterModel)
    }

    override fun showPagination(feed: IntPair) {
        feedAdapter.updateComment(feed)
    }

    private fun setupRecycler() {
        recycler.run {
            setHasFixedSize(true)
            addItemDecoration(createItemDecoration())
            setEmptyView(placeholder)
            layoutManager = LinearLayoutManager(activity)
            adapter = feedAdapter
            // The cast relies on the layout manager assigned two lines above; the fragment is
            // passed in as the pagination source.
            addOnScrollListener(createPaginationListener(layoutManager as LinearLayoutManager, this@BaseNewsFeedFragment))
        }
    }

    private fun setupRefreshLayout() = refreshLayout.apply {
        setColorSchemeColors(menuController.brandColor)
        // Routes the swipe gesture to onRefresh in this fragment.
        setOnRefreshListener(this@BaseNewsFeedFragment)
    }

    private fun reloadFeed() {
        // Only an empty adapter triggers a first-page load. Otherwise the kept items stay, and the
        // presenter reloads the banners and info posts and restores the scroll position.
        if (feedAdapter.isEmpty) {
            requestFeedPage(false)
        } else {
            presenter.run {
                loadPromoBanner()
                loadAdsBanner()
                loadInfoPosts()
                loadFeedBanner()
                restorePosition()
            }
        }
    }

    private fun requestFeedPage(isPagination: Boolean) {
        Timber.d("getFeedPaginationInfo(isPagination = [$isPagination])")
        presenter.loadFeeds(isPagination)
        // Set after the request is issued; showFeedList or showFeedLoadError clears it.
        isLoading = true
    }

    // Reacts to feed events broadcast by other screens; only drawer and logout events work without a feed extra.
    private inner class FeedEventReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // Read once for every action; it stays null for drawer and logout events, which do not
            // use it.
            val feed = intent.getParcelableExtra<FeedModel>(ArgumentKey.FEED_KEY.name)
            when (intent.action) {
                "com.ralvevex.app14412.EVENT_DRAWER_OPENED" -> {
                    Timber.d("onDrawerOpenedReceived(event = [${intent.action}])")
                    feedAdapter.pausePlayback()
                }
                "com.ralvevex.app14412.EVENT_USER_LOGGED_OUT" -> {
                    Timber.d("onUserLoggedOutReceived(event = [${intent.action}])")
                    // Logout reloads the feed; the first page is requested only if the adapter is
                    // empty.
                    reloadFeed()
                }
                "com.ralvevex.app14412.EVENT_FEED_SHARE" -> if (feed != null) {
                    Timber.d("onFeedShareReceived(event = [${intent.action}])")
                    presenter.shareFeed(feed)
                }
                "com.ralvevex.app14412.EVENT_FEED_LIKE" -> if (feed != null) {
                    Timber.d("onFeedLikeReceived(event = [${intent.action}])")
                    // The like is blocked and drawn before the presenter toggles it, so repeated
                    // taps cannot fire a second request until updateFeed unblocks it.
                    feedAdapter.updateFeedState(feed.apply { isLikeBlocked = true })
                    presenter.toggleLike(feed, feedAdapter)
                }
                "com.ralvevex.app14412.EVENT_FEED_EDIT" -> if (feed != null) {
                    Timber.d("onFeedEditReceived(event = [${intent.action}])")
                    menuController.menuView.openFeedEditor(feed)
                }
                "com.ralvevex.app14412.EVENT_FEED_DELETE" -> if (feed != null) {
                    Timber.d("onFeedDeleteReceived(event = [${intent.action}])")
                    // Deletion goes through a confirmation dialog; the presenter is called only
                    // from its confirm callback. The receiver is unregistered in onDestroyView, so
                    // requireContext runs while attached.
                    DeleteDialogHelper.show(requireContext(), menuController) { presenter.deleteFeed(feed) }
                }
                "com.ralvevex.app14412.EVENT_FEED_REPORT" -> if (feed != null) {
                    Timber.d("onFeedReportReceived")
                    // Only the feed id goes to the report screen, not the whole model.
                    menuController.menuView.openFeedReport(feed.id)
                }
            }
        }
    }
}
