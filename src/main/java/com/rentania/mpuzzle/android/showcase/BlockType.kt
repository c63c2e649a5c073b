/*
 * Maps each block kind to its string key, with a lookup from a key back to its kind.
 */
package com.rentania.mpuzzle.android.showcase

enum class BlockType(val value: String) {
    BLOCK_TYPE_STARTED("started"),
    BLOCK_TYPE_PROMO("promo"),
    BLOCK_TYPE_SUBSCRIPTION("subscription"),
    BLOCK_TYPE_SOCIAL("social_puzzles"),
    BLOCK_TYPE_MY_COLLECTION("my_collection"),
    BLOCK_TYPE_PREINSTALLED_PUZZLES("preinstalled_single_puzzles"),
    BLOCK_TYPE_PREINSTALLED_PUZZLES_START_FLOW("preinstalled_single_puzzles_start_flow"),
    BLOCK_TYPE_PUZZLES("puzzles"),
    BLOCK_TYPE_CONTENT("content");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match, so "Puzzles" gives null rather
         * than BLOCK_TYPE_PUZZLES, and an unknown key returns null instead of throwing as valueOf
         * would.
         */
        fun fromString(value: String): BlockType? {
            for (type in BlockType.values()) {
                if (type.value == value) return type
            }
            return null
        }
    }
}
