/*
 * Shows search results in a RecyclerView: chat conversations, new-user conversations and at most
 * one delimiter row, all kept in one items list where null stands for the delimiter.
 * getItemViewType reads each model's viewType and uses 2 for null. onCreateViewHolder inflates the
 * matching factory layout, and onBindViewHolder binds the models but leaves the delimiter unbound.
 * The set methods clear and replace the list, the append methods add to its end for paging, and
 * the click listener is handed to both result holders.
 */
package com.ralvevex.barbershop.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.chat.model2.BaseConversationModel
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel
import com.ralvevex.barbershop.chat.ChatConversationViewHolder
import com.ralvevex.barbershop.chat.ChatUserViewHolder
import com.ralvevex.barbershop.chat.EmptyChatViewHolder
import timber.log.Timber

class ChatSearchAdapter(private val menuController: MenuController,
    private val onSendMessageClickListener: OnSearchItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // a null entry stands for the delimiter row
    private val items = ArrayList<BaseConversationModel?>()

    /**
     * Adds at most one delimiter, at the end of the current list, without notifying, so it shows
     * on the next refresh, such as an append call. Items appended afterwards come after it.
     */
    fun addDelimiter() {
        Timber.d("addDelimeter")
        if (!items.contains(null)) {
            items.add(null)
        }
    }

    /**
     * Clearing also removes the delimiter, so it must be added again if needed.
     */
    fun setChatConversations(chatConversations: List<ChatConversationModel>) {
        Timber.d("ChatSearchAdapter add all")
        items.clear()
        items.addAll(chatConversations)
        notifyDataSetChanged()
    }

    fun appendChatConversations(chatConversations: List<ChatConversationModel>) {
        Timber.d("addConversationPaginationList")
        items.addAll(chatConversations)
        notifyDataSetChanged()
    }

    /**
     * Replaces both conversations and any delimiter with the user results.
     */
    fun setUserConversations(userConversations: List<NewUserConversationModel>) {
        Timber.d("addUserConversationList")
        items.clear()
        items.addAll(userConversations)
        notifyDataSetChanged()
    }

    fun appendUserConversations(userConversationModels: List<NewUserConversationModel>) {
        Timber.d("addUserPaginationList")
        items.addAll(userConversationModels)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A model's viewType must be 0 for ChatConversationModel and 1 for NewUserConversationModel,
     * because onBindViewHolder casts by this code.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item?.viewType ?: 2
    }

    /**
     * Code 2 rows hold null and have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        val item = items[position]
        when (viewType) {
            0 -> {
                (holder as ChatConversationViewHolder).bind(item as ChatConversationModel)
            }
            1 -> {
                (holder as ChatUserViewHolder).bind(item as NewUserConversationModel)
            }
        }
    }

    /**
     * Codes outside 0 to 2 throw IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> { // chat conversation
                val root = inflater.inflate(menuController.mainScreenFactory.searchConversationLayoutRes, parent, false)
                ChatConversationViewHolder(root, menuController, onSendMessageClickListener)
            }
            1 -> { // new user conversation
                val root = inflater.inflate(menuController.mainScreenFactory.searchUserLayoutRes, parent, false)
                ChatUserViewHolder(root, menuController, onSendMessageClickListener)
            }
            2 -> { // delimiter
                val root = inflater.inflate(menuController.mainScreenFactory.searchDelimiterLayoutRes, parent, false)
                EmptyChatViewHolder(root)
            }
            else -> throw IllegalArgumentException("View type not found")
        }
    }

    /**
     * Passed into both result holders as onSendMessageClickListener.
     */
    interface OnSearchItemClickListener {

        fun onChatConversationClick(conversationModel: ChatConversationModel)

        fun onUserConversationClick(userConversationModel: NewUserConversationModel)
    }
}
