/*
 * Reward kinds, each with a string key used for lookup.
 */
package app.offers.conversion

enum class ConversionRewardType(val key: String) {
	COINS("coins"),
	MAGNETS("magnets"),
	PACK("pack");

	companion object {
		@JvmStatic
		fun getByKey(key: String): ConversionRewardType? {
			// Case-sensitive match; an unknown key returns null.
			return entries.find { it.key == key }
		}
	}
}
