/*
 * Holds a progress value and two state flags, with a toString listing all three.
 */
package com.rentania.mpuzzle.android.widget.difficulty

data class CompletenessItem(
    val progress: Int,
    val isInProgress: Boolean,
    val isCompleted: Boolean
) {
    override fun toString(): String {
        return "CompletenessItem(progress=$progress, isInProgress=$isInProgress, isCompleted=$isCompleted)"
    }
}
