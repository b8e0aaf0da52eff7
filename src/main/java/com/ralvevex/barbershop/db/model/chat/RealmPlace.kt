/*
 * Stores a Location in Realm as a name, a radius and a nested LocationRealm, and rebuilds the
 * Location on read.
 */
package com.ralvevex.barbershop.db.model.chat

import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.cache.location.LocationRealm
import com.ralvevex.barbershop.model.Location
import io.realm.Realm
import io.realm.RealmObject

open class RealmPlace : RealmObject(), Converter<Location> {

    open var name: String? = null
    open var radius: Int = 0
    open var coordinates: LocationRealm? = null

    /**
     * A null model returns null. Location.id is kept in radius and comes back as the third
     * Location argument, so it survives a round trip.
     */
    override fun toRealm(realm: Realm, model: Location?): RealmPlace? {
        var rModel: RealmPlace? = null

        model?.run {
            rModel = realm.createObject(RealmPlace::class.java)
            rModel?.name = address
            rModel?.radius = id
            rModel?.coordinates = LocationRealm().toRealm(realm, coordinates) as LocationRealm
        }

        return rModel
    }

    /**
     * Any non-null argument is cast to RealmPlace, so any other type throws. A null name or null
     * coordinates also throw.
     */
    override fun fromRealm(realmModel: RealmObject?): Location? {
        return if (realmModel != null) {
            with(realmModel as RealmPlace) {
                Location(
                        name!!,
                        coordinates?.fromRealm(coordinates)!!,
                        radius)
            }
        } else return null
    }

}
