package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.widget.difficulty.Level

/**
 * Forwards level changes from the chooser to the presenter as a plain function object.
 */
class LevelSelectionReference(
    private val presenter: DifficultySelectionPresenter
) : (Level) -> Unit {
    override fun invoke(level: Level) {
        presenter.onSelectedLevelChange(level)
    }
}
