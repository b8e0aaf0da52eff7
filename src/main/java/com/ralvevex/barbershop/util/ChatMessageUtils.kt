/*
 * Builds and styles the chat message list. Messages are grouped into date sections by the value
 * DateTimeUtils.parseDate returns, with the newest date first and each DateItem placed after its
 * messages. New messages are inserted at index 0. getBackgroundType picks a bubble position from
 * the authors of neighbouring items. The apply functions then turn that position into a background
 * resource, card state and image corner radii taken from the MenuController's mainScreenFactory.
 * Items whose viewType is 1 are treated as ChatMessage and cast.
 */
@file:JvmName("ChatMessageUtils")

package com.ralvevex.barbershop.util

import android.view.View
import androidx.cardview.widget.CardView
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition
import com.ralvevex.barbershop.model.Location
import com.ralvevex.barbershop.chat.model.DateItem
import com.ralvevex.barbershop.chat.model.ListItem
import com.ralvevex.barbershop.chat.model.MemberType
import com.ralvevex.barbershop.chat.model.MessageStatus
import com.ralvevex.barbershop.chat.model.MessageType
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.chat.member.ChatMember
import com.ralvevex.barbershop.chat.message.ChatCreateMessage
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile
import kotlin.collections.isNullOrEmpty
import com.joooonho.SelectableRoundedImageView
import java.util.Date
import java.util.TreeMap

/**
 * The position depends on whether the items at index - 1 and index + 1 are messages from the same
 * author. For example, with [A1, A2, B1] and index 1, the previous item matches and the next does
 * not, so the result is BOTTOM.
 */
fun getBackgroundType(listItems: List<ListItem>, index: Int): MessageBubblePosition {
    var backgroundType: MessageBubblePosition? = null
    val previousItem = if (index - 1 < 0) null else listItems[index - 1]
    val nextItem = if (index + 1 < listItems.size) listItems[index + 1] else null

    // Throws if index is out of range or the item at index is not a ChatMessage.
    val currentItem = listItems[index] as ChatMessage
    val currentAuthorId = currentItem.owner.id

    // At index 0, the item is TOP when the next item is a message by the same author and SINGLE
    // otherwise.
    if (previousItem == null) {
        if (nextItem == null) {
            backgroundType = MessageBubblePosition.SINGLE
        } else {
            if (nextItem.viewType == 1 &&
                    (nextItem as ChatMessage).ownerMember.id == currentAuthorId) {
                backgroundType = MessageBubblePosition.TOP
            } else {
                backgroundType = MessageBubblePosition.SINGLE
            }
        }
    } else if (nextItem == null) {
        // At the last index, when an earlier item exists, the result is TOP whatever the author of
        // that earlier item is.
        backgroundType = MessageBubblePosition.TOP
    } else {
        // A DateItem or any other non-message neighbour counts as a different author, so a date
        // header breaks a group.
        val previousSameAuthor =
                previousItem.viewType == 1 &&
                        (previousItem as ChatMessage).ownerMember.id == currentAuthorId
        val nextSameAuthor = nextItem.viewType == 1 &&
                (nextItem as ChatMessage).ownerMember.id == currentAuthorId
        if (!previousSameAuthor && !nextSameAuthor) {
            backgroundType = MessageBubblePosition.SINGLE
        } else if (previousSameAuthor && nextSameAuthor) {
            backgroundType = MessageBubblePosition.MIDDLE
        } else if (previousSameAuthor) {
            backgroundType = MessageBubblePosition.BOTTOM
        } else {
            backgroundType = MessageBubblePosition.TOP
        }
    }
    return backgroundType
}

/**
 * Builds a local, unsent client message with id 0 and the current time. It throws
 * NullPointerException if conversationId is null.
 */
fun createChatMessage(chatCreateMessage: ChatCreateMessage, attachedFile: AttachedFile?,
                      messageType: MessageType, location: Location?, authorId: Int): ChatMessage {
    return ChatMessage(0, System.currentTimeMillis(), true,
                                  MessageStatus.NOT_SENT, ChatMember(authorId, MemberType.CLIENT, null, null, null),
                                  messageType, chatCreateMessage.conversationId!!,
                                  chatCreateMessage.randomId,
                                  chatCreateMessage.body, location,
                                  null, chatCreateMessage.members, attachedFile)
}

/**
 * The TreeMap sorts dates in ascending order, so walking the keys backwards puts the newest date
 * first. Messages within a date keep their input order.
 */
fun groupMessagesByDate(messages: List<ChatMessage>): List<ListItem> {
    val listItems = ArrayList<ListItem>()
    val map = groupByDate(messages)
    val dateList = ArrayList(map.keys)
    for (i in dateList.indices.reversed()) {
        val date = dateList[i]
        val dateItem = DateItem()
        dateItem.setDate(date)
        // The header is added after its messages, so for dates D1 < D2 the list is D2 messages, D2
        // header, D1 messages, D1 header.
        listItems.addAll(map[date]!!)
        listItems.add(dateItem)
    }
    return listItems
}

/**
 * Inserting the header first and then the message at 0 leaves the message at index 0 and its
 * header at index 1, the same order groupMessagesByDate uses.
 */
fun addMessageWithDateHeader(message: ChatMessage, listItems: MutableList<ListItem>) {
    val dateItem = DateItem()
    val date = DateTimeUtils.parseDate(message.createdOn)
    dateItem.setDate(date)
    listItems.add(0, dateItem)
    listItems.add(0, message)
}

