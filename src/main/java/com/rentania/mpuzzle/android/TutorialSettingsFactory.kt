/*
 * Declares a suspending factory that builds tutorial settings from a puzzle and a shape.
 */
package com.rentania.mpuzzle.android

import app.pattern.PatternShape
import app.pattern.TutorialSettings
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface TutorialSettingsFactory {
    /**
     * Callers must handle a null result.
     */
    suspend fun createTutorialSettings(norsaTia: Puzzle,
                                       mode: PatternShape): TutorialSettings?

}
