/*
 * Keeps puzzle completion stats in step between local storage, a remote stats service and stored
 * puzzle progress. Stored image stats per package are applied to progress objects by
 * applyPuzzleImages, which marks difficulties completed when a matching image entry exists.
 * completePuzzle records a finished puzzle locally, submits every stored record, and may then
 * refetch server stats. Redeeming a code fetches server stats and, when that call reports true,
 * reapplies stats to every stored package and to shop product pictures.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.user.stats.StatsRecord
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import io.reactivex.Single
import app.localization.PackageType
import app.localization.PackageInfo2
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import app.pattern.DifficultyLevel

/**
 * Implements StatsRepository by combining package storage, the stats store, the remote API and the
 * shop entries.
 */
class PuzzleStatsManager(
    private val packagesRepository: PuzzleRepository3,
    private val evritoApi: ApiServers,
    private val statsRepository: UserStatsStorage,
    private val dataController: ShopRepository
) : StatsRepository {
    override suspend fun checkPuzzleCompleted(
        packageId: String,
        puzzleId: String
    ): Boolean {
        return statsRepository.isPuzzleCompleted(packageId, puzzleId)
    }

    /**
     * Mutates the given progress object in place and returns that same instance.
     */
    override fun updateCompleteness(
        packageId: String,
        puzzleId: String,
        completeness: PuzzleProgressStore
    ): PuzzleProgressStore {
        val partStats = statsRepository.getPuzzleStats(packageId)
        applyPuzzleImages(puzzleId, partStats, completeness)
        return completeness
    }

    /**
     * The package id is read from packageInfo and the puzzle id from the puzzle itself, so the
     * local names here are swapped.
     */
    override fun saveNorsaTia(norsaTia: NorsaTia) {
        val puzzleId = norsaTia.packageInfo.packageId
        val id = norsaTia.puzzleId
        val c = norsaTia.completeness
        val completeness = updateCompleteness(puzzleId, id, c)
        packagesRepository.saveCompletenessRecord(completeness)
    }

    /**
     * Requires exactly four digits and a value below the count, e.g. "0042" passes for a count of
     * 50 and "0050" fails.
     */
    private fun isValidPictureId(pictureId: String, picturesCount: Int): Boolean {
        return pictureId.matches(Regex("^\\d{4}$")) && pictureId.toInt() < picturesCount
    }

    /**
     * Reprocessing the stored packages only happens when fetchSolvedStats returns true; a failed
     * or null request stops here.
     */
    override suspend fun redeemPackageCode(packageCode: String?) {
        val isSuccess = fetchSolvedStats(packageCode)
        if (!isSuccess) return
        addServerStatsToDatabase()
    }

    /**
     * Standalone puzzles have a numeric puzzle id that is looked up in the shop entries, and
     * toLong throws on a non-numeric id. The entry's productCode and pattern name take the place
     * of the package and puzzle ids. If no entry is found, nothing is recorded or sent.
     */
    override suspend fun completePuzzle(norsaTia: NorsaTia, difficulty: Difficulty2) {
        if (!norsaTia.isStandalone) {
            val packageId = norsaTia.packageInfo.packageId
            val puzzleId = norsaTia.puzzleId
            sendPuzzleStats(packageId, puzzleId, difficulty)
        } else {
            val id = norsaTia.puzzleId.toLong()
            val puzzle = dataController.getEntry(id)
            if (puzzle != null) {
                val packageId = puzzle.productCode
                val puzzleId = PatternNameMapper.toPatternName(puzzle.picture.pattern)
                sendPuzzleStats(packageId, puzzleId, difficulty)
            }
        }
    }

    override fun applyPuzzleImages(
        puzzleId: String,
        images: List<ImageState2>,
        completeness: PuzzleProgressStore
    ): PuzzleProgressStore {
        // Only difficulties not yet completed are touched, so repeated calls leave
        // already-completed levels unchanged.
        for (difficulty in Difficulty2.allLevels) {
            if (hasImageForDifficulty(
                    images, puzzleId, difficulty
                ) && !completeness.isCompleted(difficulty)
            ) {
                // Progress is read before setCompleted and written back only when above
                // minProgress, so a small or zero value is not reapplied.
                val progress = completeness.getProgress(difficulty)
                completeness.setCompleted(difficulty, true, 0L)
                if (progress > PuzzleProgressStore.minProgress) {
                    completeness.setProgress(difficulty, progress)
                }
            }
        }
        return completeness
    }

    override fun getPuzzleImages(packageId: String): List<ImageState2> {
        return statsRepository.getPuzzleStats(packageId)
    }

    override fun hasProduct(product: StoreProduct): Boolean {
        val code = product.code
        val count = product.pictureCount
        val images: List<ImageState2> = statsRepository.getPuzzleStats(code)
        // Fewer entries than pictures can never cover every picture, so this check returns early.
        if (images.size < count) {
            return false
        }
        // находим только уникальные pictureId
        val puzzleIds: MutableList<String> = ArrayList()
        for ((pictureId) in images) {
            if (puzzleIds.contains(pictureId)) {
                continue
            }

            if (product.isInSpecialCategory && !isValidPictureId(pictureId, count)) {
                continue
            }

            puzzleIds.add(pictureId)
        }
        // Requires an exact match: with a count of 3, ids "0000", "0001", "0001", "0002" give
        // three distinct ids and return true.
        return puzzleIds.size == count
    }

    /**
     * Runs on the IO dispatcher and saves all progress objects in a single call. Passing
     * needUpdate triggers a redeem for this package. That redeem calls back here with false, which
     * ends the cycle.
     */
    override suspend fun savePackageInfo(packageInfo: PackageInfo2, needUpdate: Boolean) {
        withContext(Dispatchers.IO) {
            val progressesList: MutableList<PuzzleProgressStore> = ArrayList()
            val puzzles = packageInfo.puzzles
            val partStats: List<ImageState2> = getPuzzleImages(packageInfo.packageId)
            for (puzzle in puzzles) {
                progressesList.add(applyPuzzleImages(puzzle.puzzleId, partStats, puzzle.completeness))
            }

            packagesRepository.saveCompleteness(progressesList)

            if (needUpdate) {
                redeemPackageCode(packageInfo.packageId)
            }
        }
    }

    override fun observePuzzleProgress(packageId: String): Single<Map<String, PuzzleProgressStore>> {
        // fromCallable defers the work until subscription and runs it on whatever scheduler the
        // subscriber uses.
        return Single.fromCallable { collectCompletenessByPuzzle(packageId) }
    }

    override suspend fun loadPuzzleImages(packageId: String): List<ImageState2> {
        return statsRepository.loadPackageStats(packageId)
    }

    /**
     * Cancellation is rethrown so coroutine cancellation still propagates. HttpException comes
     * before the RuntimeException clause, which would otherwise rethrow it, so HTTP errors and
     * non-runtime throwables yield false. The result is response.hasError() after the response has
     * been handled.
     */
    private suspend fun fetchSolvedStats(packageCode: String?): Boolean {
        val response: StatsResponse? = try {
            evritoApi.settings.getProductPurchaseInfo(packageCode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (response == null) {
            return false
        }
        handleStatsResponse(packageCode, response)
        return response.hasError()
    }

    /**
     * Copies the array into a mutable list before handing it to the stats store.
     */
    private suspend fun saveLocalStats(localStats: Array<StatsRecord>) {
        val norsaTiaList: MutableList<StatsRecord> = ArrayList()
        Collections.addAll(norsaTiaList, *localStats)
        statsRepository.saveStats(norsaTiaList)
    }

    private suspend fun saveResponseCompleteness(response: StatsResponse) {
        val completeness = PuzzleStateMapper.map(response.states)
        statsRepository.saveStates(completeness)
    }

    private suspend fun sendPuzzleStats(
        packageId: String,
        puzzleId: String,
        difficulty: Difficulty2
    ) {
        val record = StatsRecord(
            packageId,
            puzzleId,
            difficulty.difficultyCode,
            PatternType.fromId(difficulty.patternType)
        )
        // The new record is stored first so that it is included in the joined list submitted
        // below.
        saveLocalStats(arrayOf(record))

        val allStats = loadAllStats()
        val puzzleIds = joinPuzzleIds(allStats)

        val response: PuzzleStatsResponse? = try {
            evritoApi.settings.submitPuzzles(puzzleIds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // Stats are marked sent and refetched only when the response exists and hasError() returns
        // true.
        if (response == null || !response.hasError()) {
            return
        }
        statsRepository.markStatsSent()
        fetchSolvedStats(packageId)
    }

    private suspend fun loadAllStats(): List<StatsRecord> {
        return statsRepository.loadAllStats()
    }

    /**
     * Joins the fourth destructured component of each record with commas, e.g. three records give
     * "a,b,c" and an empty list gives an empty string.
     */
    fun joinPuzzleIds(puzzles: List<StatsRecord>): String {
        var puzzleIds = ""
        var i = 0
        val size = puzzles.size
        while (i < size) {
            if (i != 0) {
                puzzleIds += ","
            }
            val (_, _, _, id) = puzzles[i]
            puzzleIds += id
            i++
        }
        return puzzleIds
    }

    private suspend fun addServerStatsToDatabase() {
        // Packages of these five types are reloaded and each is reapplied with needUpdate false,
        // so no further redeem starts.
        val packages = packagesRepository.loadPackagesByType(
            PackageType.INTERNAL,
            PackageType.USER,
            PackageType.EXTERNAL,
            PackageType.COMMUNITY,
            PackageType.SINGLE_PUZZLES
        )
        for (info in packages) {
            savePackageInfo(info, false)
        }
        addServerCompletenessToProductPictures()
    }

    private suspend fun addServerCompletenessToProductPictures() {
        withContext(Dispatchers.IO) {
            // If the "ProductPictures" package is absent, no product progress is written.
            val productPictures = packagesRepository.getPackage("ProductPictures") ?: return@withContext

            val completenessList = ArrayList<PuzzleProgressStore>()
            val entries = dataController.getEntries()
            // Grouping by productCode means stats are loaded once per product instead of once per
            // entry.
            val grouped = entries.groupBy { it.productCode }
            for (entry in grouped) {
                val partStats = getPuzzleImages(entry.key)
                for (item in entry.value) {
                    val picture = item.picture
                    // Entries whose picture id has no puzzle in the package are skipped.
                    val puzzle = productPictures.findPuzzle(picture.id.toString()) ?: continue
                    val pattern = PatternNameMapper.toPatternName(picture.pattern)
                    val completeness = puzzle.completeness
                    completenessList.add(applyPuzzleImages(pattern, partStats, completeness))
                }
            }

            packagesRepository.saveCompleteness(completenessList)
        }
    }

    /**
     * With no stats the map stays empty.
     */
    private fun collectCompletenessByPuzzle(packageId: String): Map<String, PuzzleProgressStore> {
        val completenessMap = LinkedHashMap<String, PuzzleProgressStore>()
        val partStats: List<ImageState2> = statsRepository.getPuzzleStats(packageId)
        if (partStats.isNotEmpty()) {
            // Removes duplicate picture ids and keeps the order in which they first appear, so the
            // LinkedHashMap lists puzzles in stats order.
            val pictureStats: MutableList<ImageState2> = ArrayList()
            val pictureIds: MutableSet<String> = HashSet()
            for (imageStat in partStats) {
                if (pictureIds.add(imageStat.pictureId)) {
                    pictureStats.add(imageStat)
                }
            }
            val pictures: MutableList<String> = ArrayList()
            for (picture in pictureStats) {
                pictures.add(picture.pictureId)
            }
            for (picture in pictures) {
                // Each picture gets a fresh progress object, so the result reflects only the
                // stored stats and not any saved progress.
                val progress = PuzzleProgressStore()
                applyPuzzleImages(picture, partStats, progress)
                completenessMap[picture] = progress
            }
        }
        return completenessMap
    }

    private suspend fun handleStatsResponse(packageCode: String?, response: StatsResponse) {
        // Nothing is stored unless hasError() is true. With a null code, all local stats are reset
        // before the server states are saved. With a non-null code, the states are saved without a
        // reset.
        if (!response.hasError()) return

        if (packageCode != null) {
            saveResponseCompleteness(response)
            return
        }
        statsRepository.resetStats()
        saveResponseCompleteness(response)
    }

    fun hasImageForDifficulty(
        images: List<ImageState2>,
        puzzleId: String?,
        difficulty: Difficulty2
    ): Boolean {
        // A null id never matches, so it is treated as no image.
        if (puzzleId == null) {
            return false
        }

        // Only entries for the same picture and the same pattern type count, and a null pattern is
        // compared as DEFAULT.
        for ((pictureId, pattern, difficulties) in images) {
            if (pictureId != puzzleId) continue
            val patternType = if (pattern != null) PatternType.fromPatternName(pattern) else PatternType.DEFAULT
            if (difficulty.patternType !== patternType) continue
            if (difficulties.contains(difficulty.difficultyCode))
                return true
            // для уровня BEGINNER засчитывается код 11 (с поворотом) или 10 (без поворота)
            if (difficulty.difficultyLevel === DifficultyLevel.BEGINNER) {
                for (diff in difficulties) {
                    if (difficulty.rotation) {
                        if (diff == 11) return true
                    } else {
                        if (diff == 10) return true
                    }
                }
            }
        }
        return false
    }
}
