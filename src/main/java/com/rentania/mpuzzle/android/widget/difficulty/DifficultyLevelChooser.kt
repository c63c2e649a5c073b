package com.rentania.mpuzzle.android.widget.difficulty

/**
 * A view that shows difficulty levels and lets the player pick one.
 */
interface DifficultyLevelChooser {

    fun setInteractionListener(listener: InteractionListener)

    fun setLevels(levels: List<DifficultyLevel>)

    fun setOnSelectedLevelChangeListener(listener: (DifficultyLevel) -> Unit)

    fun setSelectedLevelIndex(index: Int)

    /** Told when the player starts and stops dragging the chooser. */
    interface InteractionListener {
        fun onInteractionStart()

        fun onInteractionEnd()
    }
}
