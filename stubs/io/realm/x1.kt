/* Stand-in for the accessor interface Realm's annotation processor generates for the model RMediaOption (see Realm). */
package io.realm

import com.ralvevex.barbershop.db.model.media.DimensionsEntity

interface x1 {
    var code: String?
    var size: DimensionsEntity?
}
