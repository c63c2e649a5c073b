/*
 * Suspend lookups of a pack by code and of one puzzle within a pack; either may return null.
 */
package com.jaldavo.sdk.internal

import app.localization.PackageInfo2

interface PuzzlePackRepository {
    suspend fun loadPack(packCode: String): PackageInfo2?

    suspend fun loadPuzzle(packCode: String, puzzleId: String): NorsaTia?
}