fun isNewDay(newChatMessage: ChatMessage, lastMessage: ChatMessage?): Boolean {
    val newChatMessageDate = DateTimeUtils.parseDate(newChatMessage.createdOn)
    // A null lastMessage throws NullPointerException, so callers must pass a message.
    val lastMessageDate = DateTimeUtils.parseDate(lastMessage!!.createdOn)
    val isNewDay = newChatMessageDate != lastMessageDate
    return isNewDay
}

/**
 * Scans from index 0 and returns the first item with viewType 1, or null if only headers or other
 * types exist.
 */
fun findFirstChatMessage(listItems: List<ListItem>): ChatMessage? {
    for (item in listItems) {
        if (item.viewType == 1) {
            return item as ChatMessage
        }
    }
    return null
}

fun applyMessageBackground(menuController: MenuController, backgroundType: MessageBubblePosition,
                           messageView: View, isOwnMessage: Boolean) {
    // Passing a null card makes every cardView step in the shared function do nothing.
    applyMessageBackgroundWithCard(menuController, backgroundType, messageView, null, isOwnMessage)
}

fun applyMessageBackgroundWithCard(menuController: MenuController, backgroundType: MessageBubblePosition,
                                   messageView: View, cardView: CardView?, isOwnMessage: Boolean) {
    val mainScreenFactory = menuController.mainScreenFactory
    // SINGLE and TOP always show the card. MIDDLE and BOTTOM leave the card state to
    // setCardSelected.
    when (backgroundType) {
        MessageBubblePosition.SINGLE -> {
            messageView.setBackgroundResource(if (isOwnMessage) mainScreenFactory.mineSingleMessageBackgroundRes
                    else mainScreenFactory.otherSingleMessageBackgroundRes)
            cardView?.visibility = View.VISIBLE
        }

        MessageBubblePosition.TOP -> {
            messageView.setBackgroundResource(if (isOwnMessage) mainScreenFactory.mineTopMessageBackgroundRes
                    else mainScreenFactory.otherTopMessageBackgroundRes)
            cardView?.visibility = View.VISIBLE
        }

        MessageBubblePosition.MIDDLE -> {
            messageView.setBackgroundResource(if (isOwnMessage) mainScreenFactory.mineMiddleMessageBackgroundRes
                    else mainScreenFactory.otherMiddleMessageBackgroundRes)
            mainScreenFactory.setCardSelected(isOwnMessage, cardView)
        }

        MessageBubblePosition.BOTTOM -> {
            messageView.setBackgroundResource(if (isOwnMessage) mainScreenFactory.mineBottomMessageBackgroundRes
                    else mainScreenFactory.otherBottomMessageBackgroundRes)
            mainScreenFactory.setCardSelected(isOwnMessage, cardView)
        }
        else -> {}
    }
}

fun applyMessageCornerRadius(menuController: MenuController, imageView: SelectableRoundedImageView,
                             messageBackgroundType: MessageBubblePosition, isOwnMessage: Boolean) {
    val mainScreenFactory = menuController.mainScreenFactory
    val context = menuController.activity
    // Each corner starts square at 0 and only the corners named for the position are set to this
    // radius. The values go to setCornerRadiiDP in the order left-top, right-top, left-bottom,
    // right-bottom.
    val radious = mainScreenFactory.getChatMessageCornerRadius(context)

    var leftTopRadius = 0f
    var rightTopRadius = 0f
    var leftBottomRadius = 0f
    var rightBottomRadius = 0f

    when (messageBackgroundType) {
        MessageBubblePosition.SINGLE -> {
            leftTopRadius = radious
            rightTopRadius = radious
            leftBottomRadius = radious
            rightBottomRadius = radious
        }
        // For your own TOP message only the right-top corner stays square. For another author's
        // TOP message only the left-top corner stays square.
        MessageBubblePosition.TOP -> {
            if (isOwnMessage) {
                leftTopRadius = radious
                rightBottomRadius = radious
                leftBottomRadius = leftTopRadius
            } else {
                rightTopRadius = radious
                leftBottomRadius = radious
                rightBottomRadius = radious
            }
        }
        // For your own BOTTOM message only the right-bottom corner stays square. For another
        // author's BOTTOM message only the left-bottom corner stays square.
        MessageBubblePosition.BOTTOM -> {
            if (isOwnMessage) {
                leftBottomRadius = radious
                leftTopRadius = radious
                rightTopRadius = radious
            } else {
                leftTopRadius = radious
                rightTopRadius = radious
                rightBottomRadius = radious
            }
        }
        // A MIDDLE bubble rounds only the left corners for your own messages and only the right
        // corners for other authors.
        MessageBubblePosition.MIDDLE -> {
            if (isOwnMessage) {
                leftTopRadius = radious
                leftBottomRadius = leftTopRadius
            } else {
                rightBottomRadius = radious
                rightTopRadius = rightBottomRadius
            }
        }
        else -> {}
    }
    imageView.setCornerRadiiDP(leftTopRadius, rightTopRadius,
            leftBottomRadius, rightBottomRadius)
}

fun isScrollable(listItems: List<ListItem>): Boolean {
    // True only for more than two items: three items return true, two return false.
    return !listItems.isNullOrEmpty() && listItems.size > 2
}

/**
 * Messages whose parseDate results are equal share one list, and the lists keep the input order.
 */
private fun groupByDate(list: List<ChatMessage>): TreeMap<Date, MutableList<ChatMessage>> {
    val map = TreeMap<Date, MutableList<ChatMessage>>()
    for (message in list) {
        val date = DateTimeUtils.parseDate(message.createdOn)
        if (map.containsKey(date)) {
            val value = map[date]
            value?.add(message)
        } else {
            val values = ArrayList<ChatMessage>()
            values.add(message)
            map[date] = values
        }
    }
    return map
}
