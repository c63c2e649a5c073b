/*
 * Reward kinds, each tied to a fixed string id.
 */
package com.jaldavo.sdk.internal

enum class RewardType(
    val id: String
) {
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
    AVATAR_FRAME("avatar_frame");

    companion object {
        /**
         * Linear search over entries by exact id match; an unknown id returns null instead of
         * throwing.
         */
        fun findById(id: String): RewardType? = entries.find { it.id == id }
    }
}
