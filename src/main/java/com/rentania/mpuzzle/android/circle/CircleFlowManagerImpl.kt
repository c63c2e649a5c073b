/*
 * Switches the game into circle flow once. The first activate writes the default circle difficulty
 * into the game preferences and then sets the flag, so later calls return early.
 */
package com.rentania.mpuzzle.android.circle

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.utils.GamePreferences

class CircleFlowManagerImpl(
        private val appDataStore: AsyncSettings,
        private val commonPreferences: GamePreferences,
): CircleFlowManager {
    companion object {
        /**
         * Circle pattern at level DIFF_4 with rotation off, shared by every instance.
         */
        private val DEFAULT_DIFFICULTY = Difficulty(
            patternType = PatternType.CIRCLE,
            difficultyLevel = DifficultyLevel.DIFF_4,
            rotation = false
        )
    }

    override val defaultDifficulty: Difficulty
        get() = DEFAULT_DIFFICULTY

    private fun applyDefaultDifficulty() {
        commonPreferences.setLastPatternType(defaultDifficulty.patternType)
        commonPreferences.setLastDifficultyLevel(defaultDifficulty.difficultyLevel)
        commonPreferences.setLastRotation(defaultDifficulty.rotation)
    }

    override suspend fun activate() {
        // Returning early leaves the stored last-pattern settings untouched on repeat calls.
        if (appDataStore.isCircleFlow()) {
            return
        }
        applyDefaultDifficulty()
        // The flag is set only after the defaults are written, so a throw while writing leaves it
        // unset for the next call.
        appDataStore.setCircleFlow(true)
    }
}
