/*
 * Maps each block kind to a lowercase string key and back; lookup by key is a linear scan over all
 * constants.
 */
package com.jaldavo.sdk.internal

enum class BlockType2(val value: String) {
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
         * Matching is exact and case-sensitive, e.g. "promo" yields BLOCK_TYPE_PROMO while "Promo"
         * returns null.
         */
        fun findByValue(value: String): BlockType2? {
            return values().find { it.value == value }
        }
    }
}
