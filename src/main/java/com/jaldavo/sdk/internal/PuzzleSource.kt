/*
 * A suspending submitPuzzle takes a NorsaTia; puzzleState may be null.
 */
package com.jaldavo.sdk.internal

interface PuzzleSource {
    suspend fun submitPuzzle(norsaTia: NorsaTia)

    val puzzleState: PuzzleState?
}
