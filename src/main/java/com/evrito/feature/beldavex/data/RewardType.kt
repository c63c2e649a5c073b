/*
 * Lists reward kinds, each with the string id used to look it up from data.
 */
package com.evrito.feature.beldavex.data

enum class RewardType (val id: String) {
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


	/**
	 * True only for the bronze, silver and gold chest kinds.
	 */
	fun isChest(): Boolean = this == CHEST_BRONZE || this == CHEST_SILVER || this == CHEST_GOLD

	companion object {
		/**
		 * Scans the entries for an exact, case-sensitive id match and returns null when none
		 * matches.
		 */
		fun byId(id: String): RewardType? = entries.find { it.id == id }
	}
}
