/*
 * Declares the stats operations used across the app: sending results, checking completion, reading
 * per-package completeness, and loading server image stats. Several calls come in blocking and
 * suspend pairs, and one returns an RxJava `Single`.
 */
package com.rentania.mpuzzle.android.user.stats

import io.reactivex.Single
import app.localization.PackageInfo2
import app.pattern.Difficulty
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.NorsaTia

interface StatsRepository {
    suspend fun sendStats(norsaTia: Puzzle, difficulty: Difficulty)
    suspend fun isCompleted(packageId: String, puzzleId: String): Boolean
    /**
     * Returns an RxJava `Single` keyed by String, unlike the coroutine-based calls around it.
     */
    fun getPackageCompleteness(packageId: String): Single<Map<String, NorsaTia>>
    fun addServerCompletenessInfoToPuzzle(norsaTia: Puzzle)
    suspend fun addServerCompletenessInfoToPackage(
        packageInfo: PackageInfo2,
        needUpdate: Boolean
    )

    suspend fun updateStats(packageCode: String?)
    /**
     * Blocking twin of `getServerPackageStatsAsync`, mirroring the two lookups in `StatsDao`.
     */
    fun getServerPackageStats(packageId: String): List<ImageState>
    suspend fun getServerPackageStatsAsync(packageId: String): List<ImageState>
    fun isProductPackageCompleted(product: Product): Boolean
    fun isLevelCompleted(
        images: List<ImageState>,
        puzzleId: String?,
        difficulty: Difficulty
    ): Boolean

    fun fillCompletenessFromStats(packageId: String, puzzleId: String, completeness: NorsaTia): NorsaTia

    /**
     * This overload takes images that are already loaded, so the caller can skip a second lookup
     * by package id.
     */
    fun fillCompletenessFromStats(puzzleId: String, images: List<ImageState>, completeness: NorsaTia): NorsaTia

    fun createAssembledPuzzleAddParam(puzzles: List<ServerStatsAdapter>): String
}
