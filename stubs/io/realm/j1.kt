/* Stand-in for the accessor interface Realm's annotation processor generates for the model RMediaFile (see Realm). */
package io.realm

import com.ralvevex.barbershop.db.model.media.DimensionsEntity

interface j1 {
    var localPath: String?
    var remoteUrl: String?
    var mimeType: String?
    var type: Int
    var fileSize: Long
    var mediaSize: DimensionsEntity?
}
