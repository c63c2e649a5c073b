/*
 * Exposes whether an item is locked and its completeness state.
 */
package com.rentania.mpuzzle.android.widget.difficulty

interface DifficultyItem {
    val isLocked: Boolean

    val completeness: CompletenessItem
}
