/*
 * Applies a fixed circle setup once: activate() copies the pattern type, DIFF_4 difficulty and no
 * rotation from getSource() into commonPreferences, then marks it done in appDataStore.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

class CircleFlowManagerImpl(
    private val appDataStore: AppDataStore,
    private val commonPreferences: DifficultyPrefs
) : FlowSource4 {

    override fun getSource(): Difficulty2 {
        return defaultCircleConfig
    }

    override suspend fun activate() {
        if (appDataStore.isCircleFlowActivated()) return

        syncPreferences()
        // Set only after syncing, so a throw in syncPreferences leaves the flag unset and a later
        // call retries.
        appDataStore.setCircleFlowActivated(true)
    }

    private fun syncPreferences() {
        val src = getSource()
        commonPreferences.setPatternType(src.patternType)
        commonPreferences.setDifficulty(src.difficultyLevel)
        commonPreferences.setRotationOption(src.rotation)
    }

    companion object {
        private val defaultCircleConfig = Difficulty2(
            patternType = PatternType.CIRCLE,
            difficultyLevel = DifficultyLevel.DIFF_4,
            rotation = false
        )
    }
}
