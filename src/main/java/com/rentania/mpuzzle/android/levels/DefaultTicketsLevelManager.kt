/*
 * Manages the player's ticket experience, level, played time and per-difficulty solve counts,
 * combining locally recorded solves with statistics from the stats endpoint on `shopServer`.
 * Levels come from `LevelsRepository` with a placeholder prepended at index 0, and level number,
 * progress, max-level and level-up queries all derive from that list and the experience held in
 * `TicketsExpRepository`. `sync` sends unsent experience operations and local played seconds, or
 * only fetches stats when nothing is pending. It then stores the server's totals, caches the stats
 * and broadcasts that syncing finished. Rx getters build a new `Single` on every access, so each
 * subscription re-reads the repositories.
 */
package com.rentania.mpuzzle.android.levels

import android.content.Intent
import app.dto.AssembledPuzzleDto
import app.levels.DifficultyCounts
import app.levels.Level
import app.levels.LevelReward
import app.levels.LevelUpInfo
import app.levels.LevelUpReward
import app.levels.LevelsGroup
import app.levels.RewardType
import app.levels.StatsData
import app.localization.PackageFiles
import app.pattern.DifficultyLevel
import app.pattern.Difficulty
import broadcast.LocalBroadcastHelper
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader
import com.rentania.mpuzzle.android.levels.exp.ExpOperation
import com.rentania.mpuzzle.android.levels.exp.TicketsExpRepository
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.api.ApiServers
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException

