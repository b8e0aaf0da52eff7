/*
 * Shows a horizontal, one-page-at-a-time gallery of AlbumFile items, with like, comment and share
 * controls below it. onViewCreated reads the item list and start page from the arguments built by
 * createArguments, then sets up the presenter, recycler and counters. When a scroll settles,
 * currentPosition moves and the counters are redrawn from items at that index. A like is toggled
 * locally before its request is sent, and likePending and likePendingItem let an error or onStop
 * undo it on the same item. currentPosition is stored with the presenter when the view is
 * destroyed and cleared in onDestroy, and subclasses supply the layout and may restyle the
 * toolbar.
 */
package com.ralvevex.barbershop.fragment.gallery.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.media.album.AlbumFile
import com.ralvevex.barbershop.util.IntentHelper
import com.ralvevex.barbershop.album.adapter.GalleryAdapter
import com.ralvevex.barbershop.util.ClickDebounce
import com.ralvevex.barbershop.util.ScrollLinearLayoutManager
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.castContext
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt.optionalView
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.TouchImageView
import timber.log.Timber
import java.io.Serializable

abstract class BaseGalleryPagerFragment : BaseFragment(), GalleryPagerView {

    /**
     * Set in onAttach from the host context, and used for app settings, the gallery screen factory
     * and the menu view.
     */
    protected lateinit var menuController: MenuController

    private val toolbar by optionalView<Toolbar>(this, R.id.toolbar)

