/*
 * Describes the package selector presenter. It inherits the package content contract for a puzzle
 * list view and adds puzzle loading, showcase and product picture clicks, top bar updates, gift
 * buying, deletion confirmations and back-press handling. The inherited members are redeclared
 * without bodies, so implementers must still provide them.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.events.tabs.PuzzleSelectorPuzzleView
import app.localization.PackageInfo2
import app.puzzle.items.ListItem
import app.puzzle.items.ProductPictureItem
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ShowcasePuzzleItem
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.puzzle.Puzzle
import navigation2.NavigationScreen

/**
 * The type argument fixes the attached view to PuzzleSelectorPuzzleView, which is the type
 * attachView receives.
 */
interface PackageSelectorView : PackageContentPresenter<PuzzleSelectorPuzzleView> {
    //PackageContentPresenter
    override fun initCloud(packageInfo: PackageInfo2?)
    override fun initContinue()
    override fun setDeleteModeAvailable(isAvailable: Boolean)
    override fun isDeleteModeAvailable(): Boolean

    /**
     * Takes the puzzle list view.
     */
    override fun attachView(view: PuzzleSelectorPuzzleView)
    override fun detachView()

    override fun isPackageCompleted(): Boolean
    override fun moveProduct(productCode: String)

    override fun handleGetVIPForPlayOffline()
    override fun handleDownloadPictures()
    override fun handleImagesDelete()
    override fun handleCloudClick()

    override fun savePuzzleTimeViewed(puzzle: Puzzle)
    override fun clearSolvedPuzzle()

    override fun onPuzzleClick(model: PuzzleItem)
    override fun onPuzzleLongClick(model: ListItem)
    override fun onPuzzleDeleteConfirmed(puzzleID: Long)
    override fun onPuzzleUnlockForCoinsConfirmed(puzzleID: Long)
    override fun onPuzzleProgressDeleteConfirmed(puzzleID: Long)
    override fun solvePuzzle(puzzle: Puzzle, bCover: Boolean)

    override fun onCameraClick()
    override fun onPuzzleTutorialClicked()

    override fun getPopupQueueState(): DialogQueueState?

    override fun onFolderChanged()

    override fun onResume()

    override fun onGalleryClick()


    /**
     * Members from here on are added by this interface rather than inherited.
     */
    fun loadPuzzles()
    /**
     * Both item click handlers receive a NavigationScreen location alongside the clicked item.
     */
    fun onShowcasePuzzleItemClicked(item: ShowcasePuzzleItem, location: NavigationScreen)
    fun onProductPicturePuzzleItemClicked(item: ProductPictureItem, location: NavigationScreen)

    fun onTopbarUpdated()

    fun onBuyGiftClick()
    fun onPuzzlesDeleteConfirmed(packageId: Long)
    fun onDeleteBtnClicked()
    fun onPackageDeleteConfirmed(packageId: Long)
    fun needCustomBackPressHandle(): Boolean
}
