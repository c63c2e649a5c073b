/*
 * Declares the presenter for one package's puzzle list, bound through MvpView to a
 * PuzzleSelectorView of any item type. It covers moving and cloud setup, importing from camera or
 * gallery, and popup confirmations for unlocking with coins or deleting progress or puzzles. It
 * also handles delete mode, puzzle clicks, solving, saving the time a puzzle was viewed, and
 * resuming.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.events.tabs.PuzzleSelectorView
import app.localization.PackageInfo2
import app.puzzle.items.ListItem
import app.puzzle.items.PuzzleItem
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface PackageContentPresenter<T : PuzzleSelectorView<*>> : MvpView<T> {

    override fun attachView(view: T)

    override fun detachView()

    fun moveProduct(packageId: String)

    fun initCloud(packageInfo: PackageInfo2?)

    fun initContinue()

    fun onCameraClick()

    fun onGalleryClick()

    //Интерфейс поп-апов
    fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)

    fun handleCloudClick()

    fun handleGetVIPForPlayOffline()

    fun handleImagesDelete()

    fun handleDownloadPictures()

    fun onPuzzleLongClick(item: ListItem)

    fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)

    fun onPuzzleDeleteConfirmed(puzzleId: Long)

    /**
     * Because the default is false, calling this with no argument switches delete mode off.
     */
    fun setDeleteModeAvailable(isAvailable: Boolean = false)

    fun onPuzzleTutorialClicked()

    fun isDeleteModeAvailable(): Boolean

    fun getPopupQueueState(): DialogQueueState?

    fun solvePuzzle(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean)

    fun onPuzzleClick(item: PuzzleItem)

    fun savePuzzleTimeViewed(norsaTia: Puzzle)

    fun isPackageCompleted(): Boolean

    fun clearSolvedPuzzle()

    fun onFolderChanged()

    fun onResume()
}
