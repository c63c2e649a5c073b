/*
 * Adapts the presenter to the (LevelItem) -> Unit listener that the chooser expects, forwarding
 * each selected level.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.widget.difficulty.LevelItem

class LevelSelectionReference(
    private val presenter: DifficultySelectionPresenter
) : (LevelItem) -> Unit {
    override fun invoke(level: LevelItem) {
        presenter.onSelectedLevelChange(level)
    }
}
