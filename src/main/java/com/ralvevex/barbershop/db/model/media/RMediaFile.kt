/*
 * Converts a ServerAttachment to and from an RMediaFile Realm row. The fields carry over one to
 * one under other names: fileName is stored as localPath, displayName as remoteUrl, thumbnail as
 * mimeType, type as its integer code, and length as fileSize. mediaSize goes through
 * DimensionsEntity in both directions.
 */
package com.ralvevex.barbershop.db.model.media

import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.attachment.AttachmentType
import io.realm.Realm
import io.realm.RealmObject
import io.realm.j1

open class RMediaFile : RealmObject(), Converter<ServerAttachment>, j1 {

    override var localPath: String? = null
    override var remoteUrl: String? = null
    override var mimeType: String? = null
    override var type: Int = 0
    override var fileSize: Long = 0L
    override var mediaSize: DimensionsEntity? = null

    override fun fromRealm(source: RealmObject?): ServerAttachment? {
        val realmObject = source as RMediaFile? ?: return null
        return ServerAttachment().apply {
            fileName = realmObject.localPath
            displayName = realmObject.remoteUrl
            thumbnail = realmObject.mimeType
            // The stored int is turned back into a type through AttachmentType.factory.fromCode,
            // so it is expected to be a code written by toRealm.
            type = AttachmentType.factory.fromCode(realmObject.type)
            length = realmObject.fileSize
            // A null mediaSize stays null here rather than throwing.
            mediaSize = realmObject.mediaSize?.fromRealm(realmObject.mediaSize)
        }
    }

    override fun toRealm(realm: Realm, attachment: ServerAttachment?): RealmObject? {
        if (attachment == null) return null
        val entity = realm.createObject(RMediaFile::class.java) ?: return null
        entity.apply {
            localPath = attachment.fileName
            remoteUrl = attachment.displayName
            mimeType = attachment.thumbnail
            type = attachment.type.code
            // A null length is stored as 0 and so reads back as 0, not null.
            fileSize = attachment.length ?: 0L
            mediaSize = DimensionsEntity().toRealm(realm, attachment.mediaSize) as DimensionsEntity?
        }
        return entity
    }
}
