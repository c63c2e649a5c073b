/*
 * Immutable holder pairing a path and an integer version with five nullable strings; it has no
 * logic.
 */
package com.rentania.mpuzzle.android.puzzle

class PackResourceInfo(
    val path: String,
    val version: Int,
    val packSelector: String?,
    val packSelectorHighlighted: String?,
    val itemIconUnlocked: String?,
    val itemIconLocked: String?,
    val itemPreviewLocked: String?
)
