/*
 * Describes the tutorial state that screens read and write. It covers flags saying which tutorial
 * steps are still due, suspend calls that load or store progress, and hooks that each screen calls
 * when the user reaches a tutorial step.
 */
package com.rentania.mpuzzle.android.interactor

import app.pattern.Difficulty

interface TutorialInteractor {

    var needTutorialDifficultyPlay: Boolean

    val isMyCollectionTutorialNotShown: Boolean

    val isTutorialPuzzlesFirstScreen: Boolean

    var needTutorialGameMenu: Boolean

    val isTutorialEnabled: Boolean

    var needTutorialGameDrag: Boolean

    var needTutorialGameRotation: Boolean

    val needTutorialGameZoom: Boolean

    var needTutorialPackageSelector: Boolean

    var needTutorialPuzzle: Boolean

    var needTutorialPuzzleDescription: Boolean

    var needTutorialScrollDemonstration: Boolean

    var needTutorialShowcaseMyCollection: Boolean

    var isTutorialPuzzleSelectorAvailable: Boolean

    /**
     * Loads the state some flags depend on; in the implementation the completed-puzzle count stays
     * 0 until this runs.
     */
    suspend fun init()


    suspend fun isGameTutorialCircleComplete(): Boolean

    suspend fun isPackageTutorialAvailable(): Boolean

    fun needTutorialPackagesOrPuzzles(): Boolean

    suspend fun onGameTutorialCircleComplete()

    fun onTutorialChoosePackage()

    fun onTutorialChoosePuzzle()

    fun onTutorialCircleGame()

    fun onTutorialContinueButtonAfterTutorial()

    fun onTutorialMenuInGame()

    /**
     * The flag picks between the tutorial and in-game form of the move event.
     */
    fun onTutorialMovePiece(isTutorial: Boolean)

    fun onTutorialPiecePlaced(tutorialFreePieceNumber: Int)

    fun onTutorialSolveForDescription()

    fun onTutorialStartButton(difficulty: Difficulty)

    fun onTutorialZoomUse()
}