    private lateinit var presenter: GalleryPagerPresenter
    private lateinit var adapter: GalleryAdapter
    private lateinit var layoutManager: ScrollLinearLayoutManager
    private lateinit var likeAnimation: Animation
    /**
     * Index into items of the page on screen; it changes only in onViewCreated and in the scroll
     * listener once scrolling stops.
     */
    private var currentPosition = 0
    /**
     * True from a like click until the presenter reports success or error, or the fragment stops.
     */
    private var likePending = false
    /**
     * The item toggled by the last like click, kept so the undo hits that item even if the user
     * has paged away since.
     */
    private var likePendingItem: AlbumFile? = null
    /**
     * Assigned in onViewCreated, so updateCounters cannot run earlier; onStart comes after
     * onViewCreated in the fragment lifecycle.
     */
    private lateinit var items: List<AlbumFile>

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onViewCreated reopens this page instead of the argument position; onDestroy
        // removes the value, so a new fragment instance starts from its arguments again.
        presenter.saveValue(currentPosition, "INTERNAL_POSITION_EXTRA")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.removeValue("INTERNAL_POSITION_EXTRA")
    }

    override fun onStart() {
        super.onStart()
        toolbar?.setTitle("")
        updateCounters(currentPosition)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
        // A like is shown before the server answers. If the fragment stops while the request is
        // unanswered, toggleLike runs once more on the clicked item and the counters are redrawn.
        if (likePending) {
            likePending = false
            revertPendingLike()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView")
        // The enter transition stays paused until the adapter's second callback in setupRecycler
        // starts it.
        postponeEnterTransition()
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        context.castContext(MenuController::class.java)
        // The host activity must implement MenuController, or this cast throws ClassCastException.
        menuController = context as MenuController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        val menuControllerComponent = menuController
        val hideCommentsAndLikes = menuControllerComponent
            .getAppConfigStorage().getSelection().getHideCommentsAndLikes()
        // Like and comment controls are shown only when the app settings do not hide them.
        requireView().findViewById<LinearLayout>(R.id.likeLayout).visibleIf(!hideCommentsAndLikes)
        requireView().findViewById<LinearLayout>(R.id.commentsLayout).visibleIf(!hideCommentsAndLikes)
        setupClickListeners()
        context?.run {
            requireView().findViewById<ImageView>(R.id.commentsButton)
                .setImageDrawable(ContextCompat.getDrawable(this, menuControllerComponent.getGalleryScreenFactory().getCommentsIcon()))
        }
        // When the factory gives no share string resource, the share label is set to null.
        val incrementAmountOfSharesText = menuControllerComponent.getGalleryScreenFactory().getShareString()?.let { resources.getString(it) }
        requireView().findViewById<TextView>(R.id.shareText).text = incrementAmountOfSharesText
        updateToolbar()

        presenter = GalleryPagerPresenterImpl(this, menuController)

        // Must be the list stored by createArguments under the same key.
        items = arguments?.getSerializable("ITEMS_EXTRA") as List<AlbumFile>
        // A position kept from a previous view wins over the one passed in the arguments
        currentPosition = if (presenter.getValue("INTERNAL_POSITION_EXTRA") != -1) {
            presenter.getValue("INTERNAL_POSITION_EXTRA")!!
        } else {
            arguments?.getInt("POSITION_EXTRA")!!
        }

        likeAnimation = AnimationUtils.loadAnimation(context, R.anim.like_appear)

        // setupRecycler must come first, because the shared element callback and the delayed hint
        // both find pages through layoutManager.
        setupRecycler(currentPosition)
        updateCounters(currentPosition)
        setupSharedElementCallback(currentPosition)
        scheduleLikeAnimation(currentPosition)
    }

    override fun dispose() = false
    override fun getPresenter(): ResourceScope = presenter

    protected abstract fun getLayoutResId(): Int

    open fun updateToolbar() {
        toolbar?.let {
            ToolbarStyler.setupBasicToolbar(menuController, it)
        }
    }

    fun updateCounters(position: Int) {
        Timber.d("updateCounters")
        // position must be a valid index into items, or this throws.
        val currentItem = items[position]
        updateLikes(currentItem)
        updateCommentsCount(currentItem)
    }

    /**
     * Runs toggleLike once more on the clicked item so that it matches the first call made on
     * click.
     */
    override fun onToggleLikeError(code: Int?, message: String?) {
        likePending = false
        if (context != null) {
            // The toast and the block-screen broadcast are skipped when the fragment is detached,
            // but the like is still undone below.
            ToastUtil.showErrorToast(context!!, code, message)
            context!!.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
        }
        revertPendingLike()
    }

    override fun onIncrementAmountOfSharesError(code: Int?, message: String?) {
        Timber.d("Error $code: $message")
        if (context != null) {
            context!!.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
        }
    }

    /**
     * Only the flag is cleared, since the counters already show the state toggled on click.
     */
    override fun onToggleLikeSuccess() {
        likePending = false
    }

    override fun onLiked() {
        requireView().findViewById<ImageView>(R.id.animatedLike).visibility = View.VISIBLE
        // The listener is set again on every call and hides the animated like once like_appear
        // ends.
        likeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                requireView().findViewById<ImageView>(R.id.animatedLike).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        requireView().findViewById<ImageView>(R.id.animatedLike).startAnimation(likeAnimation)
    }

    private fun getCurrentItem(): AlbumFile = items[currentPosition]

    private fun findTouchImage(position: Int): TouchImageView {
        // The view laid out for the current page is looked up; the !! throws if that page has no
        // view or no touchImage.
        val currentView = layoutManager.findViewByPosition(currentPosition)
        return currentView?.findViewById<TouchImageView>(R.id.touchImage)!!
    }

    private fun scheduleLikeAnimation(position: Int) {
        // The one-second delay gives the recycler time to lay out the first page, and isAdded
        // skips the hint if the fragment was removed meanwhile.
        view?.postDelayed({
            if (isAdded) {
                val touchImage = findTouchImage(position)
                touchImage.showHint()
            }
        }, 1000)
    }

    private fun setupSharedElementCallback(position: Int) {
        setExitSharedElementCallback(object : SharedElementCallback() {
            // When the exit transition maps its shared views, zoom is reset so the image leaves at
            // normal scale.
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                val touchImage = findTouchImage(position)
                touchImage.resetZoom()
            }
        })
    }

    private fun setupRecycler(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.recycler).setHasFixedSize(true)
        if (context != null) {
            layoutManager = ScrollLinearLayoutManager(context!!, RecyclerView.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        // The first callback turns paging off while the adapter's flag is true and back on when it
        // is false; the second starts the enter transition postponed in onCreateView.
        adapter = GalleryAdapter(menuController, { shouldScroll -> layoutManager.setScrollEnabled(!shouldScroll) },
                { startPostponedEnterTransition() })
        adapter.setItems(items)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // With PagerSnapHelper each scroll stops on one whole page, so the first visible position
        // in the listener is the page on screen.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler))

        requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(position)
        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        val pos = layoutManager.findFirstVisibleItemPosition()
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // NO_POSITION appears while nothing is laid out. For example, swiping
                            // from page 3 to 4 redraws item 3 in the adapter, loads item 4's
                            // counters, then sets currentPosition to 4.
                            if (pos != currentPosition && pos != RecyclerView.NO_POSITION) {
                                adapter.notifyItemChanged(currentPosition)
                                updateCounters(pos)
                                currentPosition = pos
                            }
                        }
                    }
                })
    }

    private fun setupClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.likeLayout).setOnClickListener {
            Timber.d("onLikeClicked")
            view?.run { ClickDebounce.debounceClick(this) }
            // The item is toggled and redrawn first so the like shows at once, and the request
            // then uses that same item's id.
            refreshCurrentItem()
            likePending = true
            // Stored before the request so an error or onStop can undo exactly this item.
            likePendingItem = getCurrentItem()
            presenter.requestToggleLike(getCurrentItem().id)
        }

        requireView().findViewById<LinearLayout>(R.id.commentsLayout).setOnClickListener {
            Timber.d("onCommentsClicked")
            view?.run { ClickDebounce.debounceClick(this) }
            menuController.getMenuView().showAlbumFile(getCurrentItem())
        }

        requireView().findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            Timber.d("onShareClicked")
            view?.run { ClickDebounce.debounceClick(this) }
            // The share count request is sent and the share sheet opens without waiting for an
            // answer; an error only triggers the block-screen broadcast.
            presenter.requestIncrementAmountOfShares(getCurrentItem().id)
            IntentHelper.shareText(it.context, menuController.getAppConfigStorage().getSelection().getShareUrl())
        }
    }

    private fun refreshCurrentItem() {
        // revertPendingLike undoes a click by calling this same presenter toggle again on the
        // stored item.
        presenter.toggleLike(getCurrentItem())
        updateCounters(currentPosition)
    }

    private fun revertPendingLike() {
        // When nothing is pending, only the counters are redrawn; they show the current page, so
        // an undone item from another page shows its state once paged back to.
        likePendingItem?.let { presenter.toggleLike(it) }
        likePendingItem = null
        updateCounters(currentPosition)
    }

    private fun updateLikes(currentItem: AlbumFile) {
        val likesCount = menuController.getGalleryScreenFactory().getLikesPlural()?.let {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 1 selects the singular text with 1 in it; with no plural resource the
            // bare number is shown.
            resources.getQuantityString(it, currentItem.amountOfLikes, currentItem.amountOfLikes)
        }
        requireView().findViewById<TextView>(R.id.likesCount).text = likesCount ?: currentItem.amountOfLikes.toString()
        // The button image follows isLiked, so a local toggle or an undo changes it on the next
        // redraw.
        requireView().findViewById<ImageView>(R.id.likeButton).setImageResource(if (currentItem.isLiked) R.drawable.ic_gallery_like_pressed else R.drawable.ic_gallery_like_normal)
    }

    private fun updateCommentsCount(currentItem: AlbumFile) {
        val commentsCount = menuController.getGalleryScreenFactory().getCommentsPlural()?.let {
            resources.getQuantityString(it, currentItem.amountOfComments, currentItem.amountOfComments)
        }
        // As with likes, the bare count is shown when the factory has no plural resource.
        requireView().findViewById<TextView>(R.id.commentsCount).text = commentsCount ?: currentItem.amountOfComments.toString()
    }

    companion object {

        /**
         * Built from this base class, so every subclass gets the same tag.
         */
        fun getTag(): String = BaseGalleryPagerFragment::class.java.simpleName

        /**
         * The keys must match those read in onViewCreated, and position should index into items,
         * since updateCounters reads items at it.
         */
        fun createArguments(items: List<AlbumFile>, position: Int): Bundle {
            val args = Bundle()
            // The list itself must be Serializable, such as an ArrayList, or this cast throws.
            args.putSerializable("ITEMS_EXTRA", items as Serializable)
            args.putInt("POSITION_EXTRA", position)
            return args
        }
    }
}
