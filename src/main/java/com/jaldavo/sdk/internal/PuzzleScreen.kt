/*
 * Declares the operations a puzzle game screen offers to its callers. These cover board actions
 * such as merge animation, group highlighting and zoom, and panels like hint, bonus, congrats,
 * settings, tutorial and store, most in show and hide or open and close pairs. It also covers
 * sound, music and haptic switches, progress display, and save lookup and restore. No behavior is
 * defined here, so implementations decide what each call does.
 */
package com.jaldavo.sdk.internal

import app.game.board.PieceGroup
import app.pattern.DifficultyLevel

interface PuzzleScreen {
    /**
     * The level may be null, so implementations must return a score for that case too.
     */
    fun getDifficultyScore(mDifficultyLevel: DifficultyLevel?): Int

    fun hideBonus()

    fun setSoundEnabled(value: Boolean)

    fun hideProgress()

    fun setMagnetMode(haveMagnetPieces: Boolean, x: Int, y: Int)

    fun setHapticEnabled(value: Boolean)

    fun showCongrats()

    fun setBackgroundVisible(isOn: Boolean)

    fun hideCongrats()

    fun openStore()

    fun setPercent(percent: Float)

    fun showHint()

    fun setProgress(percent: Float)

    fun setHintEnabled(isOn: Boolean)

    fun getCurrentBackground(): GameStatus?

    fun setMusicEnabled(isOn: Boolean)

    fun showTutorial()

    fun hideHint()

    fun refresh()

    fun selectPuzzleById(id: String?)

    fun resetZoom()

    /**
     * Receives the merge results, how the drop happened, all current piece groups and a sector
     * piece count in one call.
     */
    fun animateMerge(mergeInfo: List<MergeInfo>, dropType: PlacementSource, totalGroups: List<PieceGroup>, sectorsPieces: Int)

    fun showEmptyState()

    /**
     * Accepts a null save, unlike restorePuzzleState, which needs both a puzzle and a save.
     */
    fun loadSave(puzzleSave: PlacementState?)

    fun showSettings()

    fun hideSettings()

    fun closeStore()

    fun restorePuzzleState(puzzle: GameConfig, save: PlacementState)

    fun showPuzzleStart()

    fun highlightGroup(group: PieceGroup)

    fun setPuzzleScheme(puzzle: GameConfig?, schemeType: SchemeType?)

    fun clearBoard()

    fun showResult()

    fun setDifficultyLevel(mDifficultyLevel: DifficultyLevel?)

    fun pauseGame()

    fun animateRightPlacedPiece(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedInRightPlaceEffectsToPlay?)

    fun isPaused(): Boolean

    fun setInputEnabled(value: Boolean)

    fun resumeGame()

    fun isTutorialShown(): Boolean

    fun setZoom(zoomScale: Float)

    fun changeSchemeType(newSchemeType: SchemeType?)

    fun setBackgrounds(backgrounds: Card)

    fun showScheme(puzzle: GameConfig?, schemeType: SchemeType?)

    fun hideTutorial()

    fun onBack()

    fun confirmExit(confirmRequired: Boolean)

    /**
     * The nullable return lets callers tell that no save exists for the puzzle.
     */
    fun findSave(puzzle: GameConfig?): PlacementState?

    fun getPuzzleName(): String

    fun showCompletion()

    fun finishScreen()

    fun showTimer()

    fun showBonus()
}
