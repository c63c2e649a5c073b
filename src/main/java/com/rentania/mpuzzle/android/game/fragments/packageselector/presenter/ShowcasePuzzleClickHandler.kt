/*
 * Handles a click on a showcase puzzle by obtaining the item's single-image puzzle, downloading it
 * through the presenter on the first click, and then opening the difficulty chooser dialog for it
 * on the given screen.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.puzzle.items.ShowcasePuzzleItem
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.market.downloader.DownloadSource
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import navigation2.NavigationScreen

class ShowcasePuzzleClickHandler(
    private val item: ShowcasePuzzleItem,
    private val presenter: ListPuzzleSelectorPresenterImpl,
    private val location: NavigationScreen,
) {
    suspend operator fun invoke() {
        // Loads only when the item has no norsaTia yet, then caches the result on the item so
        // later clicks skip the download. A null result ends the click with no dialog.
        val norsaTia =
            item.norsaTia ?: run {
                val puzzle = item.item
                // Only an exact true marks the download as a restore, so false and null both count
                // as not restored.
                val isRestore = presenter.shopRepository.isSinglePuzzleExistOnAccount(puzzle.id)
                presenter.loadSingleImagePuzzle(
                    url = puzzle.previewUrl,
                    puzzleId = puzzle.id.toString(),
                    analyticsData =
                        if (isRestore == true) {
                            // Restored downloads carry the showcase block id from the presenter's
                            // args for analytics.
                            SingleImageDownloadAnalyticsData(
                                DownloadSource.RESTORED,
                                blockId = presenter.args.showcaseBlockId,
                            )
                        } else {
                            null
                        },
                ).also {
                    item.norsaTia = it
                }
            } ?: return

        (presenter.view as PuzzleListener).run {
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
