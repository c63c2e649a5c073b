/*
 * Sealed base for dialog tags: a text value and a needPlus flag.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

sealed class TagData(
    val value: String,
    val needPlus: Boolean
)
