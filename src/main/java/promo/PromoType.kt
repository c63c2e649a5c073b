/*
 * Maps type strings to constants, with getByType falling back to UNDEFINED for any unmatched
 * string.
 */
package promo

enum class PromoType(val mValue: String) {
    UNDEFINED(""), SUBSCRIPTION("subscription"), PRODUCT("product"), COINS("coins"), BOOSTS("boosts");

    companion object {
        fun getByType(value: String): PromoType {
            // Matching is exact: "coins" gives COINS, while "boost" gives UNDEFINED.
            val type = values().firstOrNull { it.mValue == value }
            return if (type == null) UNDEFINED else type
        }
    }
}
