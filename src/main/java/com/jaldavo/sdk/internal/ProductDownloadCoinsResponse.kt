/*
 * Gson response for a coin download, adding URL, expiry, size, coin balance and coins spent to
 * StatusResponse. Fields not present in the JSON keep their defaults of "" or 0. Outside code can
 * read these values but not set them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductDownloadCoinsResponse : StatusResponse() {
	
	@SerializedName("url")
	var url: String = ""
		private set
	
	@SerializedName("expires")
	private var expires: Long = 0
	
	@SerializedName("size")
	private var size: Long = 0
	
	@SerializedName("coins")
	var coins: Int = 0
		private set
	
	@SerializedName("coins_spent")
	var coinsSpent: Int = 0
		private set

	/**
	 * Equality compares only the five fields declared here. It does not include anything inherited
	 * from StatusResponse.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProductDownloadCoinsResponse) return false
		if (url != other.url) return false
		if (expires != other.expires) return false
		if (size != other.size) return false
		if (coins != other.coins) return false
		return coinsSpent == other.coinsSpent
	}

	/**
	 * Combines the same five fields as equals with the usual multiply-by-31 chain, so objects that
	 * are equal always give the same hash.
	 */
	override fun hashCode(): Int =
		(((url.hashCode() * 31 + expires.hashCode()) * 31 + size.hashCode()) * 31 + coins.hashCode()) * 31 +
			coinsSpent.hashCode()

	override fun toString(): String =
		"ProductDownloadCoinsResponse(url=$url, expires=$expires, size=$size, coins=$coins, coinsSpent=$coinsSpent)"
}
