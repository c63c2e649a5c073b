/*
 * Declares every operation that a puzzle game screen's view offers to its PlaybackListener-typed
 * MvpView counterpart. The operations show and hide overlays and dialogs, switch sound, music,
 * vibration, hints and pause, report board events, and hand objects back to the caller. It holds
 * no logic, so each implementation decides what every call does. Most show methods have a matching
 * hide method, but several have none here, such as showGameOver, showHint, showStore and
 * showPiece.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeEvent
import app.game.board.PieceGroup
import android.view.ViewGroup
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.MvpView
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.GameState

interface PuzzleView2 : MvpView<PlaybackListener> {
    fun hideHud()
    fun showLoader()
    fun setStarted(started: Boolean)
    fun showTutorial()
    fun hideTutorial()
    fun showPauseDialog()
    fun isLoading(): Boolean
    /**
     * The drop point comes as floats in pX and pY, and the effects argument is nullable, so
     * implementations must accept a call with nothing to play.
     */
    fun onPiecePlaced(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedInRightPlaceEffectsToPlay?)
    fun showPuzzleScheme(puzzle: GameConfig, schemeType: SchemeType)
    fun showRating(rating: Int)
    fun setSoundOn(value: Boolean)
    fun showBanner(container: ViewGroup, bannerOrientation: Orientation)
    fun hideBanner()
    fun showGameOver()
    fun showWinDialog()
    fun hideWinDialog()
    fun showShop()
    fun showHint()
    fun setDifficulty(difficultyLevel: DifficultyLevel)
    fun setMusicOn(value: Boolean)
    fun hideShop()
    fun setVibrationOn(value: Boolean)
    /**
     * The coordinates here are integers, unlike the float ones given to onPiecePlaced.
     */
    fun onMagnetState(haveMagnetPieces: Boolean, x: Int, y: Int)
    fun showRecipe(recipeEvent: RecipeEvent)
    /**
     * Takes the same PlacementState type that saveProgress hands out together with its GameConfig.
     */
    fun restoreSave(puzzleSave: PlacementState)
    fun setProgress(percent: Float)
    fun hideRecipe()
    fun showRewardBonus()
    fun hideRewardBonus()
    fun showSchemePreview(puzzle: GameConfig, schemeType: SchemeType)
    fun hideSchemePreview()
    fun showMenu()
    /**
     * Each call carries the merge list along with all current piece groups and a sector piece
     * count.
     */
    fun showMergeEffects(mergeInfo: List<MergeInfo>, dropType: PlacementSource, totalGroups: List<PieceGroup>, sectorsPieces: Int)
    fun setZoom(zoomScale: Float)
    fun hideLoader()
    fun hideMenuEffects()
    fun showTimer()
    fun setHintsOn(isOn: Boolean)
    fun hideTimer()
    fun setPauseOn(isOn: Boolean)
    fun showLocationAction(actionAccepted: Boolean, location: TextProvider)
    fun hideLocationAction()
    fun showMedal()
    fun setSchemeType(newSchemeType: SchemeType)
    /**
     * This method and getState return values to the caller instead of changing the screen.
     */
    fun getRouter(): DialogState
    fun showPromo()
    fun hidePromo()
    fun showAchievement()
    fun hideAchievement()
    fun showConfirm()
    fun setPercent(percent: Float)
    fun saveProgress(puzzle: GameConfig, save: PlacementState)
    fun getState(): GameState
    fun hideConfirm()
    fun showGroupHighlight(group: PieceGroup)
    fun showRequestResult(requestCode: Int, type: RequestDialog.Choice)
    fun hideRequestResult()
    fun showMedalDialog(medalData: MedalData)
    /**
     * These are plain interface methods, not lifecycle overrides, so whoever holds the view must
     * call them.
     */
    fun onPause()
    fun onResume()
    fun setBackgroundOn(isOn: Boolean)
    fun showBackground()
    fun hideBackground()
    fun showFriends()
    fun hideFriends()
    fun setBackgroundTint(background: Card)
    fun showAds()
    fun hideAds()
    fun setConfirmRequired(confirmRequired: Boolean)
    fun showCredits()
    fun hideCredits()
    fun showStore()
    fun showUnlock()
    fun hideUnlock()
    fun showPiece()
}
