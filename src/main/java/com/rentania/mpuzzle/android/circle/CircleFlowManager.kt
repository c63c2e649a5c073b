/*
 * Contract for entering circle flow and exposing its default difficulty.
 */
package com.rentania.mpuzzle.android.circle

import app.pattern.Difficulty

interface CircleFlowManager {
    suspend fun activate()

    val defaultDifficulty: Difficulty
}
