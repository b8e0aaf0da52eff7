/*
 * Drives a RecyclerView for one chat conversation, holding date headers and chat messages in
 * listItems with the newest entry at index 0. getItemViewType turns each entry into a code from 0
 * to 14 based on the message type, the attachment type and whether the message is own.
 * onCreateViewHolder builds the matching holder through menuController.mainScreenFactory, and
 * onBindViewHolder binds it with a background type and, for some codes, a pending or selected
 * flag. New messages arrive through addMessageIfNotExist, which matches on randomId and adds date
 * headers when the day changes, while all audio holders report to one field so only the latest
 * player keeps playing.
 */
package com.ralvevex.barbershop.chat.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.chat.model.ChatSeenModel
import com.ralvevex.barbershop.chat.model.DateItem
import com.ralvevex.barbershop.chat.model.ListItem
import com.ralvevex.barbershop.chat.model.MessageStatus
import com.ralvevex.barbershop.chat.model.MessageType
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt.firstAttachment
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt.hasOnlyOneAttachment
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.chat.holder.ChatMessageHolder
import com.ralvevex.barbershop.chat.holder.DateHeaderHolder
import com.ralvevex.barbershop.chat.holder.audio2.AudioMessageHolder as BaseAudioMessageViewHolder
import com.ralvevex.barbershop.chat.holder.file.FileMessageHolder
import com.ralvevex.barbershop.chat.holder.image.ImageMessageViewHolder
import com.ralvevex.barbershop.chat.dialogs.location.incoming.LocationIncomingViewHolder
import com.ralvevex.barbershop.chat.holder.video.VideoMessageViewHolder
import com.ralvevex.barbershop.chat.holder.audio.AudioMessageHolder
import com.ralvevex.barbershop.chat.holder.bubble.BaseMessageHolder
import com.ralvevex.barbershop.chat.message.holder.image.BaseImageMessageViewHolder
import com.ralvevex.barbershop.chat.dialogs.location.outgoing.LocationOutgoingViewHolder
import com.ralvevex.barbershop.chat.holder.text.TextMessageHolder
import com.ralvevex.barbershop.chat.message.holder.loading.BaseLoadingMessageViewHolder
import com.ralvevex.barbershop.util.addMessageWithDateHeader
import com.ralvevex.barbershop.util.findFirstChatMessage
import com.ralvevex.barbershop.util.getBackgroundType
import com.ralvevex.barbershop.util.isNewDay
import com.ralvevex.barbershop.view.audioplayer.AudioView
import timber.log.Timber

