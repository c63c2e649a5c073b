/*
 * Wraps the presenter as a () -> Unit action for the play button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

class PlayButtonReference(private val presenter: DifficultySelectionPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onPlayButtonClick()
    }
}
