package com.ralvevex.barbershop.db.model.chat

import com.ralvevex.barbershop.chat.model.Member
import com.ralvevex.barbershop.chat.model.MemberType
import com.ralvevex.barbershop.db.model.Converter
import io.realm.Realm
import io.realm.RealmObject

/**
 * Stores a chat Member of a message kept for retry: its id (null for the business) and the
 * memberType value.
 */
open class RecordEntity(open var memberId: Int? = null,
                        open var memberType: Int = 0) : RealmObject(), Converter<Member> {

    override fun toRealm(realm: Realm, model: Member?): RecordEntity? {
        var rModel: RecordEntity? = null
        model?.run {
            rModel = realm.createObject(RecordEntity::class.java)
            rModel?.memberId = id
            rModel?.memberType = memberType.value
        }
        return rModel
    }

    override fun fromRealm(realmObject: RealmObject?): Member? {
        return if (realmObject is RecordEntity) {
            Member(realmObject.memberId, MemberType.values().first { it.value == realmObject.memberType })
        } else null
    }
}
