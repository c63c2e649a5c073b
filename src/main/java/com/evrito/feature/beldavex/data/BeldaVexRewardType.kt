/*
 * Reward kinds, each tagged with a string id that maps back to its constant.
 */
package com.evrito.feature.beldavex.data

enum class BeldaVexRewardType(val id: String) {
    COINS("coins"),
    MAGNETS("magnets"),
    MULTIPLIER("multiplier"),
    IMAGE("image"),
    PRODUCT("product"),
    RANDOM_PRODUCT("random_product"),
    AD_REWARDED_PRODUCT("ad_rewarded_product"),
    SOUND("sound"),
    BACKGROUND("background"),
    AVATAR("avatar"),
    AVATAR_FRAME("avatar_frame"),
    ;

    companion object {
        /**
         * Scans the entries and compares ids exactly, so an unknown or differently cased id such
         * as "Coins" returns null instead of throwing.
         */
        fun byId(id: String): BeldaVexRewardType? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
