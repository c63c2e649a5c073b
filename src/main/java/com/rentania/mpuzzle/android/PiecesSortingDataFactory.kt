/*
 * Suspending contract that turns a puzzle difficulty into a grouping config, or null.
 */
package com.rentania.mpuzzle.android

import app.pattern.Difficulty
import app.pattern.GroupingConfig

interface PiecesSortingDataFactory
{
    suspend fun createPiecesSortingData(difficulty: Difficulty): GroupingConfig?
}
