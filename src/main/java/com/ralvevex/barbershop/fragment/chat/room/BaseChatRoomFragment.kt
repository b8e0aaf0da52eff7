/*
 * Runs a single chat conversation screen: it shows a paged message history and sends text, file,
 * location and edited messages through a ChatRoomPresenter2. onCreate reads the ConversationData
 * argument, and onViewCreated then builds the presenter, the recycler, the toolbar and the picker.
 * Every send locks the input through onMessageSending, and the presenter's success or error
 * callbacks unlock it again through clearMessage. The shared messageToSend field carries the
 * outgoing message between a pick or upload and its later callbacks. A broadcast receiver,
 * registered in onStart and removed in onStop, feeds incoming messages, typing notices and seen
 * receipts into the adapter.
 */
package com.ralvevex.barbershop.fragment.chat.room

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.fragment.BasePaginationListFragment
import com.ralvevex.barbershop.model.Location
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.attachment.UploadedFile
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile
import com.ralvevex.barbershop.chat.model.ChatInitialMessage
import com.ralvevex.barbershop.chat.model.ChatIsTypingModel
import com.ralvevex.barbershop.chat.model.ChatSeenModel
import com.ralvevex.barbershop.chat.model.MessageStatus
import com.ralvevex.barbershop.chat.model.MessageType
import com.ralvevex.barbershop.chat.conversation.ConversationData
import com.ralvevex.barbershop.chat.conversation.ConversationDataKt.hasConversationId
import com.ralvevex.barbershop.chat.conversation.ConversationDataKt.hasPendingUserId
import com.ralvevex.barbershop.chat.conversation.ConversationDataKt.isPendingUserAdmin
import com.ralvevex.barbershop.chat.message.ChatCreateMessage
import com.ralvevex.barbershop.chat.message.ChatCreateMessageKt.createMessageToRetry
import com.ralvevex.barbershop.chat.message.ChatCreateMessageKt.fromConversationText
import com.ralvevex.barbershop.chat.message.ChatCreateMessageKt.fromMemberIds
import com.ralvevex.barbershop.chat.message.ChatCreateMessageKt.fromMessage
import com.ralvevex.barbershop.chat.message.ChatCreateMessageKt.fromText
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.model2.Coordinates
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.account.Account
import com.ralvevex.barbershop.characteristic.LastItemLoadMoreScrollListener
import com.ralvevex.barbershop.chat.adapter.ChatAdapter
import com.ralvevex.barbershop.recycler.decoration.AttachmentDividerDecoration
import com.ralvevex.barbershop.util.Debouncer
import com.ralvevex.barbershop.util.IntentHelper
import com.ralvevex.barbershop.util.createChatMessage
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.setInputAdjustResize
import com.ralvevex.barbershop.util.android.setInputHiddenAdjustPan
import com.ralvevex.barbershop.util.android.showKeyboard
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.findFirstChatMessage
import com.ralvevex.barbershop.util.groupMessagesByDate
import com.ralvevex.barbershop.util.isScrollable
import com.ralvevex.barbershop.util.listeners.SimpleTextWatcher
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.ChatBottomPicker
import com.ralvevex.barbershop.view.PlaceholderView
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder
import java.util.Collections
import timber.log.Timber

/**
 * Abstract base for chat room screens. Subclasses supply only setTitle and setupToolbar, and this
 * class implements the ChatRoomView callbacks plus the picker and pagination hooks.
 */
