/*
 * Holds promo reward icon details; every field has a default, so it constructs without arguments.
 */
package com.jaldavo.sdk.internal

data class PromoActionRewardSettings(
    val iconUrl: String = "",
    val isIconCached: Boolean = false,
    val name: String = ""
) {
    override fun toString(): String {
        return "PromoActionRewardSettings(iconUrl=$iconUrl, isIconCached=$isIconCached, name=$name)"
    }
}
