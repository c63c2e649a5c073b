/*
 * Serializable data for one boost card; only isBlocked is mutable, and every other field is fixed
 * at creation.
 */
package app.syvoria.dialog

import java.io.Serializable

data class BoostItem(
    val id: String,
    val price: String,
    var isBlocked: Boolean,
    val multiplier: Int,
    val previousMultiplier: Int,
    val largeIcon: String,
    val smallIcon: String,
    val isFree: Boolean
) : Serializable
