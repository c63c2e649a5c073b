/*
 * Suspending yes-or-no check that takes a difficulty level and a connected piece count.
 */
package com.rentania.utils.audioad

import app.pattern.DifficultyLevel

interface DifficultyCheck {
    suspend operator fun invoke(difficulty: DifficultyLevel, connectedPiecesCount: Int): Boolean
}
