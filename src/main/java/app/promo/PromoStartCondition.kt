/*
 * Holds a mutable pair of strings that Java serialization can write and read.
 */
package app.promo

import java.io.Serializable

data class PromoStartCondition(
    var tarUrl: String = "",
    var bundleId: String = ""
) : Serializable
