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
                // A puzzle already on the account is reported as a restore, tagged with the
                // showcase block id. A new download sends no analytics data.
                val isRestore = presenter.shopRepository.isSinglePuzzleExistOnAccount(puzzle.id)
                presenter.loadSingleImagePuzzle(
                    imageUrl = puzzle.previewUrl,
                    tag = puzzle.id.toString(),
                    analyticsEventData =
                        if (isRestore) {
                            SingleImageDownloadAnalyticsData(
                                DownloadSource.RESTORED,
                                showcaseBlockId = presenter.args.showcaseBlockId,
                            )
                        } else {
                            null
                        },
                ).also {
                    item.norsaTia = it
                }
            } ?: return

        (presenter.view as PuzzleListener).run {
            // Opens the difficulty dialog with auto start, construction and tutorial all off.
            presenter.difficultDialogs.showDifficultChooseDialog(
                puzzleListener = this,
                theme = norsaTia.parent.id,
                puzzleId = norsaTia.id,
                isAutoStart = false,
                showConstruction = false,
                isTutorial = false,
                location,
            )
        }
    }
}
