/*
 * Stores a Member in Realm and rebuilds it, keeping the member type as its numeric value.
 */
package com.ralvevex.barbershop.db.model.chat

import com.ralvevex.barbershop.chat.model.Member
import com.ralvevex.barbershop.chat.model.MemberType
import com.ralvevex.barbershop.db.model.Converter
import io.realm.Realm
import io.realm.RealmObject

/**
 * Stored form of one member of a message's conversation; a missing type is kept as -1.
 */
open class RecordEntity : RealmObject(), Converter<Member> {

    open var id: Int? = null
    open var memberType: Int = -1

    override fun toRealm(realm: Realm, model: Member?): RecordEntity? {
        model ?: return null
        // createObject needs an open write transaction.
        return realm.createObject(RecordEntity::class.java).apply {
            id = model.id
            memberType = model.memberType?.value ?: -1
        }
    }

    override fun fromRealm(realmObject: RealmObject?): Member? {
        val entity = realmObject as? RecordEntity ?: return null
        // Any negative value means no type. A nonnegative value that no MemberType has makes first
        // throw NoSuchElementException.
        val type = if (entity.memberType < 0) null else MemberType.values().first { it.value == entity.memberType }
        return Member(entity.id, type)
    }
}
