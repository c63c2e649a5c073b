/*
 * Declares operations on puzzle packages and their progress.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow
import app.localization.PackageInfo2

/**
 * Some calls suspend. updateCompleteness and applyPuzzleImages take a PuzzleMeta and return a
 * PuzzleMeta. Progress can be observed as a Flow of maps keyed by String.
 */
interface StatsManager {
    suspend fun savePackageInfo(packageInfo: PackageInfo2, needUpdate: Boolean)

    fun saveNorsaTia(norsaTia: NorsaTia)

    fun updateCompleteness(packageId: String, puzzleId: String, completeness: PuzzleMeta): PuzzleMeta

    fun applyPuzzleImages(puzzleId: String, images: List<DefaultImageState>, completeness: PuzzleMeta): PuzzleMeta

    suspend fun completePuzzle(norsaTia: NorsaTia, difficulty: Difficulty)

    suspend fun redeemPackageCode(packageCode: String?)

    fun hasProduct(product: Product): Boolean

    fun observePuzzleProgress(packageId: String): Flow<Map<String, PuzzleMeta>>

    /**
     * This is the non-suspending counterpart of loadPuzzleImages; both take a package id.
     */
    fun getPuzzleImages(packageId: String): List<DefaultImageState>

    suspend fun loadPuzzleImages(packageId: String): List<DefaultImageState>

    suspend fun checkPuzzleCompleted(packageId: String, puzzleId: String): Boolean
}
