/*
 * Implements TutorialInteractor by mapping each query and setter onto a boolean stored in
 * TutorialsSettings or AppSettings. Getter and setter names often differ from the flag they touch;
 * for example, setTutorialCompleted writes the music flag that isFirstTutorialPending reads. init
 * loads a completed-puzzle count into completedPuzzlesCount. That count gates the first, second,
 * third and menu tutorial checks, and it stays 0 until init runs. Every show method only sends a
 * named analytics event through AnalyticsManager.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.constansts.AsyncSettings

class TutorialInteractorImpl(
    private val dbPackagesRepository: PackagesRepository,
    private val tutorialsSettings: TutorialsSettings,
    private val appSettings: AppSettings,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val appDataStore: AsyncSettings
) : TutorialInteractor {

    /**
     * Set by init; any value above zero makes the first, second, third and menu tutorial checks
     * return false.
     */
    private var completedPuzzlesCount: Int = 0

    /**
     * Runs the count on Dispatchers.Default. Any count above zero blocks the
     * package tutorial.
     */
    private suspend fun isEnoughCompletedPuzzlesSkipTutorial(): Boolean {
        return withContext(Dispatchers.Default) {
            dbPackagesRepository.getPuzzleCount() > 0
        }
    }

    /**
     * Constant true, so every check that ANDs it depends only on its other terms.
     */
    private fun isTutorialAllowed(): Boolean {
        return true
    }

    override suspend fun init() {
        completedPuzzlesCount = dbPackagesRepository.countPuzzlesAsync()
        // With puzzles already completed, the menu-tutorial flag (read by isMenuTutorialAllowed)
        // is persisted as false.
        if (completedPuzzlesCount > 0) {
            setMenuTutorialShown(false)
        }
    }

    override suspend fun isAppDataReady(): Boolean {
        return appDataStore.isAppDataReady()
    }

    /**
     * Delegates to the async store with true; no local settings fields are changed here.
     */
    override suspend fun resetTutorials() {
        appDataStore.resetTutorials(true)
    }

    /**
     * Reads the flag written by setTutorialSkipped.
     */
    override fun isIntroTutorialSeen(): Boolean = appSettings.getNeedTutorial()

    override suspend fun isPackageTutorialAvailable(): Boolean {
        // Since isTutorialAllowed is true, this reduces to the repository count being zero; for
        // example, a count of 3 gives !(true || false) = false.
        return !(isEnoughCompletedPuzzlesSkipTutorial() || !isTutorialAllowed())
    }

    override fun isTutorialDisabled(): Boolean = false

    /**
     * Reads the flag written by setTutorialsEnabled.
     */
    override fun isGameTutorialSeen(): Boolean = appSettings.getShowGameplayHelpRotation()

    /**
     * Reads the flag written by setZoomTutorialShown.
     */
    override fun isZoomTutorialShown(): Boolean = tutorialsSettings.getAnimationEnabled()

    override fun isTutorialBlocked(): Boolean = false

    override fun isAnyTutorialActive(): Boolean {
        // isTutorialDisabled is constant false, so this equals isMenuTutorialAllowed.
        return isTutorialDisabled() || isMenuTutorialAllowed()
    }

    override fun isMenuTutorialPending(): Boolean = isMenuTutorialAllowed()

    override fun isFirstTutorialPending(): Boolean {
        // Reads the flag written by setTutorialCompleted; with that flag true, a count of 0 gives
        // true and a count of 2 gives false.
        return tutorialsSettings.getMusicEnabled() && isTutorialAllowed() && completedPuzzlesCount == 0
    }

    override fun isSecondTutorialPending(): Boolean {
        // Reads the flag written by setTutorialPaused.
        return isTutorialAllowed() && tutorialsSettings.getVibrationEnabled() && completedPuzzlesCount == 0
    }

    override fun isThirdTutorialPending(): Boolean {
        // Reads the flag written by setTutorialHidden.
        return isTutorialAllowed() && tutorialsSettings.getNotificationsEnabled() && completedPuzzlesCount == 0
    }

    /**
     * Reads the flag written by setTutorialStarted.
     */
    override fun isTutorialStarted(): Boolean = tutorialsSettings.getSoundEnabled()

    /**
     * Reads the flag written by setTutorialShown.
     */
    override fun isTutorialShown(): Boolean = tutorialsSettings.getHintsVisible()

    override fun isTutorialAvailable(): Boolean {
        // isTutorialDisabled() returns false, so this equals isFirstTutorialPending().
        return isFirstTutorialPending() && !isTutorialDisabled()
    }

    override fun showSolveForDescriptionTutorial() {
        sendTutorialEvent("SolveForDescription")
    }

    override fun showChoosePictureTutorial() {
        sendTutorialEvent("ChoosePicture")
    }

    override fun showZoomTutorial() {
        sendTutorialEvent("ZoomUse")
    }

    override fun showChoosePackTutorial() {
        sendTutorialEvent("ChoosePack")
    }

    override fun showMenuInGameTutorial() {
        sendTutorialEvent("MenuInGame")
    }

    override fun showFreePieceTutorial(tutorialFreePieceNumber: Int) {
        // Numbers outside 1 to 3 return without sending any event.
        val eventName = when (tutorialFreePieceNumber) {
            1 -> "MoveFirstPiece"
            2 -> "MoveSecondPiece"
            3 -> "MoveThirdPiece"
            else -> return
        }

        sendTutorialEvent(eventName)
    }

    override fun showDifficultyTutorial(difficulty: Difficulty) {
        // Only the CIRCLE pattern type has its own event; every other type sends StartButton.
        val eventName = when (difficulty.getPatternType()) {
            PatternType.CIRCLE -> "CircleTutorialDifficultyChoose"
            else -> "StartButton"
        }

        sendTutorialEvent(eventName)
    }

    override fun showCircleGameFieldTutorial() {
        sendTutorialEvent("CircleTutorialGameField")
    }

    override fun showContinueButtonAfterTutorial() {
        sendTutorialEvent("ContinueButtonAfterTutorial")
    }

    override fun showMovePieceTutorial(isTutorial: Boolean) {
        val eventName = if (isTutorial) {
            "MovePieceTutorial"
        } else {
            "MovePieceInGame"
        }

        sendTutorialEvent(eventName)
    }

    override fun setTutorialShown(value: Boolean) {
        tutorialsSettings.setHintsVisible(value)
    }

    override fun setZoomTutorialShown(value: Boolean) {
        tutorialsSettings.setAnimationEnabled(value)
    }

    override fun setTutorialSkipped(value: Boolean) {
        appSettings.setNeedTutorial(value)
    }

    override fun setTutorialsEnabled(value: Boolean) {
        appSettings.setShowGameplayHelpRotation(value)
    }

    override fun setTutorialStarted(value: Boolean) {
        tutorialsSettings.setSoundEnabled(value)
    }

    override fun setTutorialCompleted(value: Boolean) {
        tutorialsSettings.setMusicEnabled(value)
    }

    override fun setMenuTutorialShown(value: Boolean) {
        tutorialsSettings.setTutorialCompleted(value)
    }

    override fun isTutorialSupported(): Boolean {
        return true
    }

    override fun setTutorialHidden(value: Boolean) {
        tutorialsSettings.setNotificationsEnabled(value)
    }

    override fun setTutorialPaused(value: Boolean) {
        tutorialsSettings.setVibrationEnabled(value)
    }

    override fun setGameFieldTutorialShown(value: Boolean) {
        tutorialsSettings.setAutoSaveEnabled(value)
    }

    override fun isMenuTutorialAllowed(): Boolean {
        // Reads the flag written by setMenuTutorialShown, which init clears when puzzles are
        // already completed.
        return isTutorialAllowed() && tutorialsSettings.getTutorialCompleted() && completedPuzzlesCount == 0
    }

    /**
     * Every show method ends here, so the event name is all that distinguishes them in analytics.
     */
    private fun sendTutorialEvent(eventName: String) {
        evritoAnalyticsManager.trackTutorialAnimationStarted(eventName)
    }
}
