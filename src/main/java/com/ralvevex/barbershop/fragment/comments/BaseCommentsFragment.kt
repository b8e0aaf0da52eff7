/*
 * Shows the comment thread for either a feed post or a gallery item: a header card, a paged list
 * of comments, and an input box for posting new comments or editing existing ones. onViewCreated
 * reads the arguments and picks a presenter and header view based on which of the two parcelables
 * is present. It then builds the list and the refresh layout, wires up the click listeners,
 * requests the first page, and registers a receiver for edit and delete broadcasts. User actions
 * and broadcasts call into the presenter, which answers through the CommentsView callbacks; those
 * callbacks update the adapter, flip between the send button and the progress bar, and show
 * toasts. The shared commentId field decides whether the next send edits an existing comment or
 * posts a new one.
 */
package com.ralvevex.barbershop.fragment.comments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.injection.ActivityComponent
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.list.adapter.comment.CommentAdapter
import com.ralvevex.barbershop.feed.holder.VideoPlayerController
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.comment.model.EditCommentModel
import com.ralvevex.barbershop.comment.model.item.CommentModel
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.media.album.AlbumFile
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.util.AnimatedLikeProvider
import com.ralvevex.barbershop.util.dialogs.DeleteDialogHelper
import com.ralvevex.barbershop.util.ShareHelper
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt.view as bindView
import com.ralvevex.barbershop.util.android.castContext
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.showKeyboard
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.MediaUrls
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.CommentGalleryItemView
import com.ralvevex.barbershop.view.CommentSocialOptionsView
import com.ralvevex.barbershop.view.feed.BaseFeedView
import com.ralvevex.barbershop.view.feed.CompactFeedView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import timber.log.Timber

/**
 * Subclasses supply the layout, the adapter, the toolbar title handling and the header view for
 * feed posts; everything else is shared here.
 */
@Suppress("TooManyFunctions")
abstract class BaseCommentsFragment : BaseFragment(), CommentsView {

    /**
     * The JvmName annotations rename the generated accessors so they do not clash on the JVM with
     * the getPresenter() override below. The property is assigned only in onViewCreated, so any
     * use before that throws.
     */
    @get:JvmName("getCommentsPresenter") @set:JvmName("setCommentsPresenter")
    protected lateinit var presenter: FeedCommentsFragment
    /**
     * Assigned in onAttach from the host context, so the host must implement MenuController or the
     * cast there fails.
     */
    protected lateinit var menuController: MenuController
    /**
     * Created in setupRecycler, which onViewCreated runs before anything else reads the adapter.
     */
    protected lateinit var adapter: CommentAdapter

    /**
     * Built in onViewCreated from the arguments; its id keys every comment request, every post and
     * the pagination report in onDestroyView.
     */
    private lateinit var likableViewModel: LikeToggler
    private val toolbarTitle by lazy { getString(R.string.COMMENTS) }
    /**
     * Non-null only while an existing comment is being edited. The edit broadcast sets it and
     * onCommentEdited clears it. sendComment reads it to choose between edit and post, and onStart
     * and onViewCreated reapply it as the adapter's selection.
     */
    private var commentId: Int? = null
    /**
     * These are the four actions CommentEventReceiver handles; any other action falls into its
     * empty else branch.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENT_COMMENT_EDIT")
        addAction("com.ralvevex.app14412.EVENT_COMMENT_DELETE")
        addAction("com.ralvevex.app14412.EVENT_FEED_EDIT")
        addAction("com.ralvevex.app14412.EVENT_FEED_DELETE")
    }
    /**
     * An inner class, so onReceive can reach this fragment's presenter, adapter, views and
     * commentId.
     */
    private val commentReceiver = CommentEventReceiver()

    /**
     * Inflated by onCreateView, so it must contain every view id bound below.
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    abstract fun createAdapter(): CommentAdapter
    abstract fun setToolbarTitle(title: String)
    /**
     * The returned view is bound to the feed model and inserted as the first child of
     * cardContainer.
     */
    abstract fun createFeedView(feedModel: FeedModel): BaseFeedView

    override fun getPresenter(): FeedCommentsFragment = presenter

    protected val toolbar: Toolbar by bindView(this, R.id.toolbar)

    private val refreshLayout: SwipeRefreshLayout by bindView(this, R.id.swipe_refresh)

    protected val recycler: RecyclerView by bindView(this, R.id.recycler)

    protected val showMore: TextView by bindView(this, R.id.show_more)

    protected val commentEditView: EditText by bindView(this, R.id.commentText)

    protected val postCommentView: ImageView by bindView(this, R.id.post_comment)

