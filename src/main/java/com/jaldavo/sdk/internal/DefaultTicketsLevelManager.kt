/*
 * Tracks the player's experience, level and progress, and syncs pending puzzle results with a
 * remote stats service. Levels come from the products repository with a placeholder inserted at
 * index 0, and lookups such as getNextLevel and observeRewards index that list directly by level
 * number. Level, progress and reward queries are Rx Singles built from the current exp balance and
 * that list. sync either uploads pending records or just fetches stats, then stores the returned
 * played seconds and exp, caches the stats for difficulty queries and broadcasts an intent. Played
 * seconds are kept as a pending count, reset after a successful upload, plus a synced count.
 */
package com.jaldavo.sdk.internal

import android.content.Intent
import java.io.File
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import io.reactivex.Single
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.levels.LevelReward
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.stats.StatsMapper
import com.rentania.mpuzzle.android.user.stats.StatsRecord
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader

class DefaultTicketsLevelManager(
    private val levelsRepository: ProductsRepository,
    private val expRepository: ExperienceRepository,
    private val prefs: LevelsPrefs2,
    private val evritoApi: ApiProvider,
    private val rewardCalculator: RewardCalculator,
    private val packagesRepository: PackagesRepository,
    private val downloadInteractor: PuzzleDownloader,
    private val statsManager: StatsManager,
) : LevelManager {

    /**
     * Keeps sync runs from overlapping. It is set inside the synchronized block and cleared in the
     * finally block.
     */
    @Volatile
    private var syncing: Boolean = false

    /**
     * Holds the stats from the last successful sync, so getServerAssembledDifficulties can skip a
     * request. It stays null until a sync returns stats.
     */
    private var cachedStats: Stats? = null

    /**
     * Every emission gets the placeholder at index 0, so index 0 is never a repository level.
     */
    override fun observeLevels(): Single<List<Level3>> =
        levelsRepository.observeLevels().map { it.prependEmptyLevel() }

    override suspend fun sync() {
        // Checking and setting under the lock makes a second concurrent caller return at once
        // instead of starting another round trip.
        synchronized(this) {
            if (syncing) return
            syncing = true
        }

        try {
            val records = expRepository.getPendingRecords()
            // With pending records, the post both uploads them and returns fresh stats. Otherwise
            // only a fetch is needed.
            val stats = if (records.isNotEmpty()) {
                sendStats(records)
            } else {
                getStats()
            }
            // Null means the request failed, so local exp and played seconds stay untouched. The
            // broadcast below still goes out.
            if (stats != null) {
                cachedStats = stats
                prefs.setSyncedPlayedSeconds(stats.playedSeconds)
                expRepository.setExp(stats.exp)
            }
            notifyLevelSyncFinished()
        } finally {
            // This runs even when cancellation or a runtime error propagates, so a later sync can
            // start.
            syncing = false
        }
    }

    override fun observeAchievements(): Single<List<LevelCard>> =
        levelsRepository.observeAchievements()

    override suspend fun getLevelCount(): Int = expRepository.getExpBalance()

    /**
     * blockingGet runs on the IO dispatcher so the caller's thread is not blocked.
     */
    override suspend fun getLevelAsync(): Int =
        withContext(Dispatchers.IO) { getLevel().blockingGet() }

    /**
     * Emits true only when the level reached by the current exp equals the last level's number.
     */
    override fun observeIsLoading(): Single<Boolean> =
        Single.zip(getLevel(), getMaxLevel()) { level, maxLevel -> level == maxLevel }

    /**
     * Downloads the level icon into a folder named by the puzzle id inside the default package,
     * then builds and registers the puzzle. It returns null when the download reports failure.
     * mkdirs runs first so the icon file's parent exists.
     */
    override suspend fun createLevelNorsaTia(level: Level3): NorsaTia? {
        val levelPackage = packagesRepository.loadDefaultPackage()
        val levelPuzzleId = level.puzzleId
        val levelPuzzleDir = File(levelPackage.getFolder(), levelPuzzleId)
        levelPuzzleDir.mkdirs()
        val levelPuzzleIcon = File(levelPuzzleDir, "icon.jpg")
        return withContext(Dispatchers.IO) {
            if (downloadInteractor.download(level.iconUrl, levelPuzzleIcon, null)) {
                val norsaTia = NorsaTiaFactory.create(packagesRepository, levelPuzzleId, levelPuzzleIcon, levelPackage)
                statsManager.addPuzzle(norsaTia!!)
                norsaTia
            } else {
                null
            }
        }
    }

    /**
     * Searches only the default package. Returns null when no puzzle there has the level's puzzle
     * id.
     */
    override suspend fun getLevelNorsaTia(level: Level3): NorsaTia? {
        val pack = packagesRepository.loadDefaultPackage()
        val puzzleId = level.puzzleId
        return pack.getPuzzles().firstOrNull { it.id == puzzleId }
    }

    override fun getExp(): Single<Int> = Single.fromCallable { expRepository.getExpBalance() }

    override fun getLevel(): Single<Int> = getExp().flatMap { getLevelForExp(it) }

    /**
     * Compares the level at exp minus addedExp with the current level and collects a reward for
     * each level crossed. For example, prevLevel 2 and currentLevel 4 visit levels 3 and 4, while
     * equal levels give an empty range and an empty list.
     */
    override fun observeRewards(addedExp: Int): Single<List<LevelUpInfo>> =
        Single.zip(
            observeLevels(),
            getExp().flatMap { getLevelForExp(it - addedExp) },
            getLevel(),
        ) { levels, prevLevel, currentLevel ->
            buildList {
                // Indexing by level number relies on the placeholder at index 0.
                for (i in (prevLevel + 1)..currentLevel) {
                    levels[i].toLevelReward()?.let { add(it) }
                }
            }
        }

    override suspend fun calculateLevel(exp: RewardValue, difficulty: Difficulty): Int =
        expRepository.computeExpReward(exp, difficulty)

    /**
     * Adds counts from records not yet uploaded to the server counts, which come from the cache or
     * a fetch. Returns null if no server stats can be obtained.
     */
    override suspend fun getAssembledDifficulties(): DifficultyRatings? {
        val serverStats = getServerAssembledDifficulties() ?: return null
        val localOperations = expRepository.getPendingRecords()
        return serverStats.plus(localOperations.buildAssembledDifficulties())
    }

    override fun addPlayedSeconds(playedSeconds: Int) {
        // Accumulates locally until sendStats posts the total and resets it to zero.
        prefs.setPendingPlayedSeconds(prefs.getPendingPlayedSeconds() + playedSeconds)
    }

    override fun getPlayedSeconds(): Long {
        // Seconds awaiting upload plus the value last reported by the server.
        return prefs.getPendingPlayedSeconds() + prefs.getSyncedPlayedSeconds()
    }

    /**
     * Emits 1f at the max level. Otherwise it emits the fraction of the next level's exp range
     * already covered.
     */
    override fun observeProgress(): Single<Float> =
        observeIsLoading().flatMap { isMaxLevel ->
            if (!isMaxLevel) {
                Single.zip(getExp(), getNextLevel()) { exp, nextLevel ->
                    calculateProgress(exp, nextLevel)
                }
            } else {
                Single.just(1f)
            }
        }

    private suspend fun getServerAssembledDifficulties(): DifficultyRatings? {
        // The cached stats win, so no request is made after a successful sync.
        cachedStats?.assembledDifficulties?.let { return it }
        return getStats()?.assembledDifficulties
    }

    /**
     * Counts pending records per difficulty id, which depends on both difficulty and rotation.
     * KIDS through DIFF_41x29 get a non-rotated and a rotated count, while DIFF_4 through DIFF_12
     * get only a non-rotated count. The argument order must match the DifficultyRatings
     * constructor.
     */
    private fun List<PuzzleProgress>.buildAssembledDifficulties(): DifficultyRatings {
        // The !! calls throw if a record lacks a difficulty or rotation.
        val grouped = groupBy { it.getDifficulty()!!.getId(it.getRotation()!!) }
        fun countFor(diffLevel: DifficultyLevel, rotated: Boolean): Int =
            grouped[diffLevel.getId(rotated)]?.size ?: 0

        return DifficultyRatings(
            countFor(DifficultyLevel.KIDS, false),
            countFor(DifficultyLevel.KIDS, true),
            countFor(DifficultyLevel.BEGINNER, false),
            countFor(DifficultyLevel.BEGINNER, true),
            countFor(DifficultyLevel.ADVANCED, false),
            countFor(DifficultyLevel.ADVANCED, true),
            countFor(DifficultyLevel.PROFESSIONAL, false),
            countFor(DifficultyLevel.PROFESSIONAL, true),
            countFor(DifficultyLevel.MASTER, false),
            countFor(DifficultyLevel.MASTER, true),
            countFor(DifficultyLevel.GRANDMASTER, false),
            countFor(DifficultyLevel.GRANDMASTER, true),
            countFor(DifficultyLevel.DIFF_41x29, false),
            countFor(DifficultyLevel.DIFF_41x29, true),
            countFor(DifficultyLevel.DIFF_4, false),
            countFor(DifficultyLevel.DIFF_5, false),
            countFor(DifficultyLevel.DIFF_6, false),
            countFor(DifficultyLevel.DIFF_7, false),
            countFor(DifficultyLevel.DIFF_8, false),
            countFor(DifficultyLevel.DIFF_10, false),
            countFor(DifficultyLevel.DIFF_12, false),
        )
    }

    private fun getLevelForExp(exp: Int): Single<Int> =
        observeLevels().map { levels -> levels.findLevelForExp(exp) }

    /**
     * Picks the last level, in list order, whose requiredExp is at most exp, and falls back to the
     * first entry. For example, requirements 0, 100 and 250 with exp 180 give the level requiring
     * 100.
     */
    private fun List<Level3>.findLevelForExp(exp: Int): Int {
        var reached = first()
        for (level in this) {
            if (exp >= level.requiredExp) {
                reached = level
            }
        }
        return reached.number
    }

    /**
     * level + 1 is the level after the current one. At the max level it is out of range, which
     * observeProgress avoids by checking observeIsLoading first.
     */
    private fun getNextLevel(): Single<Level3> =
        Single.zip(getLevel(), observeLevels()) { level, levels -> levels[level + 1] }

    private fun getMaxLevel(): Single<Int> = observeLevels().map { it.lastLevelNumber() }

    private fun List<Level3>.lastLevelNumber(): Int = last().number

    /**
     * Returns null when the gold payout amount is not positive, so such levels add no level-up
     * entry.
     */
    private fun Level3.toLevelReward(): LevelUpInfo? =
        reward.toRewardPayout().takeIf { it.goldRewardValue.amount > 0 }?.let { LevelUpInfo(number, it) }

    private fun LevelReward2.toRewardPayout(): LevelReward = LevelReward(
        chestType,
        rewardCalculator.calculate(this.blueAmount),
        rewardCalculator.calculate(this.goldAmount),
    )

    /**
     * Builds a new list rather than changing the repository's list.
     */
    private fun List<Level3>.prependEmptyLevel(): List<Level3> {
        return toMutableList().apply { add(0, emptyLevel) }
    }

    /**
     * The next level's range starts at requiredExp minus expRange. For example, requiredExp 300,
     * expRange 100 and exp 250 give (250 - 200) / 100 = 0.5.
     */
    private fun calculateProgress(exp: Int, nextLevel: Level3): Float {
        val levelExpRange = nextLevel.expRange
        return (exp - (nextLevel.requiredExp - levelExpRange)).toFloat() / levelExpRange
    }

    // HTTP and non-runtime failures yield null; cancellation and other runtime errors propagate.
    @Suppress("TooGenericExceptionCaught")
    private suspend fun getStats(): Stats? {
        // Catch order matters. CancellationException and retrofit's HttpException both extend
        // RuntimeException, so they must be caught before the RuntimeException clause.
        val result = try {
            Result.success(evritoApi.getService().fetchStats(DifficultyLevel.statsVersion()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val response = result.getOrNull()
        // Also returns null when a response arrives but is not marked successful.
        return if (response != null && response.isSuccess) StatsMapper.map(response.data) else null
    }

    private fun PuzzleProgress.toStatsRecord(): StatsRecord {
        val serverId = getPuzzle()!!.serverId
        val difficultyId = getDifficulty()!!.getId(getRotation()!!)
        val score = getScore()
        return StatsRecord(serverId, difficultyId, score)
    }

    /**
     * Uploads the pending records together with the pending played seconds. Only on success does
     * it delete those records and reset the pending seconds, so after a failure both remain for
     * the next sync.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun sendStats(operations: List<PuzzleProgress>): Stats? {
        // The mapping runs before the try, so a record missing its puzzle, difficulty or rotation
        // throws here rather than yielding null.
        val records = operations.map { it.toStatsRecord() }
        val result = try {
            Result.success(
                evritoApi.getService().postStats(
                    prefs.getPendingPlayedSeconds(),
                    DifficultyLevel.statsVersion(),
                    records,
                ),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val response = result.getOrNull()
        if (response == null || !response.isSuccess) {
            return null
        }
        // Deletes by the ids of the records that were sent, so records added during the request
        // stay pending.
        expRepository.removeRecords(operations.map { it.getId() })
        prefs.setPendingPlayedSeconds(0L)
        return StatsMapper.map(response.data)
    }

    /**
     * Called after every sync that reaches the end of its try block, including ones whose request
     * failed.
     */
    private fun notifyLevelSyncFinished() {
        ReceiverRegistry.getInstance().send(
            Intent("com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED").apply {
                putExtra("com.zaldaren.mpuzzle.extra.ID", "")
            },
        )
    }

    companion object {
        /**
         * The placeholder has level number 0 and sits at index 0 of every emitted level list.
         */
        private val emptyLevel = Level3(0, "", 0, 0, "", "", LevelReward2(ChestType.BOX, 0, 0), -1)
    }
}