abstract class BaseChatRoomFragment : BasePaginationListFragment(),
    ChatRoomView {

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Created in onViewCreated, so any presenter call that runs before that point hits an
     * uninitialized lateinit.
     */
    private lateinit var presenter: ChatRoomPresenter
    /**
     * Read from the fragment arguments in onCreate. Its conversationId is filled in later, once
     * the first sent message or the admin conversation lookup returns one.
     */
    private lateinit var conversationData: ConversationData

    /**
     * Cached by hasNextPage from the latest page, and used by loadNextPage to pick the pagination
     * cursor.
     */
    private lateinit var messageList: List<ChatMessage>
    /**
     * Null when the account storage has none. File picks are then silently ignored, while the
     * location and retry paths dereference it with !!.
     */
    private var account: Account? = null

    /**
     * Set in onCreate by casting the hosting activity to MenuActivity, so this fragment must live
     * inside a MenuActivity.
     */
    protected lateinit var menuController: MenuController

    /**
     * The view delegates resolve by id through the file-level view helper, so each id must exist
     * in the subclass layout.
     */
    protected val toolbar: Toolbar by view(R.id.toolbar)
    private val overlay: FrameLayout by view(R.id.overlay)
    private val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    private val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    private val placeholder: PlaceholderView by view(R.id.empty_placeholder)
    private val isTypingView: View by view(R.id.is_typing)
    private val bottomPicker: ChatBottomPicker by view(R.id.chat_bottom_picker_container)
    protected val messageEdit: EditText by view(R.id.message_et)

    /**
     * The single outgoing message shared by the send, upload and error paths. Each new text, file
     * or location pick overwrites it, so only the most recent one can be retried from
     * onMessageSentError or cleared from onUploadError.
     */
    private lateinit var messageToSend: ChatCreateMessage

    /**
     * The latest page received, or null before any page arrives, in which case hasNextPage returns
     * false.
     */
    private var lastResponse: PaginationResponse<ChatMessage>? = null
    /**
     * Tracks whether the fragment is between onResume and onPause. onMessageSent uses it to choose
     * the same presenter call that those lifecycle methods would make.
     */
    private var isResumed = false
    /**
     * Blocks overlapping page loads. It is set in loadNextPage and cleared when a page arrives or
     * on a manual refresh.
     */
    private var isLoadingMore = false
    /**
     * Starts at 0, so the first text change always passes the three-second check.
     */
    private var lastTypingTime: Long = 0
    private var lastMessageIndex = 0

    /* edit message */
    private var editingMessage: ChatMessage? = null
    /**
     * Adapter position of the message being edited. It is set on long click and consumed by
     * onMessageUpdateSuccess.
     */
    private var editPosition = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Announces that this conversation is open. This reads conversationData, so onCreate must
        // have found the argument, or the lateinit access throws here.
        context?.let {
            val intent = Intent("com.ralvevex.app14412.EVENT_CHAT_OPENED")
            intent.putExtra(ArgumentKey.CONVERSATION_ID_KEY.name, conversationData.conversationId)
            it.sendBroadcast(intent)
        }

        presenter = ChatRoomPresenter2(this, menuController)
        account = menuController.accountStorage.account

        // Any touch on the overlay checks whether the newest message still needs a seen update.
        // Returning false leaves the event unconsumed, so scrolling and taps below it still work.
        overlay.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                markLastMessageSeen()
                return false
            }

        })

        placeholder.setColor(menuController.brandColor)
        setupRecycler()
        setupToolbar()
        setupSwipeRefresh()
        setupPicker()

        messageEdit.apply {
            requestFocus()
            addTextChangedListener(messageTextWatcher)
        }
        messageEdit.showKeyboard()

        // A known conversation or an unknown state loads page one. A pending admin chat has no id
        // yet, so the presenter's closeCloseables is called instead of a list request.
        when {
            hasConversationId(conversationData) -> requestMessagesList(null, false)
            isPendingUserAdmin(conversationData) -> presenter.closeCloseables()
            else -> requestMessagesList(null, false)
        }

    }

    /**
     * Paired with the unregister in onStop, so events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        context?.let {
            it.registerNotExportedReceiver(eventReceiver, intentFilter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The early return from onCreate when the parcelable is missing leaves both
        // conversationData and menuController uninitialized.
        arguments?.let {
            conversationData = it.getParcelable("CHAT_CONVERSATION_DATA") ?: return
            menuController = activity as MenuActivity
        }
    }

    private fun markLastMessageSeen() {
        val messages = chatAdapter.listItems
        // Runs only when isScrollable says the list qualifies. If the message found by
        // findFirstChatMessage is already SEEN, or is null, nothing is sent.
        if (isScrollable(messages)) {
            val last = findFirstChatMessage(messages)
            if (last != null && last.status != MessageStatus.SEEN) {
                presenter.showMessages(messages, conversationData)
            }
        }
    }

    /**
     * Nulling initialMessage after the first send keeps later pages and refreshes from sending it
     * again.
     */
    private fun trySendInitialMessage() {
        Timber.d("trySendInitialMessage")

        conversationData.initialMessage?.let {
            sendInitialMessage(it)
            conversationData.initialMessage = null
        }
    }

    private fun sendInitialMessage(initialMessage: ChatInitialMessage) {
        Timber.d("sendInitialMessage $initialMessage")
        // Builds the message for the current conversation state and attaches at most one
        // attachment, taken from the initial message.
        messageToSend = buildMessageToSend(initialMessage.body)
        initialMessage.attachment?.let { messageToSend.attachments = arrayListOf(it) }
        sendMessage(messageToSend)
    }

    private val messageTextWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // typing notice is sent at most once every 3 seconds
            if (System.currentTimeMillis() - lastTypingTime > 3000 && hasConversationId(conversationData)) {
                presenter.setDraft(conversationData.conversationId)
                lastTypingTime = System.currentTimeMillis()
            }
        }

    }

    /**
     * Clears the flag set while paused, sets the subclass title, and switches the window to
     * adjust-resize so the input stays above the keyboard.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        isResumed = true

        if (hasConversationId(conversationData)) {
            presenter.removeDraft(conversationData.conversationId)
        }

        setTitle(conversationData.title)
        activity?.setInputAdjustResize()
    }

    abstract fun setTitle(title: String)

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        isResumed = false

        if (hasConversationId(conversationData)) {
            // The counterpart of removeDraft in onResume. onMessageSent makes the same choice
            // based on isResumed.
            presenter.sendMessage(conversationData.conversationId)
        }

        // Stops any running refresh animation so the spinner does not stay on screen when the
        // fragment comes back.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
        chatAdapter.stopAudio()
        activity?.hideKeyboard()
        activity?.setInputHiddenAdjustPan()
    }

    override fun onStop() {
        super.onStop()
        context?.unregisterReceiver(eventReceiver)
    }

    override fun onDestroyView() {
        // Audio is stopped before the view hierarchy is torn down.
        chatAdapter.stopAudio()
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the activity-level menu group while the chat screen is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The picker keeps its own state across recreation. onViewStateRestored hands that state
        // back only when a bundle exists.
        bottomPicker.onSaveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bottomPicker.onRestoreState(it) }
    }

    private fun setupRecycler() {
        // The reverse layout puts adapter position 0 at the bottom edge, which is why
        // scrollToLatest targets position 0 and why hasNextPage treats the last position as the
        // top.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
        chatAdapter = ChatAdapter(menuController, this)

        recycler.apply {
            setHasFixedSize(true)
            setEmptyView(placeholder)
            setLayoutManager(linearLayoutManager)
            // The fragment is handed to the scroll listener; hasNextPage and loadNextPage below
            // are its pagination hooks.
            addOnScrollListener(LastItemLoadMoreScrollListener(linearLayoutManager, this@BaseChatRoomFragment))
            adapter = chatAdapter
            addItemDecoration(AttachmentDividerDecoration(context))
        }
    }

    abstract fun setupToolbar()

    private fun setupSwipeRefresh() {
        refreshLayout.apply {
            setColorSchemeColors(menuController.brandColor)
            setOnRefreshListener(this@BaseChatRoomFragment)
        }
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        // Resetting this also unblocks pagination if an earlier page request never answered.
        isLoadingMore = false
        requestMessagesList(null, false)
    }

    /**
     * messageId is null for the first page and holds the cursor id for older pages. Without a
     * conversationId nothing is requested and the empty placeholder is shown.
     */
    private fun requestMessagesList(messageId: Int?, isPagination: Boolean) {
        Timber.d("requestMessagesList")

        refreshLayout.isRefreshing = false
        if (hasConversationId(conversationData)) {
            presenter.sendMessageWithExtras(conversationData.conversationId, messageId, isPagination)
        } else {
            placeholder.showNoItems()
        }
    }

    private fun scrollToLatest(isPagination: Boolean) {
        // Only a fresh load jumps to the bottom. Older pages are added without moving the user's
        // scroll position.
        if (!isPagination) {
            recycler.smoothScrollToPosition(0)
        }
    }

    private fun setupPicker() {
        bottomPicker.setFragment(this)
        bottomPicker.setMenuController(menuController)
        bottomPicker.setOnPickerItemsClickListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bottomPicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker handles the result first, then always slides out, whatever the result code.
        bottomPicker.onActivityResult(this, requestCode, resultCode, data)
        bottomPicker.slideOut()
    }

    override fun onTextMessageSent(message: String) {
        Timber.d("sendMessageClicked")

        // An empty string only shows a hint. While an edit is active, the text replaces that
        // message's body instead of creating a new message.
        when {
            message.isEmpty() -> ToastUtil.showToast(context!!, R.string.PLEASE_TYPE_A_MESSAGE, ToastType.INFO)
            editingMessage != null -> editMessage(message)
            else -> {
                messageToSend = buildMessageToSend(message)
                sendMessage(messageToSend)
            }
        }
    }

    private fun buildMessageToSend(message: String): ChatCreateMessage {
        // The order decides the target. For example, data with both a conversationId and a
        // pendingUserId builds a conversation message, and data with none of the three throws.
        return when {
            hasConversationId(conversationData) -> fromConversationText(conversationData.conversationId, message)
            hasPendingUserId(conversationData) -> fromMemberIds(listOf(conversationData.pendingUserId), message)
            isPendingUserAdmin(conversationData) -> fromText(message)
            else -> throw IllegalStateException("Incorrect ChatConversationData!")
        }
    }

    /* edit message */

    private fun editMessage(message: String) {
        // Mutates the selected message in place, then resends it through the presenter's retry
        // path.
        Timber.d("editMessage <$message>")
        editingMessage?.apply {
            body = message
            sendEditMessage(this)
        }
    }

    /* sending message logic */

    override fun onFileSelected(uri: Uri, type: AttachmentType) {
        Timber.d("onUriReceived")
        // Builds an empty-bodied message and registers its randomId as pending. It then disables
        // send until onUploadSuccess or onUploadError returns, and does nothing when there is no
        // account.
        val attach = AttachedFile(uri, type)
        messageToSend = buildMessageToSend("")
        account?.let {
            val message = createChatMessage(messageToSend, attach, MessageType.SIMPLE, null, it.id)
            chatAdapter.addPendingMessageId(message.randomId)
            bottomPicker.setSendButtonEnable(false)
            presenter.sendAttachment(attach)
        }
    }

    override fun onLocationSelected(location: Location) {
        Timber.d("onLocationReceived")
        // Unlike a file, a location needs no upload, so the message is added to the adapter at
        // once and sent straight away without locking the input.
        messageToSend = buildMessageToSend("")
        messageToSend.location = location
        messageToSend.attachments = ArrayList()
        val message = createChatMessage(messageToSend, null, MessageType.LOCATION, location, account!!.id)
        chatAdapter.addMessage(message)
        presenter.sendCreateMessage(messageToSend)
    }

    override fun onAttachmentsVisibilityChanged(visible: Boolean) {
        if (visible) bottomPicker.slideOut() else bottomPicker.slideIn()
    }

    /**
     * Always returns false.
     */
    override fun dispose(): Boolean = false

    override fun onUploadSuccess(response: UploadedFile, model: AttachedFile) {
        Timber.d("onUploadSuccess $response")
        // Stores the upload result on the file, builds the attachment from it, and sends
        // messageToSend.
        model.media = response
        sendAttachment(model)
        editingMessage = null
    }

    override fun onUploadError(code: Int?, error: String?) {
        Timber.d("onUploadError $error")
        ToastUtil.showErrorToast(context!!, code, error)
        // Undoes the file-pick state: the send button is re-enabled and the pending id is dropped.
        bottomPicker.setSendButtonEnable(true)  // unblock send button
        chatAdapter.removePendingMessageId(messageToSend.randomId)
        editingMessage = null
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    private fun sendAttachment(file: AttachedFile) {
        val attachments = ArrayList<ServerAttachment>()
        val media = file.media
        val attachment = ServerAttachment()
        // When no media is present, the attachment keeps only its type and has no url or file
        // name.
        if (media != null) {
            attachment.url = media.url
            attachment.fileName = media.fileName
        }
        attachment.type = file.type
        attachments.add(attachment)
        messageToSend.attachments = attachments
        // The pending marker is cleared before the real send, so the adapter stops tracking the
        // message by randomId.
        chatAdapter.removePendingMessageId(messageToSend.randomId)
        sendMessage(messageToSend)
    }

    private fun sendMessage(message: ChatCreateMessage) {
        Timber.d("sendMessage")
        // The input stays locked until a success or error callback calls clearMessage.
        onMessageSending()
        presenter.sendCreateMessage(message)
    }

    private fun sendEditMessage(message: ChatMessage) {
        Timber.d("sendEditMessage")
        onMessageSending()
        // Edits go through the presenter's retryMessage rather than sendCreateMessage.
        presenter.retryMessage(message)
    }

    private fun onMessageSending() {
        Timber.d("onMessageSending")
        setInputEnabled(false)
        activity?.hideKeyboard()
        bottomPicker.setSendButtonEnable(false)
    }

    private fun setInputEnabled(enabled: Boolean) {
        // Black text means editable; the disabled colour signals that input is locked during a
        // send.
        val color = resources.getColor(if (enabled) android.R.color.black else R.color.edit_text_color_disabled)
        messageEdit.apply {
            setTextColor(color)
            isClickable = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }
    }

    override fun onMessageSent(message: ChatMessage) {
        clearMessage()
        activity?.hideKeyboard()

        // The first message in a new chat supplies the conversationId. Draft handling then follows
        // the same resumed or paused choice as onResume and onPause.
        if (!hasConversationId(conversationData)) {
            val conversationId = message.conversationId
            conversationData.conversationId = conversationId
            if (isResumed) {
                presenter.removeDraft(conversationId)
            } else {
                presenter.sendMessage(conversationId)
            }
        }
        // The presenter's deleteMessage is called before the returned message is added, and the
        // add is skipped if the message already exists.
        presenter.deleteMessage(message)
        chatAdapter.addMessageIfNotExist(message, conversationData.conversationId, context)
    }

    override fun onDeleteError(code: Int?, error: String?) {
        ToastUtil.showErrorToast(context!!, code, error)
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onMessageSentError() {
        Timber.d("onMessageSentError")
        clearMessage()
        // Rebuilds the last outgoing message as a retryable entry, typed LOCATION when a location
        // was set and SIMPLE otherwise. The input is reset first so the user can keep typing.
        val chatMessage = createMessageToRetry(messageToSend, account!!.id, if (messageToSend.location == null) MessageType.SIMPLE else MessageType.LOCATION)
        chatAdapter.addMessageIfNotExist(chatMessage, conversationData.conversationId, context)
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onError(code: Int?, message: String?) {
        hideLoading()
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onLoadError(code: Int?, message: String?) {
        hideLoading()
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    /**
     * Undoes onMessageSending and leaves edit mode, so the next send creates a new message.
     */
    private fun clearMessage() {
        Timber.d("clearMessage")
        setInputEnabled(true)
        bottomPicker.setSendButtonEnable(true)
        messageEdit.apply {
            text.clear()
            requestFocus()
        }
        editingMessage = null
    }

    /* message actions */

    override fun onMessageRetry(message: ChatMessage) {
        Timber.d("onRetryClicked $message")
        // Builds a fresh create request from the failed message and sends it like a new one.
        sendMessage(fromMessage(message))
    }

    override fun onMessageClick(message: ChatMessage, position: Int) {
        presenter.updateMessage(message, position)
    }

    override fun onMessageRemove(position: Int) {
        chatAdapter.removeItem(position)
    }

    override fun onMessageSelected(position: Int) {
        chatAdapter.setSelectedPosition(position)
    }

    override fun onMessageLongClick(message: ChatMessage, position: Int) {
        // Enters edit mode by filling the input with the old body. The next non-empty send goes to
        // editMessage.
        editingMessage = message
        editPosition = position
        messageEdit.setText(message.body)
    }

    override fun onMessageUpdateSuccess(message: ChatMessage) {
        clearMessage()
        activity?.hideKeyboard()
        presenter.deleteMessage(message)
        // Passing -1 clears the selection before the edited message replaces the one at
        // editPosition.
        chatAdapter.setSelectedPosition(-1)
        chatAdapter.updateMessage(message, editPosition)
    }

    /* ChatRoomView implementation */

    override fun showMessageList(messages: List<ChatMessage>) {
        // Reverses the passed list in place, so the caller's list order changes too.
        Collections.reverse(messages)
        chatAdapter.prependMessages(messages)
    }

    override fun setPagedMessages(response: PaginationResponse<ChatMessage>, isPagination: Boolean) {
        Timber.d("onMessagesReceived")
        hideLoading()
        lastResponse = response
        isLoadingMore = false
        val messages = response.data
        // An empty page only shows the placeholder, so the initial message waits for a non-empty
        // page. Otherwise the grouped items are removed before being set again, which keeps
        // repeated pages from duplicating rows.
        if (messages.isNullOrEmpty()) placeholder.showNoItems() else {
            val groupedMessages = groupMessagesByDate(messages)
            chatAdapter.removeItems(groupedMessages)
            chatAdapter.setItems(groupedMessages, isPagination)
            chatAdapter.updateAllAttachments()
            scrollToLatest(isPagination)
            trySendInitialMessage()
            // After the list is updated, the presenter receives the full item list and
            // conversationData for seen handling, and the conversation id for the subtitle.
            presenter.showMessages(chatAdapter.listItems, conversationData)
            presenter.setSubtitle(conversationData.conversationId)
        }
    }

    override fun onConversationWithAdminReceived(conversations: ChatConversationModel?) {
        Timber.d("onConversationWithAdminReceived, conversations $conversations")
        hideLoading()
        // No admin conversation shows the empty state. A found one adopts its id and loads page
        // one.
        when (conversations) {
            null -> {
                refreshLayout.isRefreshing = false
                placeholder.showNoItems()
            }
            else -> {
                conversationData.conversationId = conversations.id
                requestMessagesList(null, false)
            }
        }
    }

    /**
     * Returns true only when no page load is running, the server did not flag the last response as
     * the final page, and the last visible position is the last adapter position. With the reversed
     * layout that is the top edge of the list.
     */
    override fun hasNextPage(): Boolean {
        // Also caches the page data and its last index for loadNextPage. For example, a page of 20
        // messages sets lastMessageIndex to 19.
        lastResponse?.let {
            val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
            messageList = it.data
            lastMessageIndex = messageList.size - 1
            return !isLoadingMore && !it.isLast && lastPosition == chatAdapter.itemCount - 1
        }
        return false
    }

    /**
     * Depends on messageList and lastMessageIndex, which hasNextPage fills, so it must only follow
     * a hasNextPage call that returned true.
     */
    override fun loadNextPage() {
        isLoadingMore = true
        // The cursor is the id of the last item in the most recent page; isLoadingMore stays true
        // until a page arrives or onRefresh resets it.
        requestMessagesList(messageList[lastMessageIndex].id, true)
    }

    /* custom events */

    private val intentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENT_OPEN_MAP")
        addAction("com.ralvevex.app14412.EVENT_DRAWER_OPENED")
        addAction("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED")
        addAction("com.ralvevex.app14412.EVENT_CHAT_IS_TYPING")
        addAction("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_SEEN")
        addAction("com.ralvevex.app14412.EVENT_CHAT_RETRY_MESSAGE")
    }

    private val eventReceiver = object : BroadcastReceiver() {

        // Each branch ignores intents that lack their expected extra.
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "com.ralvevex.app14412.EVENT_OPEN_MAP" -> {
                    intent.getParcelableExtra<Coordinates>(ArgumentKey.COORDINATES_KEY.name)?.let {
                        // Opens the shared coordinates on a map at zoom level 17.
                        IntentHelper.showOnMap(this@BaseChatRoomFragment, 17f, it.latitude, it.longitude)
                    }
                }
                "com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED" -> {
                    intent.getParcelableExtra<ChatMessage>(ArgumentKey.MESSAGE_KEY.name)?.let {
                        // The current conversationId goes to the adapter along with each received
                        // message.
                        chatAdapter.addMessageIfNotExist(it, conversationData.conversationId, context)
                    }
                }
                "com.ralvevex.app14412.EVENT_CHAT_IS_TYPING" -> {
                    intent.getParcelableExtra<ChatIsTypingModel>(ArgumentKey.IS_TYPING_KEY.name)?.let {
                        showIsTyping(it)
                    }
                }
                "com.ralvevex.app14412.EVENT_CHAT_MESSAGE_SEEN" -> {
                    intent.getParcelableExtra<ChatSeenModel>(ArgumentKey.SEEN_KEY.name)?.let {
                        chatAdapter.markSeen(it, conversationData.conversationId)
                    }
                }
                "com.ralvevex.app14412.EVENT_DRAWER_OPENED" -> {
                    chatAdapter.stopAudio()
                }
                "com.ralvevex.app14412.EVENT_CHAT_RETRY_MESSAGE" -> {
                    intent.getParcelableExtra<ChatMessage>(ArgumentKey.MESSAGE_KEY.name)?.let {
                        // A retry event calls the presenter's markMessageRead with the message
                        // from the intent.
                        presenter.markMessageRead(it)
                    }
                }
            }
        }
    }

    override fun onListChanged() {
        // Any list change hides the typing indicator and sends the updated list to the presenter's
        // showMessages.
        isTypingView.visibility = View.GONE
        presenter.showMessages(chatAdapter.listItems, conversationData)
    }

    override fun onFileSendError() {
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onActionFailed() {
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    /**
     * Exposes the presenter as the ResourceScope, so it is only valid after onViewCreated.
     */
    override fun getPresenter(): ResourceScope = presenter

    private fun showIsTyping(response: ChatIsTypingModel) {
        Timber.d("showIsTyping $response")
        // Notices for other conversations are ignored. Each matching notice shows the view and
        // reschedules the hide.
        if (response.conversationId == conversationData.conversationId) {
            isTypingView.visible()
            debouncer.schedule { isTypingView.gone() }
        }
    }

    /**
     * Holds the argument builder and tag shared by all subclasses.
     */
    companion object ChatRoomArguments {

        private val TAG = BaseChatRoomFragment::class.java.simpleName

        // hides the typing indicator 4 seconds after the last typing notice
        private val debouncer = Debouncer(4000)

        /**
         * The key must match the one read in onCreate, or the fragment leaves its setup after the
         * early return.
         */
        protected fun createArguments(conversationData: ConversationData): Bundle {
            return Bundle().apply {
                putParcelable("CHAT_CONVERSATION_DATA", conversationData)
            }
        }

        fun getTag() = TAG
    }

}

/**
 * Forwards to FragmentExtensionsKt.view with this fragment and the id. T is inferred from the
 * property type it is delegated to.
 */
private fun <T : View> androidx.fragment.app.Fragment.view(id: Int) = FragmentExtensionsKt.view<T>(this, id)
