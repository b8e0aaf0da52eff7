/* Stand-in for the accessor interface Realm's annotation processor generates for the model RMediaAttachment (see Realm). */
package io.realm

import com.ralvevex.barbershop.db.model.media.DimensionsEntity

interface l1 {
    var url: String?
    var title: String?
    var size: DimensionsEntity?
}
