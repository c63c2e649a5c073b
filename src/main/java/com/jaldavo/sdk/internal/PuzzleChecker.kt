/*
 * Suspending check on a puzzle id, called like a function, whose result may be null.
 */
package com.jaldavo.sdk.internal

interface PuzzleChecker {
    suspend operator fun invoke(puzzleId: Long): Boolean?
}
