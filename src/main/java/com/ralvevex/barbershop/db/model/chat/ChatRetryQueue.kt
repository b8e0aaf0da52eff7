package com.ralvevex.barbershop.db.model.chat

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The messages of one conversation that wait to be sent again, stored under its conversation id.
 */
open class ChatRetryQueue : RealmObject() {

    open var conversationId: String? = null
    open var retryMessages: RealmList<RealmChat> = RealmList()

    fun updateClientId(conversationId: String) {
        this.conversationId = conversationId
    }
}
