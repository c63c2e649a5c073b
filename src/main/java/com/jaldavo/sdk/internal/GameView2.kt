/*
 * Contract a presenter uses to drive a difficulty puzzle view through MvpView. It groups commands
 * that show content (patterns, levels, intro, hint, error, dialogs, win) and commands that change
 * board state (reset, clear selection, scrolling, rotation mode). It also has callbacks for puzzle
 * and action results, and a query for the current puzzle. That query may return null, so callers
 * must handle no puzzle.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import com.rentania.mpuzzle.android.game.fragments.MvpView
import app.pattern.DifficultyLevel

internal interface GameView2 : MvpView<DifficultyView> {

    fun showPattern(patternType: PatternType, difficultyLevel: DifficultyLevel, rotation: Boolean)

    fun setScrolling(isScrolling: Boolean)

    fun showLevel(level: LevelItem)

    fun showIntro()

    fun showHint()

    fun showError()

    fun hideOverlay()

    fun resetBoard()

    fun clearSelection()

    fun addPatternItem(patternItem: PatternItem)

    fun onPuzzleResult(success: Boolean)

    fun refresh()

    fun showDialog(dlgName: String, isContinue: Boolean)

    fun onActionResult(actionAccepted: Boolean, location: TextProvider)

    fun setRotationMode(isRotation : Boolean)

    fun showWin()

    fun hideWin()

    fun getCurrentPuzzle(): Difficulty2?
}
