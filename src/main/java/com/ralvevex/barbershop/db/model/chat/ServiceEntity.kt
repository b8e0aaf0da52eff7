/*
 * Stores a ChatMember in Realm as its id, the numeric value of its member type, its name fields
 * and its image name, and rebuilds the member from those fields.
 */
package com.ralvevex.barbershop.db.model.chat

import com.ralvevex.barbershop.chat.member.ChatMember
import com.ralvevex.barbershop.chat.model.MemberType
import com.ralvevex.barbershop.db.model.Converter
import io.realm.Realm
import io.realm.RealmObject

/**
 * Stored form of the ChatMember who wrote a message; the member type is kept by its value.
 */
open class ServiceEntity : RealmObject(), Converter<ChatMember> {

    open var id: Int = 0
    open var memberType: Int = 0
    open var firstName: String? = null
    open var lastName: String? = null
    open var imageName: String? = null

    override fun toRealm(realm: Realm, model: ChatMember?): ServiceEntity? {
        model ?: return null
        return realm.createObject(ServiceEntity::class.java).apply {
            id = model.id
            memberType = model.memberType.value
            firstName = model.firstName
            lastName = model.lastName
            imageName = model.imageName
        }
    }

    override fun fromRealm(realmObject: RealmObject?): ChatMember? {
        // A null object, or one of another class, gives null.
        val entity = realmObject as? ServiceEntity ?: return null
        // Unlike RecordEntity, there is no marker for a missing type here: the stored value must
        // match a MemberType, or first throws NoSuchElementException, so a rebuilt member always
        // has a type.
        return ChatMember(entity.id, MemberType.values().first { it.value == entity.memberType }, entity.firstName,
                entity.lastName, entity.imageName)
    }
}
