/*
 * Maps a FeedModel to a Realm row that holds an owner and a media list, and maps it back. toRealm
 * keeps only some fields and fromRealm fills the rest with fixed defaults, so a FeedModel read
 * back differs from the one written.
 */
package com.ralvevex.barbershop.db.model.feed

import com.ralvevex.barbershop.db.addAllToRealmList
import com.ralvevex.barbershop.db.mapToList
import com.ralvevex.barbershop.db.model.Converter
import com.ralvevex.barbershop.db.model.media.RMediaFile
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.profile.UserRole
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class RealmFeedItem(open var id: Int = 0,
                    open var description: String? = null,
                    open var badgeCount: Int? = null,
                    open var timestamp: Long = 0,
                    open var pinned: Boolean = false,
                    open var category: Int = 0,
                    open var owner: RealmFeedOwner? = null,
                    open var archived: Boolean = false,
                    open var viewCount: Int = 0,
                    open var likeCount: Int = 0,
                    open var media: RealmList<RMediaFile>? = null) : RealmObject(), Converter<FeedModel> {

    /**
     * Creates a new managed RealmFeedItem on each call, so it needs an open write transaction, and
     * a null model returns null. Fields land under other names: ownerType.code in category,
     * isFixed in pinned, isLiked in archived, amountOfLikes in viewCount and amountOfComments in
     * likeCount.
     */
    override fun toRealm(realm: Realm, model: FeedModel?): RealmFeedItem? {
        var rModel: RealmFeedItem? = null
        model?.run {
            rModel = realm.createObject(RealmFeedItem::class.java)
            rModel?.id = id
            rModel?.description = description
            rModel?.timestamp = createdOn
            rModel?.category = ownerType.code
            rModel?.pinned = isFixed
            // If toRealm returns null here, the cast to a non-null type throws.
            rModel?.owner = RealmFeedOwner().toRealm(realm, owner) as RealmFeedOwner
            rModel?.archived = isLiked
            rModel?.viewCount = amountOfLikes
            rModel?.likeCount = amountOfComments
            addAllToRealmList(realm, rModel?.media, attachments, RMediaFile())
        }
        return rModel
    }

    /**
     * Returns null unless given a RealmFeedItem. The stored values go back positionally in the
     * order toRealm took them, with category turned back into a UserRole by fromCode.
     */
    override fun fromRealm(realmModel: RealmObject?): FeedModel? {
        if (realmModel is RealmFeedItem) {
            with(realmModel) {
                // Only stored fields survive a round trip. The two false flags, type 0 (a plain post), updatedOn
                // 0 and zero reports are fixed on read. Throws if category is
                // not a known UserRole code or media is null.
                return FeedModel(0,
                        timestamp,
                        false,
                        false,
                        null, 0, 0L, null, null, null,
                        description, null,
                        id,
                        UserRole.Companion.fromCode(category)!!,
                        pinned,
                        owner?.fromRealm(owner),
                        archived,
                        viewCount,
                        likeCount,
                        0, null,
                        media!!.mapToList(RMediaFile()), null, null, null, null, null, false
                )
            }
        } else return null
    }

}
