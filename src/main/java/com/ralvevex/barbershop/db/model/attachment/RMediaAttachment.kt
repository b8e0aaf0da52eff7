/*
 * Stores a GeekFile as an RMediaAttachment Realm object and converts it back, keeping imageName in
 * url, videoName in title and mediaSize in a nested DimensionsEntity. A null input gives null in
 * both directions. toRealm creates objects in the given realm, which Realm allows only inside a
 * write transaction.
 */
package com.ralvevex.barbershop.db.model.attachment

import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.db.model.media.DimensionsEntity
import com.ralvevex.barbershop.shop.file.GeekFile
import io.realm.Realm
import io.realm.RealmObject
import io.realm.l1

open class RMediaAttachment(

        override var url: String? = null,
        override var title: String? = null,
        override var size: DimensionsEntity? = null

) : RealmObject(), Converter<GeekFile>, l1 {


    override fun toRealm(realm: Realm, value: GeekFile?): RMediaAttachment? {
        if (value == null) {
            return null
        }
        val realmObject: RMediaAttachment =
                realm.createObject(RMediaAttachment::class.java)
        realmObject.apply {
            url = value.imageName
            title = value.videoName
            size = DimensionsEntity().toRealm(realm,value.mediaSize) as DimensionsEntity
        }
        return realmObject
    }

    override fun fromRealm(source: RealmObject?): GeekFile? {
        val geekFile: RMediaAttachment = source as? RMediaAttachment ?: return null
        // The size is dereferenced with !!, so reading back a row without a size throws.
        return GeekFile(geekFile.url, geekFile.title, geekFile.size!!.fromRealm(geekFile.size))
    }
}
