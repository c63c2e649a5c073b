/*
 * Serializable reward display settings; every field has a default, so an empty instance can be
 * built.
 */
package app.puzzle.model

import java.io.Serializable

data class PromoActionRewardSettings(
    val iconUrl: String = "",
    val isIconCached: Boolean = false,
    val name: String = ""
) : Serializable
