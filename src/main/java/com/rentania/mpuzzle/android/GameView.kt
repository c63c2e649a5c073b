/*
 * Declares the view side of the game screen's MVP pairing. It has three queries, for screen state,
 * dialog queue state and VIP background availability, and a long set of callbacks. These cover
 * piece gestures, settings toggles, menus, tutorials, banners, downloads, rewards and popup
 * results. The interface fixes only signatures, not the order in which calls such as loadPuzzle
 * and onPuzzleLoaded arrive.
 */
package com.rentania.mpuzzle.android

import android.view.ViewGroup
import app.dialog.confirm.ConfirmPopupFragment
import app.game.board.GridType
import app.game.board.MergeResult
import app.game.board.PieceGroup
import app.data.save.SaveData
import app.pattern.DifficultyLevel
import app.puzzle.layout.PuzzleLaunchParams
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.utils.analytics.TextProvider
import com.evrito.maxapplovin.api.ads.Orientation2
import mode.MoveMode
import background.wallpaper.Background

interface GameView : MvpView<GameView2> {
    fun getPopupQueueState(): DialogQueueState
    fun getState(): GameState
    fun onEdgesDisabled()
    fun onEdgesPiecesOnlySwitched(isOn: Boolean)
    fun onStartDragPiece()
    /**
     * Takes the container that hosts the banner and its orientation; removeBanner has no
     * parameters, so it cannot name a specific container.
     */
    fun addBanner(container: ViewGroup, bannerOrientation: Orientation2)
    fun removeBanner()
    fun onZoomChanged(newSchemeType: GridType)
    fun onPinchZoomChanged(zoomScale: Float)
    fun onConnectPiece()
    fun onSoundCheckChanged(value: Boolean)
    fun onVibrationCheckChanged(value: Boolean)
    fun onMusicCheckChanged(value: Boolean)
    fun onPreviewImageSwitched(isOn: Boolean)
    fun onPreviewBackgroundSwitched(isOn: Boolean)
    fun onTouchPanelClick()
    fun onClickedBtnSave()
    fun onPause()
    fun onResume()
    fun onPauseGame()
    fun onResumeGame()
    fun onRotatePiece()
    /**
     * Uses the same parameter shape as Android's permission-result callback, where permissions and
     * grantResults are parallel arrays read index by index.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    /**
     * Pairs the save data with the launch parameters of the puzzle it belongs to.
     */
    fun onSavePuzzle(puzzle: PuzzleLaunchParams, save: SaveData)
    fun onBrightnessBackgroundChanged(percent: Float)
    fun onBrightnessBackgroundPreviewChanged(percent: Float)
    fun onBackgroundChanged(background: Background)
    fun onSlideOutUIHidden()
    fun seldeToOnEventEnd()
    fun handleDrag(group: PieceGroup)
    fun onPuzzleSaveLoaded(puzzleSave: SaveData)
    fun loadPuzzle()
    fun onGameSceneStarted()
    fun onBrineTixMedalsShown()
    fun onPuzzleLoaded(puzzle: PuzzleLaunchParams, schemeType: GridType)
    fun onExit(confirmRequired: Boolean)
    fun onRecipeEventEnd(recipeEvent: RecipeEvent)
    fun onAbortDownload()
    fun onWaitDownloadMore()
    fun buyVipBackground()
    fun handleHomeClick()
    fun onClickedButtonStory()
    fun onMedalClick(medalData: MedalData)
    fun onBrineTixClose()
    /**
     * Carries the merge results, the move mode of the drop, the full group list and a sector piece
     * count in one call.
     */
    fun handleGroupMerge(mergeInfo: List<MergeResult>, dropType: MoveMode, totalGroups: List<PieceGroup>, sectorsPieces: Int)
    fun seldeToOnCheckpoint()
    fun onBannerContainerReady()
    /**
     * The flag says whether magnet pieces exist; x and y are integer coordinates, unlike the float
     * point passed to onPiecesDroppedInRightPlace.
     */
    fun onMagnetClick(haveMagnetPieces: Boolean, x: Int, y: Int)
    fun onCircleTutorialStart()
    fun onCircleTutorialComplete()
    fun onPieceDrop()
    /**
     * Effects are nullable, so a drop can report a count and a point with no effects to play.
     */
    fun onPiecesDroppedInRightPlace(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?)
    fun isVipBackgroundsAvailable(): Boolean
    fun onShowRotationTutorial()
    fun onReturnFromSubscribeDialog(actionAccepted: Boolean, location: TextProvider)
    fun onCollectEventOpenBoost()
    fun onNoAdsButtonClicked()
    fun onTouchPanelHide()
    fun onReturnFromRandomBox()
    fun onReturnFromInfoPopup()
    fun onCollectEventEnd()
    fun onPopulateScene()
    fun onMenuClosed()
    fun onMenuOpened()
    fun onMedalsGroupClose()
    /**
     * requestCode distinguishes which confirm popup answered, alongside its ConfirmResult.
     */
    fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult)
    fun onTutorialDragAnimationStarted()
    fun onShareButtonClick()
    fun onTutorialMenuHidden()
    fun onTutorialHomeAnimationStarted()
    fun onShowZoomTutorial(difficultyLevel: DifficultyLevel)
    fun onFinishTrayButtonsShowed()
    fun handleSendFeedback()
    fun writeFeedback(rating: Int)
    fun initContinue(started: Boolean)
    fun onBackgroundsShow()
    fun onUnlockExtraForCoins(coins: Int)
    fun onMenuTutorialShown()
    fun handleCutoutsDownloadError()
    fun onPuzzleNameClick()
    fun handlePuzzleSolve(puzzle: PuzzleLaunchParams, schemeType: GridType)
}
