/*
 * Two source kinds, each carrying a name string: Puzzle or Pack.
 */
package com.jaldavo.sdk.internal

enum class SourceType(val sourceName: String) {
    PUZZLE("Puzzle"),
    PACK("Pack")
}
