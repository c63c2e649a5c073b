/*
 * Maps status strings to constants, with getByStatus falling back to UNDEFINE for any string that
 * matches none.
 */
package promo

enum class PromoStatus(private val mValue: String) {
    UNDEFINE(""), OK("ok"), SPENT("spent"), REJECTED("rejected");

    companion object {
        fun getByStatus(value: String): PromoStatus {
            // Matching is exact and case-sensitive: "spent" gives SPENT, but "Spent" gives
            // UNDEFINE.
            val status = values().firstOrNull { it.mValue == value }
            return if (status == null) UNDEFINE else status
        }
    }
}
