package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.puzzle.items.ProductPictureItem
import com.rentania.mpuzzle.android.PuzzleListener
import navigation2.NavigationScreen

class ProductPicturePuzzleClickHandler(
    private val item: ProductPictureItem,
    private val presenter: ListPuzzleSelectorPresenterImpl,
    private val location: NavigationScreen,
) {
    suspend operator fun invoke() {
        // Loads only when the item has no norsaTia yet, then caches the result on the item for
        // later clicks. A null load ends the click with no dialog.
        val norsaTia =
            item.norsaTia ?: run {
                val puzzle = item.item.picture
                presenter.loadProductPicturePuzzle(
                    url = puzzle.icon,
                    puzzleId = puzzle.id.toString(),
                ).also {
                    item.norsaTia = it
                }
            } ?: return

        (presenter.view as PuzzleListener).run {
            // The view is passed as the listener, so it must implement PuzzleListener.
            presenter.difficultDialogs.showDifficultChooseDialog(
                this,
                norsaTia.parent.id,
                norsaTia.id,
                false,
                false,
                false,
                location,
            )
        }
    }
}
