/*
 * Defines the callbacks the game scene uses to report to its host. They cover scene start, piece
 * dragging, dropping, merging and rotating, menu and tutorial steps, settings toggles, background
 * and brightness changes, and button clicks. The interface also lets the scene ask the host for
 * saved data, a last-used sector scheme code and status flags. Only the contract is shown here;
 * all behavior belongs to implementers.
 */
package app.scene

import background.wallpaper.Background
import app.game.board.GridType
import app.game.board.MergeResult
import app.game.board.PieceGroup
import app.data.save.SaveData
import app.pattern.DifficultyLevel
import app.puzzle.layout.PuzzleLaunchParams
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects
import mode.MoveMode

interface GameSceneListener
{
    abstract fun onGameSceneStarted()

    abstract fun onEdgesDisabled()

    // Both the puzzle argument and the returned save are nullable, so implementers must accept
    // null input and may return null.
    fun getPuzzleSave(puzzle: PuzzleLaunchParams?): SaveData?

    fun exit(confirmRequired: Boolean)

    fun onDrag(group: PieceGroup)

    fun onSlideOutUIHidden()

    // Reports the merges from one drop, the move mode used, the complete group list and an Int
    // count named sectorsPieces.
    fun onGroupsMerged(mergeInfo: List<MergeResult>, dropType: MoveMode, totalGroups: List<PieceGroup>, sectorsPieces: Int)

    fun onMenuOpened()

    fun onMenuClosed()

    fun onCircleTutorialStart()

    fun onCircleTutorialComplete()

    fun onPieceDrop()

    // Carries a piece count, a Float position and an optional effects object to play.
    fun onPiecesDroppedInRightPlace(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?)

    fun onPuzzleLoaded(puzzle: PuzzleLaunchParams?, schemeType: GridType?)

    fun onPuzzleSaveLoaded(puzzleSave: SaveData?)

    fun onPuzzleSolved(puzzle: PuzzleLaunchParams?, schemeType: GridType?)

    fun onClickedBtnShop()

    fun onClickedBtnHome()

    fun onClickedButtonStory()

    fun onFinishTrayButtonsShowed()

    fun onZoomChanged(newSchemeType: GridType?)

    fun savePuzzle(puzzle: PuzzleLaunchParams, save: SaveData)

    fun onShowZoomTutorial(mDifficultyLevel: DifficultyLevel?)

    fun onShowRotationTutorial()

    fun onTutorialDragAnimationStarted()

    fun onTutorialHomeAnimationStarted()

    fun onStartDragPiece()

    val isFinished: Boolean

    fun onClickedButtonShare()

    fun onTouchPanelHide()

    fun onTouchPanelClick()

    fun onConnectPiece()

    fun onRotatePiece()

    fun getLastUsedSectorSchemeCode(mDifficultyLevel: DifficultyLevel?): Int

    fun onHideTopbar()

    fun onShowTopbar()

    fun onMenuTutorialShown()

    fun onTutorialMenuHidden()

    fun onSoundCheckChanged(value: Boolean)

    fun onVibrationCheckChanged(value: Boolean)

    fun onMusicCheckChanged(value: Boolean)

    fun onBackgroundsShow()

    val isVipBackgroundsAvailable: Boolean

    fun buyVipBackground(id: String?)

    fun onBackgroundChanged(backgrounds: Background)

    fun onBrightnessBackgroundChanged(percent: Float)

    fun onBrightnessBackgroundPreviewChanged(percent: Float)

    val isLastPuzzle: Boolean

    fun onPreviewImageSwitched(isOn: Boolean)

    fun onPreviewBackgroundSwitched(isOn: Boolean)

    fun onPuzzleNameClick()

    // Unlike the drop callback, this one carries its position as Int values.
    fun onMagnetClick(haveMagnetPieces: Boolean, x: Int, y: Int)

    val gameBackground: String

    fun onNoAdsButtonClicked()

    fun onEdgesPiecesOnlySwitched(isOn: Boolean)

    val gameStatus: GameStatus?

    fun onPinchZoomChanged(zoomScale: Float)
}
