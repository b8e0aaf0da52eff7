/*
 * Shows the user's chat conversations in a swipe-to-refresh list and keeps that list current from
 * broadcast chat messages while the screen is resumed. A ChatHistoryPresenterImpl built in
 * onViewCreated reports back through onConversationsReceived and onConversationsError, which
 * replace the adapter's items or show the placeholder and an error toast. While resumed, the
 * fragment holds a registered broadcast receiver and has called removeFilter for every listed
 * conversation. onPause reverses this with addFilter and unregisters the receiver. Incoming
 * messages reorder the adapter's list in place, moving the matching conversation to index 0 or
 * inserting a new one there.
 */
package com.ralvevex.barbershop.fragment.chat.history

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.activity.menu.MenuView
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.chat.adapter.ConversationAdapter
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModelKt.createFromMessage
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.model.app.NavigationItem
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt.nullIfEmptyString
import com.ralvevex.barbershop.util.toast.ToastUtil.showErrorToast
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder
import com.ralvevex.barbershop.view.chatplaceholder.BaseChatPlaceholderView
import timber.log.Timber as Logger

/**
 * Subclasses supply the layout to inflate and how the title is displayed; the fragment itself is
 * passed as the swipe-refresh listener.
 */
abstract class BaseChatHistoryFragment : BaseFragment(), ChatHistoryView {

    companion object {
        val tag: String = BaseChatHistoryFragment::class.java.simpleName
    }

    /**
     * Fallback title, used in onResume when nullIfEmptyString turns the configured CHAT label into
     * null.
     */
    val title: String by lazy {
        getString(R.string.CHAT)
    }

