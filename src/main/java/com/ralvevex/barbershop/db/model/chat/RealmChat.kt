/*
 * Persists a ChatMessage as a Realm object and rebuilds it. RealmPlace, ServiceEntity, RMediaFile
 * and RecordEntity convert the nested place, owner, attachments and members. toRealm creates a new
 * managed RealmChat on each call, so it must run inside a Realm write transaction. fromRealm reads
 * such an object back into a new ChatMessage.
 */
package com.ralvevex.barbershop.db.model.chat

import com.ralvevex.barbershop.db.addAllToRealmList
import com.ralvevex.barbershop.db.mapToList
import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.db.model.media.RMediaFile
import com.ralvevex.barbershop.chat.model.MessageStatus
import com.ralvevex.barbershop.chat.model.MessageType
import com.ralvevex.barbershop.chat.message2.ChatMessage
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class RealmChat(open var id: Int = 0,
                     open var timestamp: Long = 0,
                     open var active: Boolean = false,
                     open var status: Int = 0,
                     open var member: ServiceEntity? = null,
                     open var kind: Int = 0,
                     open var name: String? = null,
                     open var description: String? = null,
                     open var title: String? = null,
                     open var location: RealmPlace? = null) : RealmObject(), Converter<ChatMessage> {

    /**
     * toRealm passes both lists to addAllToRealmList, and fromRealm throws if either list is null.
     */
    open var attachments: RealmList<RMediaFile>? = null
    open var members: RealmList<RecordEntity>? = null

    /**
     * A null model returns null and creates nothing. Several fields are stored under other names:
     * isOwn goes in active, conversationId in name, randomId in description and body in title.
     */
    override fun toRealm(realm: Realm, model: ChatMessage?): RealmChat? {
        var rModel: RealmChat? = null
        model?.run {
            rModel = realm.createObject(RealmChat::class.java)
            rModel?.id = id
            rModel?.timestamp = createdOn
            rModel?.active = isOwn
            rModel?.status = status.value
            // The cast to a non-null type throws if the nested toRealm returns null. The next line
            // likewise asserts that messageType is non-null.
            rModel?.member = ServiceEntity().toRealm(realm, ownerMember) as ServiceEntity
            rModel?.kind = messageType!!.value
            rModel?.name = conversationId
            rModel?.description = randomId
            rModel?.title = body
            rModel?.location = RealmPlace().toRealm(realm, location)
            addAllToRealmList(realm, rModel?.attachments, attachments, RMediaFile())
            addAllToRealmList(realm, rModel?.members, members, RecordEntity())
        }
        return rModel
    }

    /**
     * Returns null for anything but a RealmChat. Status and kind are matched back through the
     * enums' value codes, so an unknown code makes first throw NoSuchElementException. A null
     * member, description, attachments or members throws too.
     */
    override fun fromRealm(realmModel: RealmObject?): ChatMessage? {
        if (realmModel is RealmChat) {
            with(realmModel) {
                return ChatMessage(id,
                        timestamp,
                        active,
                        MessageStatus.values().first { it.value == status },
                        member?.fromRealm(member)!!,
                        MessageType.values().first { it.value == kind },
                        name,
                        description!!,
                        title,
                        location?.fromRealm(location!!),
                        attachments!!.mapToList(RMediaFile()),
                        members!!.mapToList(RecordEntity()),
                        null)
            }
        } else return null
    }

}
