/*
 * Pairs one showcase block with the list of its content entries.
 */
package com.jaldavo.sdk.internal

internal data class BlockContentFullEntity(
    val block: ShowcaseBlockEntity,
    val items: List<BlockContentEntry>
)
