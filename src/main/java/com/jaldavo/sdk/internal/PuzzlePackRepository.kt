package com.jaldavo.sdk.internal

interface PuzzlePackRepository {
    /**
     * Both loaders suspend and may return null, which callers must handle.
     */
    suspend fun loadPack(packCode: String): PackageInfo3?

    suspend fun loadPuzzle(packCode: String, puzzleId: String): NorsaTia?
}
