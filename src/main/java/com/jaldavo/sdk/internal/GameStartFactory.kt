/*
 * Creates the start-conditions pieces: a provider built from game configs and player behaviour,
 * and an interactor that combines that provider with preferences, levels, the puzzle repository, a
 * context and the payer-status check.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.startconditions.StartConditionsProvider

class GameStartFactory {

    fun createStartConditions(
        startConditionsProvider: StartConditionsProvider,
        appSettings: GamePreferences,
        levelManager: LevelManager,
        dbPackagesRepository: PuzzleRepository3,
        context: Context,
        payerStatusManager: LevelsDataCheck
    ): StartConditionsInteractor {
        return StartConditionsInteractorImpl(startConditionsProvider, appSettings, levelManager, dbPackagesRepository, context, payerStatusManager)
    }

    /**
     * Its result is the StartConditionsProvider type that createStartConditions takes as its first
     * argument.
     */
    fun createStartConditionsProvider(
        gameConfigsManager: GameConfigsManager,
        behaviourManager: PlayerController2,
    ): StartConditionsProvider = StartConditionsRepository(gameConfigsManager, behaviourManager)
}
