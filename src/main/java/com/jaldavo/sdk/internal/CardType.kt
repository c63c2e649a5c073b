/*
 * Enumerates card kinds, each tied to a lowercase string id that findById maps back to an entry.
 */
package com.jaldavo.sdk.internal

enum class CardType(val id: String) {
    COINS("coins"),
    MAGNETS("magnets"),
    MULTIPLIER("multiplier"),
    IMAGE("image"),
    PRODUCT("product"),
    RANDOM_PRODUCT("random_product"),
    SOUND("sound"),
    BACKGROUND("background"),
    AVATAR("avatar"),
    AVATAR_FRAME("avatar_frame"),
    AVATAR_AND_FRAME("avatar_and_frame"),
    CHEST_BRONZE("chest_bronze"),
    CHEST_SILVER("chest_silver"),
    CHEST_GOLD("chest_gold"),
    AD_REWARDED_PRODUCT("ad_rewarded_product");

    val isChest get() = this == CHEST_BRONZE || this == CHEST_SILVER || this == CHEST_GOLD

    companion object {
        /**
         * Linear scan over entries that returns null for an unknown id, so findById("chest") is
         * null.
         */
        fun findById(id: String) = CardType.entries.find { it.id == id }
    }
}
