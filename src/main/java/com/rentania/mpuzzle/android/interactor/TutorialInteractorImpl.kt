/*
 * Backs the tutorial interface with two settings objects, a puzzle store, an analytics sender and
 * an asynchronous store. Most flags read and write straight through to one of the settings
 * objects. Several getters also require that no non-tutorial puzzle has been completed, using a
 * count that init caches. Until init runs that count is 0, so those flags show only their stored
 * values. The event methods turn screen actions into fixed analytics event names, and the suspend
 * calls read or set game circle progress in the asynchronous store.
 */
package com.rentania.mpuzzle.android.interactor

import app.pattern.Difficulty
import app.pattern.PatternType
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.constansts.TutorialSettings
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TutorialInteractorImpl(
    private val dbPackagesRepository: SocialPuzzleStore,
    private val tutorialsSettings: TutorialSettings,
    private val appSettings: GameSettings,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val appDataStore: AsyncSettings
) : TutorialInteractor {

    /**
     * Completed puzzles excluding the tutorial, filled once by init and not refreshed afterwards.
     * A nonzero value hides the difficulty, description, puzzle selector and showcase tutorials.
     */
    private var completedPuzzlesCount: Int = 0

    override var needTutorialScrollDemonstration: Boolean
        get() = tutorialsSettings.needTutorialScrollDemonstration
        set(value) {
            tutorialsSettings.needTutorialScrollDemonstration = value
        }

    override val isMyCollectionTutorialNotShown: Boolean
        get() = needTutorialShowcaseMyCollection && needTutorialPackageSelector

    override val isTutorialPuzzlesFirstScreen: Boolean
        get() = isTutorialPuzzleSelectorAvailable

    override val isTutorialEnabled: Boolean
        get() = false//do not show tutorial

    override var needTutorialPackageSelector: Boolean
        get() = false
        set(value) {
            tutorialsSettings.needTutorialPackageSelector = value
        }

    override var needTutorialPuzzle: Boolean
        get() = appSettings.needTutorialPuzzle()
        set(value) {
            appSettings.setNeedTutorialPuzzle(value)
        }

    override val needTutorialGameZoom: Boolean
        get() = true

    /**
     * Example: with the stored flag true and init having found 2 completed puzzles, this returns
     * false; the setter still writes the stored flag whatever the count.
     */
    override var needTutorialDifficultyPlay: Boolean
        get() = isTutorialAllowed() && tutorialsSettings.needTutorialDifficultyPlay && completedPuzzlesCount == 0
        set(value) {
            tutorialsSettings.needTutorialDifficultyPlay = value
        }

    override var needTutorialPuzzleDescription: Boolean
        get() = isTutorialAllowed() && tutorialsSettings.needTutorialPuzzleDescription && completedPuzzlesCount == 0
        set(value) {
            tutorialsSettings.needTutorialPuzzleDescription = value
        }

    override var isTutorialPuzzleSelectorAvailable: Boolean
        get() = isTutorialAllowed() && tutorialsSettings.isTutorialPuzzleSelectorAvailable && completedPuzzlesCount == 0
        set(value) {
            tutorialsSettings.isTutorialPuzzleSelectorAvailable = value
        }

    override var needTutorialGameMenu: Boolean
        get() = tutorialsSettings.needTutorialGameMenu
        set(value) {
            tutorialsSettings.needTutorialGameMenu = value
        }

    override var needTutorialGameDrag: Boolean
        get() = tutorialsSettings.needTutorialGameDrag
        set(value) {
            tutorialsSettings.needTutorialGameDrag = value
        }

    /**
     * Rotation help is kept in the game settings rather than the tutorial settings, as
     * needTutorialPuzzle is.
     */
    override var needTutorialGameRotation: Boolean
        get() = appSettings.needShowGamePlayRotationHelp()
        set(value) {
            appSettings.setNeedShowGamePlayRotationHelp(value)
        }

    override var needTutorialShowcaseMyCollection: Boolean
        get() = tutorialsSettings.needTutorialShowcaseMyCollection && isTutorialAllowed() && completedPuzzlesCount == 0
        set(value) {
            tutorialsSettings.needTutorialShowcaseMyCollection = value
        }

    /**
     * Moves the count query onto the IO dispatcher; unlike the cached count, it is queried fresh
     * on each call.
     */
    private suspend fun isEnoughCompletedPuzzlesSkipTutorial(): Boolean {
        return withContext(Dispatchers.IO) {
            dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorial() > 0
        }
    }

    private fun isTutorialAllowed(): Boolean {
        return true
    }

    private fun sendTutorialEvent(tutorialName: String) {
        evritoAnalyticsManager.sendTutorialEvent(tutorialName)
    }

    /**
     * True when either selector tutorial is due; the puzzle selector side also applies the
     * completed-count check.
     */
    override fun needTutorialPackagesOrPuzzles(): Boolean {
        return needTutorialPackageSelector || isTutorialPuzzleSelectorAvailable
    }

    /**
     * Uses the async count query, and a null result throws. A positive count also writes false to
     * the stored drag tutorial flag.
     */
    override suspend fun init() {
        completedPuzzlesCount = dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorialAsync()!!
        if (completedPuzzlesCount > 0) {
            needTutorialGameDrag = false
        }
    }


    override suspend fun isGameTutorialCircleComplete(): Boolean {
        return appDataStore.isGameTutorialCircleComplete()
    }

    /**
     * Queries the store on each call, so it also counts puzzles completed since init.
     */
    override suspend fun isPackageTutorialAvailable(): Boolean {
        val isEnoughCompletedPuzzles = isEnoughCompletedPuzzlesSkipTutorial()
        return !isEnoughCompletedPuzzles && isTutorialAllowed()
    }

    override suspend fun onGameTutorialCircleComplete() {
        appDataStore.setGameTutorialCircleComplete(true)
    }

    //Tutorial events
    override fun onTutorialChoosePackage() {
        sendTutorialEvent("ChoosePack")
    }

    override fun onTutorialChoosePuzzle() {
        sendTutorialEvent("ChoosePicture")
    }

    override fun onTutorialCircleGame() {
        sendTutorialEvent("CircleTutorialGameField")
    }

    override fun onTutorialContinueButtonAfterTutorial() {
        sendTutorialEvent("ContinueButtonAfterTutorial")
    }

    override fun onTutorialMenuInGame() {
        sendTutorialEvent("MenuInGame")
    }

    override fun onTutorialMovePiece(isTutorial: Boolean) {
        if (isTutorial) {
            sendTutorialEvent("MovePieceTutorial")
        } else {
            sendTutorialEvent("MovePieceInGame")
        }
    }

    /**
     * Only the first three placed pieces send an event; other numbers are ignored.
     */
    override fun onTutorialPiecePlaced(tutorialFreePieceNumber: Int) {
        when (tutorialFreePieceNumber) {
            1 -> sendTutorialEvent("MoveFirstPiece")
            2 -> sendTutorialEvent("MoveSecondPiece")
            3 -> sendTutorialEvent("MoveThirdPiece")
        }
    }

    override fun onTutorialSolveForDescription() {
        sendTutorialEvent("SolveForDescription")
    }

    /**
     * A circle pattern sends the circle tutorial event; every other pattern sends the plain start
     * event.
     */
    override fun onTutorialStartButton(difficulty: Difficulty) {
        if (difficulty.patternType == PatternType.CIRCLE) {
            sendTutorialEvent("CircleTutorialDifficultyChoose")
        } else {
            sendTutorialEvent("StartButton")
        }
    }

    override fun onTutorialZoomUse() {
        sendTutorialEvent("ZoomUse")
    }
}