class DefaultTicketsLevelManager(
    private val levelsRepository: LevelsRepository,
    private val expRepository: TicketsExpRepository,
    private val prefs: LevelsPrefsStorage,
    private val evritoApi: ApiServers,
    private val rewardCalculator: RewardCalculator,
    private val packagesRepository: SocialPuzzleStore,
    private val downloadInteractor: PuzzleDownloader,
    private val statsManager: StatsRepository
) : LevelManager {

    /**
     * Set and tested inside `synchronized(this)` so only one `sync` runs at a time; a call made
     * while another is running returns at once without broadcasting.
     */
    @Volatile
    private var isSyncing = false
    /**
     * Last stats received by `sync`; it lets `getServerAssembledDifficulties` skip a network call.
     * It is written only by `sync`, never by the fallback fetch.
     */
    private var cachedServerStats: StatsData? = null

    override suspend fun addExp(
        exp: RewardValue,
        difficulty: Difficulty
    ): Int {
        // Returns whatever the repository reports for the saved solve; the operation stays unsent
        // until `sync` delivers it.
        return expRepository.savePuzzleSolvedExp(exp, difficulty)
    }

    override fun addPlayedSeconds(playedSeconds: Int) {
        // Accumulates until a successful sendStats deducts the seconds it sent.
        prefs.localPlayedSeconds += playedSeconds
    }

    override suspend fun createLevelNorsaTia(level: Level): Puzzle? {
        // The `!!` throws if the levels-map package is absent. The puzzle directory is created
        // before the download so the icon file has a parent folder.
        val packageInfo = packagesRepository.getLevelsMapPackageInfo()!!
        val puzzleId = level.puzzleId
        val puzzleDir = File(packageInfo.pathString, puzzleId).apply { mkdirs() }
        val iconDest = File(puzzleDir, "icon.jpg")

        return withContext(Dispatchers.IO) {
            // On failure the directory stays and null is returned. On success the icon becomes a
            // new puzzle in the package, and the `!!` throws if `addNewPuzzle` gives null.
            val result = downloadInteractor.downloadFile(level.icon, iconDest, null)
            if (result) {
                val puzzle = PackageFiles.addNewPuzzle(
                    packagesRepository,
                    puzzleId,
                    iconDest,
                    packageInfo
                )
                statsManager.addServerCompletenessInfoToPuzzle(puzzle!!)
                puzzle
            } else {
                null
            }
        }
    }

    override suspend fun getAssembledDifficulties(): DifficultyCounts? {
        // Null when server stats cannot be had. Otherwise the server counts are combined by `+`
        // with counts of local operations not yet sent, so recent solves show before the next
        // sync.
        val serverStats = getServerAssembledDifficulties() ?: return null
        val operations = expRepository.getNotSentOperations()
        val klopsDifficulties = buildAssembledDifficulties(operations)
        return serverStats + klopsDifficulties
    }

    override val exp: Single<Int> get() = rxSingle { expRepository.getExp() }
    override suspend fun getExpAsync(): Int = expRepository.getExp()

    override val level: Single<Int> get() = exp.flatMap { getLevelForExp(it) }

    /**
     * `blockingGet` runs on the IO dispatcher so the caller's thread is never blocked by the Rx
     * chain.
     */
    override suspend fun getLevelAsync(): Int = withContext(Dispatchers.IO) { level.blockingGet() }

    override val levelProgress: Single<Float> get() {
        // The max-level check comes first because `nextLevelFlow` reads `levels[current + 1]`,
        // which would be out of range at the last level.
        return isMaxLevel.flatMap {
            if (!it) {
                Single.zip(
                    exp,
                    nextLevelFlow()
                ) { exp, nextLevel ->
                    calcProgressToNextLevel(exp, nextLevel)
                }
            } else {
                Single.just(1f)
            }
        }
    }

    override suspend fun getLevelNorsaTia(level: Level): Puzzle? {
        val socialPackage = packagesRepository.getLevelsMapPackageInfo()!!
        val puzzleId = level.puzzleId
        // Only looks the puzzle up in the package; it returns null if `createLevelNorsaTia` has
        // not added it yet.
        return socialPackage.getPuzzles().find { it.puzzleId == puzzleId }
    }

    //Return new reached levels for addedExp
    override fun getLevelUps(addedExp: Int): Single<List<LevelUpInfo>> {
        // Previous level is computed from exp minus `addedExp`, current level from exp;
        // `collectLevelUps` then takes the levels in between. For example, 180 exp with 100 added
        // gives the level for 80 as previous.
        return Single.zip(
            levels,
            exp.flatMap { calcLevelForAddedExp(addedExp, it) },
            level,
            ::collectLevelUps
        )
    }

    override val levels: Single<List<Level>> get() {
        // Prepending shifts every level to the list index equal to its number, which the index
        // lookups in `nextLevelFlow` and `collectLevelUps` rely on.
        return levelsRepository.getLevels().map(::prependEmptyLevel)
    }

    override val levelsGroups: Single<List<LevelsGroup>> get() {
        return levelsRepository.getLevelsGroups()
    }

    /**
     * Local seconds are not yet sent; server seconds are the total last reported by the server.
     */
    override val playedSeconds: Long get() = prefs.localPlayedSeconds + prefs.serverPlayedSeconds

    override val isMaxLevel: Single<Boolean>
        get() = Single.zip(
            level,
            maxLevelNumber(),
        ) { level, maxLevel ->
            level == maxLevel
        }

    override suspend fun sync() {
        synchronized(this) {
            if (isSyncing) return
            isSyncing = true
        }

        try {
            val notSentStats = expRepository.getNotSentOperations()
            // With pending operations the add call both uploads them and returns fresh stats, so
            // the separate fetch is needed only when nothing is pending.
            val statsData = if (notSentStats.isNotEmpty()) {
                sendStats(notSentStats)
            } else {
                getStats()
            }

            // If stats are null because of a failed request, the stored server values stay
            // unchanged. The broadcast is still sent below.
            if (statsData != null) {
                cachedServerStats = statsData
                prefs.serverPlayedSeconds = statsData.playedSeconds
                expRepository.saveServerExp(statsData.ticketsExp)
            }

            sendLevelSyncFinishedBroadcast()
        } finally {
            isSyncing = false
        }
    }

    private suspend fun getServerAssembledDifficulties(): DifficultyCounts? {
        // Falls back to a fresh fetch only when no cached stats or cached counts exist; the
        // fetched result is not cached.
        cachedServerStats?.assembledDifficulties?.let { return it }
        return getStats()?.assembledDifficulties
    }

    private suspend fun getStats(): StatsData? {
        // HTTP and non-runtime failures give null; cancellation and other runtime errors propagate
        val response = try {
            evritoApi.shopServer.stats2GetAsync(DifficultyLevel.difficultiesAmount())
        } catch (throwable: Throwable) {
            if (throwable is CancellationException ||
                (throwable is RuntimeException && throwable !is HttpException)
            ) {
                throw throwable
            }
            null
        }

        return if (response?.isSuccess() == true) {
            LevelStatsMapper.mapStatsResponseDataToStatsData(response.data)
        } else {
            null
        }
    }

    private suspend fun sendStats(operations: List<ExpOperation>): StatsData? {
        val assembledPuzzles = operations
            .map(::buildAssembledPuzzleDto)

        // Captured before the request, so seconds added while it runs survive the deduction. For
        // example, 30 sent plus 10 added meanwhile leaves 40 - 30 = 10.
        val sentSeconds = prefs.localPlayedSeconds
        val response = try {
            evritoApi.shopServer.stats2AddAsync(
                sentSeconds,
                DifficultyLevel.difficultiesAmount(),
                assembledPuzzles
            )
        } catch (throwable: Throwable) {
            if (throwable is CancellationException ||
                (throwable is RuntimeException && throwable !is HttpException)
            ) {
                throw throwable
            }
            null
        }

        // Operations are marked sent and the sent seconds deducted only on success, so a failed send is
        // retried on the next sync with seconds still accumulating.
        if (response?.isSuccess() == true) {
            expRepository.setSent(operations.map { it.id })
            prefs.localPlayedSeconds -= sentSeconds
            return LevelStatsMapper.mapStatsResponseDataToStatsData(response.data)
        }
        return null
    }

    private fun buildAssembledPuzzleDto(value: ExpOperation): AssembledPuzzleDto {
        // The `!!` calls throw for any operation lacking a pattern type, difficulty level or
        // rotation, and that aborts the whole send.
        val serverId = value.patternType!!.serverId
        val difficulty = value.difficultyLevel!!.getDifficulty(value.rotation!!)
        return AssembledPuzzleDto(serverId, difficulty, value.ratio)
    }

    private fun sendLevelSyncFinishedBroadcast() {
        val intent = Intent("com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED")
        intent.putExtra("com.zaldaren.mpuzzle.extra.ID", "")
        LocalBroadcastHelper.getInstance().sendBroadcastIntent(intent)
    }

    private fun buildAssembledDifficulties(operations: List<ExpOperation>): DifficultyCounts {
        // Groups operations by difficulty code, where the rotation flag yields a different code
        // for the same `DifficultyLevel`.
        val difficulties = mutableMapOf<Int, MutableList<ExpOperation>>()

        operations.forEach { operation ->
            val difficulty = operation
                .difficultyLevel!!
                .getDifficulty(operation.rotation!!)

            difficulties.getOrPut(difficulty) { mutableListOf() }.add(operation)
        }

        // Arguments are positional, so their order must match the `DifficultyCounts` constructor.
        // Rotated variants are counted only for the first seven levels, and codes not listed here
        // are grouped but dropped.
        return DifficultyCounts(
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.KIDS.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.KIDS.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.BEGINNER.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.BEGINNER.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.ADVANCED.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.ADVANCED.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.PROFESSIONAL.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.PROFESSIONAL.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.MASTER.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.MASTER.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.GRANDMASTER.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.GRANDMASTER.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_41x29.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_41x29.getDifficulty(true)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_4.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_5.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_6.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_7.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_8.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_10.getDifficulty(false)
            ),
            countOperationsByDifficulty(
                difficulties,
                DifficultyLevel.DIFF_12.getDifficulty(false)
            )
        )
    }

    private fun countOperationsByDifficulty(
        operations: Map<Int, List<ExpOperation>>,
        difficulty: Int
    ): Int {
        // Zero when no operation had this difficulty code.
        return operations[difficulty]?.size ?: 0
    }

    private fun getLevelForExp(exp: Int): Single<Int> =
        levels.map { levels -> findLevelNumberForExp(exp, levels) }

    private fun findLevelNumberForExp(exp: Int, levels: List<Level>): Int {
        // `first()` throws on an empty list. The fallback is index 0 when exp is below every
        // threshold.
        var level = levels.first()

        // Keeps the last level whose `expAbsolute` is at most `exp`, so the list must be ordered
        // by threshold. For example, thresholds 0, 100, 250 with exp 180 select the level at index
        // 1.
        levels.forEach {
            if (exp >= it.expAbsolute) {
                level = it
            }
        }
        return level.number
    }

    private fun calcProgressToNextLevel(exp: Int, nextLevel: Level): Float =
        (exp - (nextLevel.expAbsolute - nextLevel.expRelative)).toFloat() / nextLevel.expRelative

    private fun nextLevelFlow(): Single<Level> {
        return Single.zip(
            level,
            levels
        ) { current, levels ->
            levels[current + 1]
        }
    }

    private fun calcLevelForAddedExp(addedExp: Int, exp: Int) =
        getLevelForExp(exp - addedExp)

    private fun collectLevelUps(
        levels: List<Level>,
        prevLevel: Int,
        currentLevel: Int
    ): List<LevelUpInfo> {
        val result = mutableListOf<LevelUpInfo>()

        // Iterates level numbers after the previous level up to the current one, used directly as
        // list indices. For example, previous 2 and current 4 visit 3 and 4, and equal levels give
        // an empty list.
        for (i in prevLevel + 1..currentLevel) {
            toLevelUpInfo(levels[i])?.let { result.add(it) }
        }

        return result
    }

    private fun toLevelUpInfo(level: Level): LevelUpInfo? {
        val rewardInfo = toRewardInfo(level.reward)
        // Only the coin count decides; a level whose reward has only magnets gives no level-up
        // entry.
        return if (rewardInfo.coins.count > 0) {
            LevelUpInfo(level.number, rewardInfo)
        } else {
            null
        }
    }

    private fun toRewardInfo(levelReward: LevelReward) = LevelUpReward(
        levelReward.type,
        rewardCalculator.calcRewardValue(levelReward.coins),
        rewardCalculator.calcRewardValue(levelReward.magnets)
    )

    private fun prependEmptyLevel(levels: List<Level>): List<Level> {
        // Copies the list so the repository's list is not mutated.
        val newLevels = levels.toMutableList()
        newLevels.add(0, EMPTY_LEVEL)
        return newLevels
    }

    private fun maxLevelNumber(): Single<Int> = levels.map { levels -> lastLevelNumber(levels) }

    /**
     * Uses the last element's number, so the list must be ordered by level number.
     */
    private fun lastLevelNumber(levels: List<Level>): Int = levels.last().number

    companion object {
        private val EMPTY_LEVEL = Level(0, "", 0, 0, "", "", LevelReward(RewardType.BOX, 0, 0), -1)
    }
}
