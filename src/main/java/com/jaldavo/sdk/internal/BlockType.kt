/*
 * Maps a string value to its block type; fromValue returns null when no constant's value matches
 * exactly.
 */
package com.jaldavo.sdk.internal

/*
 * Block types
 */
enum class BlockType(val value: String) {
    BLOCK_TYPE_CONTENT("content");

    companion object {
        fun fromValue(value: String): BlockType? = BlockType.values().firstOrNull { it.value == value }
    }
}
