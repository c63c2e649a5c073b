package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.utils.analytics.TextProvider

/**
 * What the difficulty screen (DifficultySelectionView) reports to its presenter.
 */
interface DifficultySelectionPresenter : MvpView<DifficultySelectionView> {
    /**
     * Redeclared from MvpView, so every implementation must define both.
     */
    override fun attachView(view: DifficultySelectionView)
    override fun detachView()
    
    /**
     * The result is nullable, so callers must handle the case where no difficulty is returned.
     */
    val difficultyState: Difficulty?

    fun setDifficultyState(patternType: PatternType, difficultyLevel: DifficultyLevel, rotation: Boolean)
    fun onIsRotationChange(isRotation: Boolean)
    fun onSelectedLevelChange(level: LevelItem)
    fun onSelectedPatternTypeChange(patternItem: PatternItem)
    fun onAdResult(success: Boolean)
    fun onDifficultyLevelScrollEventChanged(isScrolling: Boolean)
    fun onReturnFromSubscribeDialog(actionAccepted: Boolean, location: TextProvider)
    fun onOtherDialogClosed()
    fun handlePrivacyPolicyClick()
    fun handleTermsOfUseClick()
    fun onPlayButtonClick()
    fun onStoryClick()
    fun onNoAdsButtonClick()
    fun sendDialogClosedEvent(dlgName: String, isContinue: Boolean)
    fun onTutorialPiecesRotationMovedToMenuHintClosed()
    fun onAnniversaryPackClicked()
    fun onTalmeTroTimerClick()
}
