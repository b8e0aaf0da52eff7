/*
 * Stores a feed Owner in Realm, keeping id, userName in name and imageName in avatar, and rebuilds
 * the Owner on read.
 */
package com.ralvevex.barbershop.db.model.feed

import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.model.Owner
import io.realm.Realm
import io.realm.RealmObject

open class RealmFeedOwner(open var id: Int = 0,
                          open var name: String? = null,
                          open var avatar: String? = null) : RealmObject(), Converter<Owner> {

    /**
     * A null model returns null, and any other model creates a new managed object, so a write
     * transaction must be open.
     */
    override fun toRealm(realm: Realm, model: Owner?): RealmFeedOwner? {
        var rModel: RealmFeedOwner? = null
        model?.run {
            rModel = realm.createObject(RealmFeedOwner::class.java)
            rModel?.id = id
            rModel?.name = userName
            rModel?.avatar = imageName
        }
        return rModel
    }

    /**
     * The cast is unchecked, so a null argument or any other RealmObject type throws. A null name
     * or avatar passes through unchanged.
     */
    override fun fromRealm(realmModel: RealmObject?): Owner {
        with(realmModel as RealmFeedOwner) {
            return Owner(
                    id,
                    name,
                    avatar
            )
        }
    }
}