    /**
     * Swaps the send controls for the progress bar: showNext when a request starts, showPrevious
     * when it succeeds or fails.
     */
    private val viewFlipper: ViewFlipper by bindView(this, R.id.post_comment_view_flipper)

    protected val progressBar: ProgressBar by bindView(this, R.id.post_comment_progress)

    protected val cardContainer: ViewGroup by bindView(this, R.id.main_card_container)

    private val saveButton: TextView by bindView(this, R.id.save)

    private val scrollView: NestedScrollView by bindView(this, R.id.nested_scroll_view)

    private val socialOptionsView: CommentSocialOptionsView by bindView(this, R.id.extra_social_options)

    /**
     * With stackFromEnd, a short list is laid out against the bottom edge and the view opens at
     * the last item.
     */
    private fun setupRecycler(): RecyclerView {
        val recycler = recycler
        recycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recycler.context)
        layoutManager.stackFromEnd = true
        recycler.layoutManager = layoutManager
        adapter = createAdapter()
        recycler.adapter = adapter
        return recycler
    }

    /**
     * Registering this fragment as the listener routes each swipe to onRefresh.
     */
    private fun setupRefreshLayout(): SwipeRefreshLayout {
        val refreshLayout = refreshLayout
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        refreshLayout.setOnRefreshListener(this)
        return refreshLayout
    }

    /**
     * The post and save buttons are mutually exclusive; save is only shown while a comment is
     * being edited.
     */
    private fun showPostCommentButton() {
        postCommentView.visibility = View.VISIBLE
        saveButton.visibility = View.GONE
    }

    private fun showSaveButton() {
        postCommentView.visibility = View.GONE
        saveButton.visibility = View.VISIBLE
    }

    /**
     * Nothing is set up when the fragment has no context. The callback handed to setupPlayer
     * throws IllegalStateException, so it must never be invoked from this screen.
     */
    private fun initVideoPlayer(compactFeedView: CompactFeedView, feedModel: FeedModel) {
        context?.let { context ->
            val exoPlayer = SimpleExoPlayer.Builder(context).build()
            val userAgent = Util.getUserAgent(context, context.applicationInfo.name)
            val defaultDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
            val playerController = VideoPlayerController(menuController, compactFeedView)
            playerController.bind(feedModel)
            playerController.setupPlayer(exoPlayer, defaultDataSourceFactory) {
                throw IllegalStateException("Shouldn't be possible to click button")
            }
        }
    }

    /**
     * Input is trimmed, so whitespace-only input counts as empty: "   " becomes "", which shows
     * the info toast instead of sending. Throws NullPointerException if the fragment is detached.
     */
    private fun postComment() {
        val comment = commentEditView.text.toString().trim()
        if (!comment.isEmpty()) {
            sendComment(comment)
        } else {
            ToastUtil.showToast(context ?: throw NullPointerException(), R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO)
        }
    }

    /**
     * The flip to the progress view is undone by onCommentEdited, onCommentPostSuccess or
     * onCommentRequestError. For example, with commentId 42 the text replaces comment 42; with
     * null it is posted as a new comment on likableViewModel.id.
     */
    private fun sendComment(comment: String) {
        viewFlipper.showNext()
        if (commentId != null) {
            presenter.editComment(commentId!!, comment)
        } else {
            presenter.postComment(likableViewModel.id, comment)
        }
    }

    /**
     * Both buttons go through postComment, so which request is made depends on commentId, not on
     * which button was tapped.
     */
    fun setupClickListeners() {
        postCommentView.setOnClickListener {
            postComment()
        }
        saveButton.setOnClickListener {
            postComment()
        }
        showMore.setOnClickListener {
            // Sends the adapter's first comment id and current item count with append set to true,
            // so onCommentsLoaded adds the page rather than replacing the list.
            presenter.requestCommentsList(likableViewModel.id, adapter.getFirstCommentId(), adapter.itemCount, true)
        }
    }

    /**
     * The label is shown only while more pages remain; an isLast value of true hides it.
     */
    private fun setShowMoreVisible(lastCommentsPage: Boolean) {
        showMore.visibleIf(lastCommentsPage.not())
    }

    override fun dispose(): Boolean {
        return false // do nothing
    }

    /**
     * The receiver registered at the end of onViewCreated is undone here, so it never touches a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(commentReceiver)
        Timber.d("onDestroyView")
        // Reports this item's id and the number of loaded rows to the presenter as the view goes
        // away.
        presenter.requestPaginationInfo(likableViewModel.id, adapter.itemCount)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops any running refresh spinner so a paused screen does not keep animating; late
        // results also reset this flag.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The title string is read from resources once, on first use, through the lazy delegate.
        setToolbarTitle(toolbarTitle)
    }

    override fun onStart() {
        super.onStart()
        // Restores the highlight on the comment being edited when the fragment becomes visible
        // again.
        commentId?.let { adapter.setSelectedId(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false)!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        context.castContext(MenuController::class.java)
        // Throws ClassCastException if the host context is not a MenuController.
        menuController = context as MenuController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        // Arguments must carry a feed model or a gallery item. If both are present the feed wins;
        // if neither is, an IllegalArgumentException is thrown.
        arguments?.run {
            val feedModel = getParcelable<FeedModel>(FEED_KEY)
            val galleryItem = getParcelable<AlbumFile>(GALLERY_ITEM_KEY)

            val baseFeedView: ViewGroup
            if (null != feedModel) {
                presenter = FeedCommentsPresenter(this@BaseCommentsFragment, menuController)
                val feedView = createFeedView(feedModel)
                feedView.bind(feedModel)
                baseFeedView = feedView
                if (baseFeedView is AnimatedLikeProvider) {
                    socialOptionsView.setAnimatedLikeView(baseFeedView.getAnimatedLikeView())
                }

                if (feedView is CompactFeedView) {
                    initVideoPlayer(feedView, feedModel)
                }
            } else if (null != galleryItem) {
                presenter = GalleryCommentsPresenter(this@BaseCommentsFragment, menuController)
                // Throws NullPointerException if the fragment is detached while building the
                // gallery header.
                val context = context ?: throw NullPointerException()
                baseFeedView = CommentGalleryItemView(context, null, 0).apply {
                    setMenuController(menuController)
                    bind(galleryItem)
                    socialOptionsView.setAnimatedLikeView(getAnimatedLikeView())
                }
            } else {
                throw IllegalArgumentException("Comments object not supported")
            }
            // Index 0 places the header card before any other children of cardContainer.
            cardContainer.addView(baseFeedView, 0)
            // One of feedModel and galleryItem is always null here, because the branches above
            // only reach this line with exactly one of them matched first.
            likableViewModel = LikeToggler(feedModel, galleryItem, presenter)
        }

        // Order matters: the adapter must exist before the first request and before setSelectedId,
        // and the receiver is registered last, once every field it touches is ready.
        setupRecycler()
        setupRefreshLayout()
        // The initial load passes null for both cursor and count and append false, so the first
        // page replaces the list.
        presenter.requestCommentsList(likableViewModel.id, null, null, false)
        commentId?.let { adapter.setSelectedId(it) }
        setupClickListeners()
        socialOptionsView.bind(likableViewModel)
        context?.run {
            registerNotExportedReceiver(commentReceiver, intentFilter)
        }
    }

    override fun onCommentEdited(editCommentModel: EditCommentModel) {
        Timber.d("onCommentEditSuccess")
        // Returns from the progress view to the send controls, then clears the input, updates the
        // edited row and commentId so the next send posts a new comment.
        viewFlipper.showPrevious()

        val context = context ?: throw NullPointerException()
        ToastUtil.showToast(context, R.string.COMMENT_WAS_EDITED, ToastType.SUCCESS)
        commentEditView.text.clear()
        adapter.updateCommentText(editCommentModel.commentId, editCommentModel.text)
        commentId = null
        showPostCommentButton()
        activity?.hideKeyboard()
    }

    override fun onCommentDeleted(commentModel: CommentModel) {
        Timber.d("onCommentDeleteSuccess")
        ToastUtil.showToast(context ?: throw NullPointerException(), R.string.COMMENT_WAS_DELETED, ToastType.SUCCESS)
        // Only the matching row is removed; the rest of the list is not reloaded.
        adapter.removeComment(commentModel)
    }

    override fun openAttachment(attachment: ServerAttachment?, baseContract: ActivityComponent) {
        context?.let {
            // The shared text is the configured share message, a newline, then an image URL built
            // from the attachment's file name; a null attachment passes a null name.
            val text = baseContract.getAppConfigStorage().getSelection().getShareConfig().getShareMessage()
            ShareHelper.share(it, text + "\n" + MediaUrls.imageUrl(attachment?.fileName))
        }
    }

    override fun onCommentPostSuccess(newComment: CommentModel) {
        Timber.d("onCommentPostSuccess")
        viewFlipper.showPrevious()

        val context = context ?: throw NullPointerException()
        ToastUtil.showToast(context, R.string.COMMENT_WAS_POSTED, ToastType.SUCCESS)
        commentEditView.text.clear()
        adapter.addComment(newComment)
        activity?.hideKeyboard()
        // Scrolls the outer NestedScrollView to its bottom after the new comment is added.
        scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * A refresh always reloads the first page with append false, so it replaces what is shown.
     */
    override fun onRefresh() {
        Timber.d("onRefresh")
        refreshLayout.isRefreshing = true
        presenter.requestCommentsList(likableViewModel.id, null, null, false)
    }

    override fun onFeedDeleted(feedModel: FeedModel) {
        menuController.getMenuView().navigateBack()
    }

    override fun onCommentsLoaded(galleryComment: PaginationResponse<CommentModel>, append: Boolean) {
        Timber.d("onCommentsPaginationInfoRequestSuccess")
        refreshLayout.isRefreshing = false
        // The show more label is updated even when no data came back. Null or empty data leaves
        // the list untouched, so a refresh that returns no comments keeps the old rows.
        setShowMoreVisible(galleryComment.isLast)
        val comments = galleryComment.data
        if (comments != null && !comments.isEmpty()) {
            if (append) {
                adapter.addComments(comments)
            } else {
                adapter.replaceComments(comments)
            }
        }
    }

    override fun onToggleLikeError(errorCode: Int?, message: String?) {
        Timber.d("onToggleLikeError")
        val context = context ?: throw NullPointerException()
        ToastUtil.showErrorToast(context, errorCode, message)
        // After the error toast, every error callback except
        // onCommentsPaginationInfoRequestError's spinner reset broadcasts the block-screen event.
        context.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onFeedDeleteError() {
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onCommentRequestError(errorCode: Int?, message: String?) {
        Timber.e("onCommentRequestError")
        val context = context ?: throw NullPointerException()
        ToastUtil.showErrorToast(context, errorCode, message)
        // Restores the send controls but keeps commentId, so sending again retries the same edit.
        viewFlipper.showPrevious()
        showPostCommentButton()
        context.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onCommentsPaginationInfoRequestError(errorCode: Int?, message: String?) {
        Timber.d("onCommentsPaginationInfoRequestError")
        // Stops the spinner that onRefresh started, so a failed load does not leave it running.
        refreshLayout.isRefreshing = false
        val context = context ?: throw NullPointerException()
        ToastUtil.showErrorToast(context, errorCode, message)
        context.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    inner class CommentEventReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                // Both extras are read up front; each branch below ignores a broadcast that lacks
                // the extra it needs.
                val feed = getParcelableExtra<FeedModel>(ArgumentKey.FEED_KEY.name)
                val comment = getParcelableExtra<CommentModel>(ArgumentKey.COMMENT_KEY.name)
                when (action) {
                    "com.ralvevex.app14412.EVENT_FEED_EDIT" -> {
                        feed?.let {
                            Timber.d("onFeedEditReceived")
                            menuController.getMenuView().onFeedEdited(it)
                        }
                    }
                    "com.ralvevex.app14412.EVENT_FEED_DELETE" -> {
                        feed?.let {
                            Timber.d("onFeedDeleteReceived")
                            // Deletion of the feed item waits for confirmation in the dialog; the
                            // presenter then answers with onFeedDeleted or onFeedDeleteError.
                            DeleteDialogHelper.show(
                                    context ?: throw NullPointerException(), menuController) { presenter.deleteFeed(feed) }

                        }
                    }
                    "com.ralvevex.app14412.EVENT_COMMENT_EDIT" -> {
                        comment?.let {
                            Timber.d("onCommentEditReceived")
                            showSaveButton()
                            // Setting commentId switches sendComment to edit mode. The cursor goes
                            // to the end of the prefilled text and the keyboard opens.
                            commentId = it.id
                            adapter.setSelectedId(commentId)
                            commentEditView.apply {
                                setText(it.text)
                                requestFocus()
                                setSelection(text.length)
                                this.showKeyboard()
                            }
                        }
                    }
                    "com.ralvevex.app14412.EVENT_COMMENT_DELETE" -> {
                        comment?.let {
                            Timber.d("onCommentDeleteReceived")
                            // Unlike the feed, a comment is deleted at once with no dialog;
                            // success arrives in onCommentDeleted.
                            presenter.deleteComment(comment)
                        }
                    }
                    else -> {
                    } // nothing
                }
            }
        }
    }

    companion object {
        /**
         * The simple class name, available as a tag for this fragment type.
         */
        val tag: String = BaseCommentsFragment::class.java.simpleName

        /**
         * The setters are private, so these keys can be read anywhere but changed only here.
         */
        var FEED_KEY = "EXTRA_FEED_MODEL"
            private set
        var GALLERY_ITEM_KEY = "EXTRA_GALLERY_ITEM"
            private set
    }
}
