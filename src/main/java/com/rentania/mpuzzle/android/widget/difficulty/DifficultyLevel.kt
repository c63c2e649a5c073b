package com.rentania.mpuzzle.android.widget.difficulty

/**
 * One entry of a difficulty chooser (slider or pager): its position (also the view tag), the
 * title shown, the crown mark and its progress state.
 */
data class DifficultyLevel(
    val index: Int,
    val title: String,
    val hasCrown: Boolean,
    val progress: Float,
    val isInProgress: Boolean,
    val isCompleted: Boolean
)
