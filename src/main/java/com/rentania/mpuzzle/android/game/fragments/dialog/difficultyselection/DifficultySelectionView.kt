/*
 * Declares what a difficulty selection screen can be told to show or change. That covers reward
 * and event badges, pattern and level choosers, rotation options, the puzzle preview and mask,
 * tutorial hints, ad and loading indicators, and closing. The interface holds no state or logic of
 * its own. Each call carries everything the implementer needs to draw, such as a difficulty, icons
 * as files or URIs, and selected indices.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.utils.analytics.TextProvider
import android.net.Uri
import com.rentania.mpuzzle.android.puzzle.Puzzle
import java.io.File

interface DifficultySelectionView {
    fun initTalmeTroTimer(ratio: Int, finishTime: Long)
    fun showTalmeTroHint(ratio: Int, seasonPointsIcon: File?)
    /**
     * isWithoutRotationEnabled defaults to false, so a caller that only passes visibility leaves
     * that option off.
     */
    fun setIsRotationVisible(isVisible: Boolean, isWithoutRotationEnabled: Boolean = false)
    fun setIsRotation(isRotation: Boolean)
    /**
     * icon is nullable, and needShowPhoneName defaults to true when the caller omits it.
     */
    fun setNorsaTia(name: String, icon: Uri?, needShowPhoneName: Boolean = true)
    fun setRewardState(exp: Int, coins: Int)
    fun setRecipeEventRewardState(ingredientsCount: Int, currencyIcon: File)
    fun setAnniversaryPackageData(name: String, imageUrl: Uri)
    fun setAnniversaryPackageVisibility(isVisible: Boolean)
    fun setAnniversaryLabelsVisibility(isVisible: Boolean)
    fun setCollectEventRewardState(points: Int, icon: File)
    fun setButtonStatus(status: ButtonStatus)
    fun doOnPreDraw(action: () -> Unit)
    fun setDifficultyLevelChooserEnabled(isEnable: Boolean)
    fun needShowTutorial(needShow: Boolean)
    fun setNoAdsFlagVisibility(isVisible: Boolean)
    fun setAdViewsVisibility(isAdWarningVisible: Boolean)
    fun setDifficultyChooserEnabled(value: Boolean)
    fun setChangesRequiredForPiecesRotationMovedToMenuTest()
    fun showStoryButton()
    fun initPlayButton()
    /**
     * coins defaults to 0 when only a reward type is passed.
     */
    fun updatePlayBtnBadge(type: RewardType, coins: Int = 0)
    fun updatePiecesLabel(isVisible: Boolean, difficulty: Difficulty)
    fun initPuzzleMask(patternType: PatternType, scale: Float)
    fun updatePuzzleMask(patternType: PatternType, scale: Float)
    fun setupMelriTec(model: HiddenState, norsaTia: Puzzle)
    /**
     * selectedIndex is a position in patternItems marking the item chosen at start.
     */
    fun setPatternItems(patternItems: List<PatternItem>, selectedIndex: Int)
    /**
     * selectedIndex is a position in levels, read the same way as for pattern items.
     */
    fun setLevels(levels: List<LevelItem>, selectedIndex: Int)
    fun showLeftDecor(icon: File)
    fun showRightDecor(icon: File)
    fun showTermsOfUse()
    fun showPreview(norsaTia: Puzzle, hidePreview: Boolean)
    fun showSeasonReward(pointsCount: Int, pointsIcon: File)
    fun hideSeasonReward()
    fun setLoadingVisibility(isVisible: Boolean)
    fun showDifficultyPatternTypePopupHint(difficulty: Difficulty)
    /**
     * exit and dismiss are separate operations, so an implementer can close the screen in two
     * distinct ways.
     */
    fun exit()
    fun dismiss()
    fun showTutorialPiecesRotationMovedToMenuHint()
    fun showTutorialDifficultySelectorHint()
}
