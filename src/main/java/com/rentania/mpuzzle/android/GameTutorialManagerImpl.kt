/*
 * Decides which in-game tutorials to enable for a puzzle session, using the launch parameters,
 * stored settings flags, the tutorial interactor and the completed-puzzle counts in the store.
 * createTutorialSettings checks each condition on the IO dispatcher and packs the results into a
 * TutorialSettings. The zoom tutorial also goes through helpers that check zoom support per
 * difficulty and count the sector-help dialogs already shown.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternShape
import app.pattern.PatternType
import app.pattern.TutorialSettings
import app.scene.TrayPlacement

class GameTutorialManagerImpl(
        private val gameParameters: PuzzleStartParams,
        private val appSettings: GameSettings,
        private val dbPackagesRepository: SocialPuzzleStore,
        private val tutorialInteractor: TutorialInteractor
) : TutorialSettingsFactory {

    /**
     * Returns null unless zoom is possible and sector help should show. It then returns ON_START
     * if the zoom button was used or any sector-help dialog was shown, or else AFTER_3_PIECES once
     * more than three non-tutorial puzzles are done. Example: with 4 completed puzzles, no button
     * use and no dialog it returns AFTER_3_PIECES; with 3 it returns null.
     */
    private fun getZoomTutorialTrigger(): TrayPlacement? {
        if (!SectorSchemeLoader.isZoomPossible(gameParameters.difficulty)) return null
        if (shouldShowSectorHelp(gameParameters.difficulty.difficultyLevel)) {
            if (appSettings.isZoomButtonUsed || hasShownSectorHelp())
                return TrayPlacement.ON_START
            else if (dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorial() > 3) //not first 3 puzzles
                return TrayPlacement.AFTER_3_PIECES
        }
        return null
    }

    /**
     * The result runs from 0 to the number of DifficultyLevel values.
     */
    private fun countShownSectorHelpDialogs(): Int {
        var counter = 0
        DifficultyLevel.values().forEach {
            if (appSettings.isDialogSectorHelpShowedFor(it)) counter++
        }
        return counter
    }

    private fun hasShownSectorHelp(): Boolean {
        return countShownSectorHelpDialogs() != 0
    }

    private fun shouldShowSectorHelp(difficulty: DifficultyLevel): Boolean {
        // If the dialog was shown for one other level this returns true; if shown for two levels,
        // it returns false.
        return !appSettings.isDialogSectorHelpShowedFor(difficulty) && countShownSectorHelpDialogs() < 2
    }

    /**
     * Keeps the current pattern type and rotation and varies only the level.
     */
    private fun getZoomPossibleDifficulties(): List<DifficultyLevel> {
        val res = mutableListOf<DifficultyLevel>()
        DifficultyLevel.values().forEach { dl ->
            if (SectorSchemeLoader.isZoomPossible(Difficulty(gameParameters.difficulty.patternType, dl, gameParameters.difficulty.rotation))) {
                res.add(dl)
            }
        }
        return res
    }

    override suspend fun createTutorialSettings(norsaTia: Puzzle, mode: PatternShape): TutorialSettings {
        return withContext(Dispatchers.IO) {
            // Lazy, so the count query runs only if the condition chain reaches it.
            val hasNoCompletedPuzzles = lazy {
                dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorial() == 0
            }
            val hasMinimumCompletedPuzzles = lazy {
                dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorial() >= 2
            }
            val dragTutorialNeeded = mode == PatternShape.JIGSAW && ((tutorialInteractor.needTutorialGameDrag && hasNoCompletedPuzzles.value) || gameParameters.isTutorial)
            val tutorialNeeded = gameParameters.isTutorial
            val menuTutorialNeeded = tutorialInteractor.needTutorialGameMenu && !gameParameters.isTutorial && hasMinimumCompletedPuzzles.value
            val rotationTutorialNeeded = mode == PatternShape.JIGSAW && !gameParameters.isTutorial && tutorialInteractor.needTutorialGameRotation && gameParameters.difficulty.rotation && dbPackagesRepository.getCompletedPuzzlesWithRotationCount(true) == 0
            // runBlocking waits on the suspend check inside this boolean chain and blocks the IO
            // worker meanwhile.
            val circleTutorialNeeded = mode == PatternShape.CIRCLE && runBlocking { !tutorialInteractor.isGameTutorialCircleComplete() } && dbPackagesRepository.getPatternTypeCompletenessCount(PatternType.CIRCLE) == 0
            // Considered only outside tutorial games, when the menu tutorial is not due and some
            // puzzle was completed at a zoom-capable level; getZoomTutorialTrigger then picks the
            // placement.
            val zoomTutorialNeeded: TrayPlacement? = if(tutorialInteractor.needTutorialGameZoom&&
                    !gameParameters.isTutorial &&!menuTutorialNeeded &&
                    dbPackagesRepository.getCompletedPuzzlesCountAtDifficulties(getZoomPossibleDifficulties()) > 0)
                getZoomTutorialTrigger() else null

            TutorialSettings(
                    isDragTutorialEnabled = dragTutorialNeeded,
                    isHomeTutorialEnabled = tutorialNeeded,
                    isMenuTutorialEnabled = menuTutorialNeeded,
                    isRotationTutorialEnabled = rotationTutorialNeeded,
                    isCircleTutorialEnabled = circleTutorialNeeded,
                    zoomTutorialType = zoomTutorialNeeded
            )
        }
    }
}
