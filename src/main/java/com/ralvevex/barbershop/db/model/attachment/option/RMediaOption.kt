/*
 * Maps an ImageInfo to an RMediaOption Realm object and back, keeping imageName as code and
 * mediaSize as a nested DimensionsEntity. A null input gives null in both directions. toRealm
 * creates the object in the given realm, so it must run inside a write transaction, and fromRealm
 * throws on a row whose size is null.
 */
package com.ralvevex.barbershop.db.model.attachment.option

import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.db.model.media.DimensionsEntity
import com.ralvevex.barbershop.cart.ImageInfo
import io.realm.Realm
import io.realm.RealmObject
import io.realm.x1

open class RMediaOption(

        override var code: String? = null,
        override var size: DimensionsEntity? = null

) : RealmObject(), Converter<ImageInfo>, x1 {

    override fun toRealm(realm: Realm, imageInfo: ImageInfo?): RMediaOption? {
        if (imageInfo == null) {
            return null
        }
        val image = realm.createObject(RMediaOption::class.java)
        image.apply {
            code = imageInfo.imageName
            size = DimensionsEntity().toRealm(realm, imageInfo.mediaSize) as DimensionsEntity
        }
        return image
    }

    override fun fromRealm(source: RealmObject?): ImageInfo? {
        val attachment = source as? RMediaOption ?: return null
        return ImageInfo(attachment.code, attachment.size!!.fromRealm(attachment.size))
    }
}
