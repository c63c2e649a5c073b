/*
 * Lists the featured targets, each with its wire string id.
 */
package app.dto

enum class FeaturedTarget(val id: String) {
    STORE("store"),
    MY_COLLECTION("my_collection"),
    UNKNOWN("unknown");

    companion object {

        /**
         * Matches the id exactly and case-sensitively: "store" gives STORE, while null or "Store"
         * gives UNKNOWN.
         */
        fun findValue(value: String?): FeaturedTarget {
            return values().find { it.id == value } ?: UNKNOWN
        }
    }
}
