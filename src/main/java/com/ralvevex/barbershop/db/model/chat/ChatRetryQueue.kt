package com.ralvevex.barbershop.db.model.chat

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The unsent messages of one conversation, kept for retry (ConversationRepository finds it by
 * conversationId).
 */
open class ChatRetryQueue : RealmObject() {

    open var conversationId: String? = null
    open var retryMessages: RealmList<RealmChat> = RealmList()

    fun updateClientId(conversationId: String?) {
        this.conversationId = conversationId
    }
}
