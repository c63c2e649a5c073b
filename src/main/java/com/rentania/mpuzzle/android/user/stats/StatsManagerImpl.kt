package com.rentania.mpuzzle.android.user.stats

import java.io.IOException
import app.localization.PackageInfo2
import app.pattern.Difficulty
import app.pattern.PatternType
import app.puzzle.model.Product
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import io.reactivex.Single

/**
 * Completion stats: the server's stats are kept in the stats database and copied into each
 * puzzle's completeness; completions made here are kept locally until the server has taken them.
 */
class StatsManagerImpl(
    private val database: SocialPuzzleStore,
    private val apiServers: ApiServers,
    private val statsDao: StatsDao,
    private val shopRepository: ShopRepository
) : StatsRepository {

    /**
     * The new completion joins the local ones, and all of them are sent; they are cleared once the
     * server has answered.
     */
    override suspend fun sendStats(norsaTia: Puzzle, difficulty: Difficulty) {
        val stats = ServerStatsAdapter(norsaTia.parent.packageId, norsaTia.puzzleId,
            difficulty.difficultyIndex, difficulty.patternType.patternName)
        statsDao.saveLocalStatsDB(arrayListOf(stats))
        try {
            apiServers.shopServer.assembledPuzzleAddAsync(createAssembledPuzzleAddParam(statsDao.loadLocalStatsDB()))
            statsDao.clearLocalStatsDB()
        } catch (e: IOException) {
            // No answer (no network): the stats stay for the next send.
        }
    }

    override suspend fun isCompleted(packageId: String, puzzleId: String): Boolean =
        statsDao.isCompleted(packageId, puzzleId)

    override fun getPackageCompleteness(packageId: String): Single<Map<String, NorsaTia>> =
        Single.fromCallable {
            val images = getServerPackageStats(packageId)
            images.associate { it.pictureId to fillCompletenessFromStats(it.pictureId, images, NorsaTia(-1L)) }
        }

    override fun addServerCompletenessInfoToPuzzle(norsaTia: Puzzle) {
        val completeness = fillCompletenessFromStats(norsaTia.parent.packageId, norsaTia.puzzleId,
            norsaTia.completeness ?: NorsaTia(-1L))
        norsaTia.completeness = completeness
        database.savePuzzleCompleteness(completeness)
    }

    override suspend fun addServerCompletenessInfoToPackage(packageInfo: PackageInfo2, needUpdate: Boolean) {
        val images = getServerPackageStatsAsync(packageInfo.packageId)
        val completenessList = packageInfo.puzzles.map { puzzle ->
            fillCompletenessFromStats(puzzle.puzzleId, images, puzzle.completeness ?: NorsaTia(-1L))
                .also { puzzle.completeness = it }
        }
        database.savePuzzleCompletenessAsync(completenessList)
        if (needUpdate) {
            updateStats(packageInfo.packageId)
        }
    }

    /**
     * A null code asks for the stats of all products, which then replace all stored server stats.
     */
    override suspend fun updateStats(packageCode: String?) {
        val response = apiServers.shopServer.assembledPuzzleGetAsync(packageCode)
        if (packageCode == null) {
            statsDao.clearServerStatsDB()
        }
        statsDao.saveServerStatsDB(StatsMapper.map(response.puzzles))
        val packageIds = packageCode?.let { listOf(it) } ?: database.getPackageIdsAsync(null)
        packageIds.forEach { packageId ->
            database.getPackageInfoAsync(packageId)?.let { addServerCompletenessInfoToPackage(it, false) }
        }
    }

    override fun getServerPackageStats(packageId: String): List<ImageState> =
        statsDao.getServerImagesByPackageIdSync(packageId)

    override suspend fun getServerPackageStatsAsync(packageId: String): List<ImageState> =
        statsDao.getServerImagesByPackageIdAsync(packageId)

    /**
     * Completed when the server counts a completion for as many pictures as the product has.
     */
    override fun isProductPackageCompleted(product: Product): Boolean {
        val completed = getServerPackageStats(product.code).count { it.difficulties.isNotEmpty() }
        return product.pictureCount > 0 && completed >= product.pictureCount
    }

    /**
     * The image's stats must name the difficulty's code and its pattern; no pattern is the default
     * one.
     */
    override fun isLevelCompleted(images: List<ImageState>, puzzleId: String?, difficulty: Difficulty): Boolean {
        val image = images.firstOrNull { it.pictureId == puzzleId } ?: return false
        val pattern = image.pattern?.takeIf { it.isNotEmpty() } ?: PatternType.DEFAULT.patternName
        return pattern == difficulty.patternType.patternName && difficulty.difficultyIndex in image.difficulties
    }

    override fun fillCompletenessFromStats(packageId: String, puzzleId: String, completeness: NorsaTia): NorsaTia =
        fillCompletenessFromStats(puzzleId, getServerPackageStats(packageId), completeness)

    /**
     * Marks each difficulty the stats name as completed; completion is only ever added. A game
     * started again on it keeps its progress.
     */
    override fun fillCompletenessFromStats(puzzleId: String, images: List<ImageState>, completeness: NorsaTia): NorsaTia {
        Difficulty.getAllDifficulties()
            .filter { !completeness.isCompleted(it) && isLevelCompleted(images, puzzleId, it) }
            .forEach { difficulty ->
                val progress = completeness.getProgress(difficulty)
                completeness.setCompleted(difficulty, true, 0L)
                if (progress > NorsaTia.minProgress) {
                    completeness.setProgress(difficulty, progress)
                }
            }
        return completeness
    }

    /**
     * Each completion as the server reads it, joined with commas.
     */
    override fun createAssembledPuzzleAddParam(puzzles: List<ServerStatsAdapter>): String =
        puzzles.joinToString(",") { it.toServerString() }
}