class ChatAdapter(private val menuController: MenuController,
    private val onMessageItemClicked: OnMessageItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries with viewType 0 are date items and entries with viewType 1 are chat messages; the
     * casts throughout the adapter rely on this, so an entry's viewType must match its class.
     * Front insertions keep the newest entry at index 0.
     */
    val listItems = ArrayList<ListItem>()

    /**
     * Holds randomId values rather than id values, because isPendingMessage is queried with
     * message.randomId; the flag only reaches holders for codes 2, 4, 13, 6 and 8.
     */
    private val pendingMessageIds = HashSet<String>()

    /**
     * The AudioView that last reported onPlay; it is not reset after stopping, so repeated
     * stopAudio calls reach the same view.
     */
    private var currentAudioView: AudioView? = null

    /**
     * -1 means no row is selected; only holders for code 0 receive the selection flag.
     */
    private var selectedPosition = -1

    /**
     * Runs splitAttachmentsByType over every chat message, so a message with an attachment type
     * other than image, video, YouTube, file or audio makes this throw IllegalArgumentException.
     */
    fun updateAllAttachments() {
        // view type 1 marks chat messages
        listItems.filter { it.viewType == 1 }
                .forEach { message -> splitAttachmentsByType(message as ChatMessage) }
    }

    /**
     * getBackgroundType receives the whole list and a position, so a full refresh recomputes every
     * row's background after the indices shift.
     */
    fun removeItem(position: Int) {
        listItems.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Events for any other conversation are ignored, including when conversationId is null but the
     * event's is not. Every chat message whose id equals the event's messageId gets status SEEN,
     * and no notify call is made here.
     */
    fun markSeen(seenModel: ChatSeenModel, conversationId: String?) {
        Timber.d("markSeenMessages")
        if (seenModel.conversationId != conversationId) {
            return
        }
        val seenMessageId = seenModel.messageId
        listItems.filter { it.viewType == 1 }
            .filter { (it as ChatMessage).id == seenMessageId }
            .forEach { (it as ChatMessage).status = MessageStatus.SEEN }
    }

    /**
     * Goes straight to the front, without the date-header check that insertMessage performs.
     */
    fun addMessage(message: ChatMessage) {
        listItems.add(0, message)
        notifyDataSetChanged()
    }

    /**
     * Replaces the entry and rebinds only that row; the position must lie within 0 until
     * listItems.size, or ArrayList.set throws.
     */
    fun updateMessage(message: ChatMessage, position: Int) {
        listItems[position] = message
        notifyItemChanged(position)
    }

    /**
     * Looks for a chat message with the same randomId, with three outcomes. A NOT_SENT match is
     * removed and the new message goes through insertMessage with its date-header check. Any other
     * match is swapped to index 0 by replaceMessage. With no match, the message is inserted only
     * if it belongs to conversationId and is dropped otherwise.
     */
    fun addMessageIfNotExist(message: ChatMessage, conversationId: String?, context: Context?) {
        Timber.d("addMessageIfNotExist, message $message")
        val nullableMessage = listItems.firstOrNull { it.viewType == 1 && (it as ChatMessage).randomId == message.randomId }
            as ChatMessage?
        if (nullableMessage != null && nullableMessage.status == MessageStatus.NOT_SENT) {
            listItems.remove(nullableMessage)
            insertMessage(message)
            return
        }

        if (nullableMessage != null) {
            replaceMessage(nullableMessage, message)
        } else if (message.conversationId == conversationId) {
            insertMessage(message)

            // A new message that already has status NOT_SENT is broadcast as a retry event,
            // carrying the message under ArgumentKey.MESSAGE_KEY.name. Without a context the
            // broadcast is skipped, but the row is still shown.
            if (message.status == MessageStatus.NOT_SENT && context != null) {
                val intent = Intent("com.ralvevex.app14412.EVENT_CHAT_RETRY_MESSAGE")
                intent.putExtra(ArgumentKey.MESSAGE_KEY.name, message)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Does not notify, so the pending flag shows on the next bind, for example after
     * removePendingMessageId or any full refresh.
     */
    fun addPendingMessageId(messageId: String) {
        pendingMessageIds.add(messageId)
    }

    /**
     * Inserts the batch at the front in its given order, so chatMessages[0] becomes position 0; no
     * date headers are added.
     */
    fun prependMessages(chatMessages: List<ChatMessage>) {
        listItems.addAll(0, chatMessages)
        notifyDataSetChanged()
    }

    /**
     * With isPagination false the list is replaced. With true the items go after the existing
     * ones, which are the oldest end because index 0 holds the newest entry.
     */
    fun setItems(chatMessages: List<ListItem>, isPagination: Boolean) {
        if (isPagination.not()) {
            listItems.clear()
        }
        listItems.addAll(chatMessages)
        notifyDataSetChanged()
    }

    /**
     * Removes every entry that equals an entry in newItems, so all copies of an equal item go.
     */
    fun removeItems(newItems: List<ListItem>) {
        listItems.removeAll(listItems.filter { newItems.contains(it) })
        notifyDataSetChanged()
    }

    fun removePendingMessageId(messageId: String) {
        pendingMessageIds.remove(messageId)
        notifyDataSetChanged()
    }

    /**
     * Both the new row and the previously selected row are notified so the highlight moves; for
     * example, selecting 3 and then 5 rebinds rows 5 and 3. The notifications only schedule
     * rebinds, so when the rows bind, selectedPosition already holds the new value.
     */
    fun setSelectedPosition(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(selectedPosition)
        selectedPosition = position
    }

    /**
     * No date header is considered, and the new message lands at index 0 even if the old one was
     * elsewhere.
     */
    private fun replaceMessage(oldMessage: ChatMessage, newMessage: ChatMessage) {
        listItems.remove(oldMessage)
        listItems.add(0, newMessage)

        notifyDataSetChanged()
    }

    fun stopAudio() {
        if (currentAudioView != null) {
            currentAudioView!!.stop()
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Example: an own SIMPLE message with a single VIDEO attachment gives 4 and an incoming one
     * gives 5, while an own non-SIMPLE message gives 11, which onCreateViewHolder maps to the
     * outgoing location holder.
     */
    override fun getItemViewType(position: Int): Int {
        val listItem = listItems[position]
        // view type 0 marks date items
        if (listItem.viewType == 0) {
            return 10
        }
        val message = listItem as ChatMessage
        return if (message.messageType == MessageType.SIMPLE) {
            if (hasOnlyOneAttachment(message)) {
                getAttachmentViewType(message)
            } else {
                // Messages that do not have exactly one attachment are typed from attachmentModel
                // instead.
                getFileViewType(message)
            }
        } else if (message.isOwn) {
            11
        } else {
            12
        }
    }

    /**
     * Date rows are handled first because they hold a DateItem rather than a ChatMessage. Every
     * other code casts its entry to ChatMessage, and codes 4/13 and 5/14 share holders, matching
     * the pairs in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder $holder")
        if (holder.itemViewType == 10) {
            val item = listItems[position] as DateItem
            (holder as DateHeaderHolder).bind(item)
            return
        }

        val message = listItems[position] as ChatMessage
        when (holder.itemViewType) {
            0 -> {
                (holder as TextMessageHolder).bind(message, getBackgroundType(listItems, position), selectedPosition == position)
            }
            1 -> {
                (holder as ChatMessageHolder).bind(message, getBackgroundType(listItems, position))
            }
            2 -> {
                (holder as BaseImageMessageViewHolder).bind(message, getBackgroundType(listItems, position), isPendingMessage(message.randomId))
            }
            3 -> {
                (holder as ImageMessageViewHolder).bind(message, getBackgroundType(listItems, position))
            }
            4, 13 -> {
                (holder as BaseLoadingMessageViewHolder).bind(message, getBackgroundType(listItems, position), isPendingMessage(message.randomId))
            }
            5, 14 -> {
                (holder as VideoMessageViewHolder).bind(message, getBackgroundType(listItems, position))
            }
            // Each audio bind gets a fresh listener, but all of them write to the same
            // currentAudioView.
            6 -> (holder as AudioMessageHolder)
                .bind(message, getBackgroundType(listItems, position), isPendingMessage(message.randomId), createAudioListener())
            7 -> {
                (holder as BaseAudioMessageViewHolder).bindMessage(message, getBackgroundType(listItems, position), createAudioListener())
            }
            8 -> {
                (holder as BaseMessageHolder).bind(message, getBackgroundType(listItems, position), isPendingMessage(message.randomId))
            }
            9 -> {
                (holder as FileMessageHolder).bindMessage(message, getBackgroundType(listItems, position))
            }
            11 -> {
                (holder as LocationOutgoingViewHolder).bind(message, getBackgroundType(listItems, position))
            }
            12 -> {
                (holder as LocationIncomingViewHolder).bind(message, getBackgroundType(listItems, position))
            }
        }
    }

    /**
     * These codes must stay in step with getItemViewType and with the casts in onBindViewHolder;
     * unknown codes throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder $viewType")
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> { //outgoing text
                menuController.mainScreenFactory.createTextMessageViewHolder(menuController, parent, onMessageItemClicked)
            }
            1 -> { //incoming text
                val messageView = inflater.inflate(menuController.mainScreenFactory.somebodyMessageLayoutRes, parent, false)
                ChatMessageHolder(messageView, menuController)
            }
            2 -> { //outgoing image delivered
                menuController.mainScreenFactory.createImageMessageViewHolder(menuController, parent, onMessageItemClicked)
            }
            3 -> { //incoming image delivered
                menuController.mainScreenFactory.createImageViewHolder(menuController, parent)
            }
            4, 13 -> menuController.mainScreenFactory.createLoadingMessageViewHolder(menuController, parent, onMessageItemClicked)
            5, 14 -> {
                menuController.mainScreenFactory.createVideoMessageViewHolder(menuController, parent)
            }
            6 -> { //outgoing audio
                menuController.mainScreenFactory.createAudioMessageViewHolder(menuController, parent, onMessageItemClicked)
            }
            7 -> { //incoming audio
                menuController.mainScreenFactory.createAudioIncomingViewHolder(menuController, parent)
            }
            8 -> { //outgoing file
                menuController.mainScreenFactory.createMessageViewHolder(menuController, parent, onMessageItemClicked)
            }
            9 -> { //incoming file
                menuController.mainScreenFactory.createFileMessageViewHolder(menuController, parent)
            }
            10 -> { //date header
                val dateHeaderView = inflater.inflate(menuController.mainScreenFactory.chatDateLayoutRes, parent, false)
                DateHeaderHolder(dateHeaderView)
            }
            11 -> { //outgoing location
                menuController.mainScreenFactory.createLocationOutgoingViewHolder(menuController, parent, onMessageItemClicked)
            }
            12 -> { //incoming location
                menuController.mainScreenFactory.createLocationIncomingViewHolder(menuController, parent)
            }
            else -> {
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    /**
     * splitAttachmentsByType runs first, so an unsupported attachment type throws before anything
     * is added. The result of findFirstChatMessage is then checked with isNewDay; when there is
     * none or the day differs, addMessageWithDateHeader places the message, and otherwise it goes
     * to index 0. onListChanged fires after the refresh.
     */
    private fun insertMessage(item: ChatMessage) {
        splitAttachmentsByType(item)

        val lastMessage = findFirstChatMessage(listItems)
        if (lastMessage == null || isNewDay(item, lastMessage)) {
            addMessageWithDateHeader(item, listItems)
        } else {
            listItems.add(0, item)
        }

        notifyDataSetChanged()
        onMessageItemClicked.onListChanged()
    }

    /**
     * Skips stopping when the view that just started is the current one, so pressing play again on
     * the same player does not stop it.
     */
    private fun stopOtherAudio(currentAudio: AudioView?) {
        if (currentAudioView != null && currentAudioView != currentAudio) {
            currentAudioView!!.stop()
        }
    }

    /**
     * Sorts attachments into image-like (image, video, YouTube), file and audio groups. Null or
     * empty attachments return at once, and any other type throws IllegalArgumentException.
     */
    private fun splitAttachmentsByType(message: ChatMessage) {
        val images = ArrayList<ServerAttachment>()
        val files = ArrayList<ServerAttachment>()
        val audios = ArrayList<ServerAttachment>()
        val attachments = message.attachments
        if (attachments.isNullOrEmpty()) {
            return
        }
        for (attachment in attachments) {
            when (attachment.type) {
                AttachmentType.IMAGE -> images.add(attachment)
                AttachmentType.VIDEO -> images.add(attachment)
                AttachmentType.YOUTUBE -> images.add(attachment)
                AttachmentType.FILE -> files.add(attachment)
                AttachmentType.AUDIO -> audios.add(attachment)
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * Uses only the first attachment. Own messages get codes 2, 4, 6, 8 and 13, and incoming ones
     * get 3, 5, 7, 9 and 14; a null attachment or another type throws.
     */
    private fun getAttachmentViewType(message: ChatMessage): Int {
        val file = firstAttachment(message)
        val isOwn = message.isOwn
        when (file?.type) {
            AttachmentType.IMAGE -> {
                return if (isOwn) 2 else 3
            }
            AttachmentType.VIDEO -> {
                return if (isOwn) 4 else 5
            }
            AttachmentType.AUDIO -> {
                return if (isOwn) 6 else 7
            }
            AttachmentType.FILE -> {
                return if (isOwn) {
                    8
                } else {
                    9
                }
            }
            AttachmentType.YOUTUBE -> {
                return if (isOwn) 13
                else 14
            }
            else -> {
                throw IllegalStateException("Unknown type of file $file")
            }
        }
    }

    /**
     * When attachmentModel is set, the own-side code is returned whatever isOwn says; for example,
     * an incoming IMAGE model gives 2. Without it the message is plain text: 0 for own and 1 for
     * incoming.
     */
    private fun getFileViewType(message: ChatMessage): Int {
        val file = message.attachmentModel
        return if (file != null) {
            when (file.type) {
                AttachmentType.IMAGE -> 2
                AttachmentType.VIDEO -> 4
                AttachmentType.AUDIO -> 6
                AttachmentType.FILE -> 8
                AttachmentType.YOUTUBE -> 13
                else -> {
                    throw IllegalStateException("Unknown type of file $file")
                }
            }
        } else if (message.isOwn) {
            0
        } else {
            1
        }
    }

    private fun isPendingMessage(id: String): Boolean {
        return pendingMessageIds.contains(id)
    }

    /**
     * onPlay stops the earlier view before recording the new one, so a later stopAudio reaches the
     * latest player.
     */
    private fun createAudioListener(): AudioView.PlayPauseListener {
        return object : AudioView.PlayPauseListener {
            override fun onPlay(audioView: AudioView) {
                stopOtherAudio(audioView)
                currentAudioView = audioView
            }
        }
    }

    /**
     * insertMessage calls onListChanged after each insertion; the same listener is passed into the
     * factory-built holders for outgoing rows.
     */
    interface OnMessageItemClickListener {

        fun onMessageRetry(item: ChatMessage)

        fun onMessageSelected(position: Int)

        fun onMessageLongClick(item: ChatMessage, position: Int)

        fun onMessageClick(item: ChatMessage, position: Int)

        fun onListChanged()
    }
}