    private val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    private val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)

    /**
     * True only between onResume and onPause; it decides whether a newly seen conversation must
     * have its filter removed at once.
     */
    private var resumed: Boolean = false

    protected val placeholder: BaseChatPlaceholderView by view(R.id.empty_placeholder)
    private val startChatBtn: Button by view(R.id.start_chat)

    private lateinit var presenter: ChatHistoryPresenter
    private lateinit var navigationController: MenuView

    private lateinit var adapter: ConversationAdapter
    /**
     * Set by the first scroll event and never cleared, so incoming messages scroll the list to the
     * top only after the user has scrolled at least once.
     */
    private var shouldScrollToTop = false
    protected lateinit var menuController: MenuController

    /**
     * Matches only the chat-message action the receiver handles below, so the when in onReceive
     * has a single branch to serve.
     */
    private val chatMessageFilter: IntentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED")
    }

    // Moves the conversation of an incoming message to the top, or inserts a new conversation for it.
    private val chatMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when(it.action) {
                    "com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED" -> {
                        val message = it.getParcelableExtra<ChatMessage>(ArgumentKey.MESSAGE_KEY.name)
                        val conversations = adapter.items

                        // The conversation is matched by id against the adapter's live list, so
                        // the changes below alter the adapter's data directly.
                        val conversationAndIndex = conversations.withIndex().firstOrNull { it.value.id == message.conversationId }
                        if (conversationAndIndex != null) {
                            val conversation = conversationAndIndex.value
                            val index = conversationAndIndex.index

                            conversation.lastMessage = message
                            adapter.notifyItemChanged(index, message)

                            // The item is updated at its old index first, then moved. For example,
                            // a match at index 3 gives notifyItemChanged(3), then the list becomes
                            // [c3, c0, c1, c2, …] and notifyItemMoved(3, 0) follows.
                            conversations.removeAt(index)
                            conversations.add(0, conversation)
                            adapter.notifyItemMoved(index, 0)
                        } else {
                            // Read before the insert, because after the add the list can never be
                            // empty.
                            val isListNotEmpty = conversations.isNotEmpty()
                            val conversation = createFromMessage(message)

                            conversations.add(0, conversation)

                            // While resumed, every listed conversation is meant to be unfiltered,
                            // so the new one joins that state. When paused, it is left alone.
                            if (resumed) {
                                presenter.removeFilter(conversation.id)
                            }
                            if (isListNotEmpty) {
                                adapter.notifyItemInserted(0)
                            } else {
                                adapter.notifyDataSetChanged()
                            }
                        }

                        performScrollToTop()
                    }
                }
            }
        }
    }

    /**
     * Inflated by onCreateView; it must contain swipe_refresh, recycler, empty_placeholder and
     * start_chat for the view delegates to resolve.
     */
    abstract val layoutResId: Int

    abstract fun showTitle(title: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
        Logger.d("onPause")
        resumed = false

        // Turns the filter back on for every listed conversation while the screen is not in front.
        // This mirrors unsubscribeFromAllChats in onResume.
        subscribeToAllChats()

        with(refreshLayout) {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }

        // Pairs with the registration in onResume, so the receiver is registered only while
        // resumed.
        context?.unregisterReceiver(chatMessageReceiver)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")

        resumed = true

        unsubscribeFromAllChats()

        // The label from apiClient for the CHAT navigation item takes priority. The string
        // resource is shown only when nullIfEmptyString yields null.
        showTitle(nullIfEmptyString(menuController.apiClient.getLabel(NavigationItem.NavigationType.CHAT)) ?: title)

        context?.let {
            it.registerNotExportedReceiver(chatMessageReceiver, chatMessageFilter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.d("onCreateView")
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MenuController, otherwise this cast throws. Both
        // controllers are captured here, before any view callback uses them.
        menuController = activity as MenuController
        navigationController = menuController.menuView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_chat_history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")

        // A fresh presenter is built each time the view is created. onResume and the receiver
        // depend on it already existing.
        presenter = ChatHistoryPresenterImpl(this, menuController)

        startChatBtn.setOnClickListener {
            openChatWithAdmin()
        }

        setupRecycler()

        // Signed-out users get the navigation's empty state instead of a history request.
        if (menuController.accountStorage.isLoggedIn()) {
            requestChatHistory()
        } else {
            navigationController.showEmptyState()
        }
    }

    override fun getPresenter(): ResourceScope = presenter

    override fun dispose(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_chat_with_admin -> {
                openChatWithAdmin()
                true
            }
            R.id.menu_item_search_user -> {
                navigationController.showSearch()
                true
            }
            else -> false
        }
    }

    /**
     * The scroll listener only arms shouldScrollToTop. The recycler shows placeholder whenever the
     * adapter has no items.
     */
    private fun setupRecycler() {
        Logger.d("initRecycler")

        adapter = ConversationAdapter(menuController)

        recycler.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    shouldScrollToTop = true
                }
            })
            setHasFixedSize(true)
            setEmptyView(placeholder)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@BaseChatHistoryFragment.adapter
        }

        refreshLayout.apply {
            setColorSchemeColors(menuController.brandColor)
            setOnRefreshListener(this@BaseChatHistoryFragment)
        }
    }

    /**
     * Hides the refresh spinner and calls presenter.closeCloseables. Both the initial load and
     * swipe-to-refresh go through here.
     */
    private fun requestChatHistory() {
        Logger.d("requestChatHistory")
        refreshLayout.isRefreshing = false
        presenter.closeCloseables()
    }

    override fun onRefresh() {
        Logger.d("onRefresh")
        requestChatHistory()
    }

    override fun onConversationsReceived(conversations: List<ChatConversationModel>) {
        Logger.d("onConversationsReceived")

        // The result replaces the list. An empty one leaves the recycler's empty placeholder
        // showing, with its no-messages content.
        adapter.setItems(conversations)
        if (conversations.isEmpty()) {
            placeholder.showContent()
        } else {
            // A successful reload while resumed removes filters for the newly received
            // conversations too, keeping them in the resumed state.
            if (resumed) {
                unsubscribeFromAllChats()
            }
        }
    }

    /**
     * On failure the spinner is stopped and the placeholder content shown. A toast is raised, then
     * EVENT_SHOW_BLOCK_SCREEN is broadcast.
     */
    override fun onConversationsError(code: Int?, message: String?) {
        Logger.e("onConversationsError")
        refreshLayout.isRefreshing = false
        placeholder.showContent()

        showErrorToast(context!!, code, message)
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    private fun performScrollToTop() {
        if (shouldScrollToTop) {
            recycler.smoothScrollToPosition(0)
        }
    }

    /**
     * Uses the first CLIENT_TO_ADMIN conversation in the current list. If there is none, the
     * navigation is asked to show its refresh state instead.
     */
    private fun openChatWithAdmin() {
        val adminConversation = adapter.items.firstOrNull { it.type == ChatConversationModel.ConversationType.CLIENT_TO_ADMIN }
        if (adminConversation != null) {
            navigationController.showConversation(adminConversation)
        } else {
            navigationController.showRefresh()
        }
    }

    /**
     * Calls addFilter once per conversation currently in the adapter. Conversations not yet loaded
     * get no filter.
     */
    private fun subscribeToAllChats() {
        Logger.d("subscribeToAllChatNotifications")
        adapter.items.forEach {
            presenter.addFilter(it.id)
        }
    }

    /**
     * Calls removeFilter once per conversation currently in the adapter. It is the inverse of
     * subscribeToAllChats.
     */
    private fun unsubscribeFromAllChats() {
        Logger.d("unsubscribeFromAllChatNotifications")
        adapter.items.forEach {
            presenter.removeFilter(it.id)
        }
    }
}

/**
 * Lazy view lookup by id, forwarded to FragmentExtensionsKt.view with the fragment as receiver.
 */
private fun <T : View> androidx.fragment.app.Fragment.view(id: Int) = FragmentExtensionsKt.view<T>(this, id)
