/*
 * A callable wrapper that returns the presenter's tutorial puzzle list items unchanged.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.puzzle.items.ListItem

class TutorialPuzzlesLoader(
    private val presenter: ListPuzzleSelectorPresenterImpl,
) {
    suspend operator fun invoke(): List<ListItem> {
        return presenter.getTutorialPuzzles()
    }
}
