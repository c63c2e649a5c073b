/*
 * Suspending, function-style check that returns a Boolean for a puzzle id.
 */
package com.jaldavo.sdk.internal

interface PuzzleAvailabilityChecker {
    suspend operator fun invoke(
        puzzleId: Long
    ): Boolean
}
