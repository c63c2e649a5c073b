/*
 * Keeps the in-memory set of achievements, turns gameplay events into progress, and keeps local
 * storage and the shop server in step. init builds Achievement objects from the config, the stored
 * skin and local entities merged with an empty server list; initAfterLogin first downloads the
 * skin and merges with server data, then builds them the same way. Events that arrive before
 * initialization are held in eventsCache and replayed afterwards. Once initialized, each event is
 * handled in a coroutine under eventMutex: it becomes AchievementDiff values that
 * addAchievementProgress stores, publishes and uploads. achievementsById, guarded by lock, is the
 * shared state that the getters read and that updateAchievement and initAchievements write.
 */
package com.rentania.mpuzzle.android.achievements.logic

import achievement.Achievement
import achievement.AchievementActiveHoursEvent
import achievement.AchievementBuyForCoinsEvent
import achievement.AchievementBuySubscriptionEvent
import achievement.AchievementCoinsEvent
import achievement.AchievementDefaultEvent
import achievement.AchievementDiff
import achievement.AchievementEvent
import achievement.AchievementEvent2
import achievement.AchievementKey
import achievement.AchievementMergeInfo
import achievement.AchievementPackCompleteEvent
import achievement.AchievementPacksWithSolvedPuzzleEvent
import achievement.AchievementPiecesEvent
import achievement.AchievementReachedLevelEvent
import achievement.AchievementSolvedPuzzlesEvent
import achievement.AchievementSpentCoinsEvent
import achievement.AchievementType
import achievement.AchievementUsedBoosterEvent
import app.config.AchievementsConfig
import achievements.AchievementAnalyticsSender
import app.dto.AchievementInfo
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin
import app.achievements3.AchievementEntity
import app.achievements3.AchievementMapper
import app.achievements.AchievementParams
import app.achievements.EventBus
import app.achievements.LevelTextBuilder
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.time.ServerTimeUtils

class AchievementsManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val configProvider: AchievementsConfigProvider,
    private val skinDownloader: AchievementsSkinDownloader,
    private val repository: AchievementsRepository,
    private val dataStore: AchievementsDataStore,
    private val logger: AchievementsLogger,
    private val analyticsManager: AchievementAnalyticsSender,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val evritoApi: ApiServers,
    private val rewardCalculator: RewardCalculator,
    private val levelManager: LevelManager,
    private val startConditions: StartConditionsChecker,
    private val achievementsNotifier: EventBus,
    private val coinsManager: CoinsManager
) : AchievementManager {

    /**
     * Volatile so the unlocked check in registerEvent sees the value written by initAchievements
     * on another thread; it is set only there and never reset.
     */
    @Volatile
    private var initialized: Boolean = false
    /**
     * Replays its latest value to new subscribers; checkActivation only ever emits true, never
     * false.
     */
    override val onActivation = BehaviorSubject.create<Boolean>()
    /**
     * Guards achievementsById for the getters, updateAchievement and initAchievements, so a reader
     * never sees the map part-way through being cleared and rebuilt.
     */
    private val lock = Any()
    private val achievementsById = ConcurrentHashMap<Int, Achievement>()
    /**
     * Holds events received before initialization; it is touched only under syncLock, in
     * cacheEvent and registerCachedEvents.
     */
    private val eventsCache = Collections.synchronizedList(mutableListOf<AchievementEvent>())

    /**
     * Emits the rebuilt Achievement after every in-memory update made by updateAchievement.
     */
    override val achievementChangedObservable = PublishSubject.create<Achievement>()
    /**
     * Emits an achievement id when one of its levels moves from in progress to complete.
     */
    override val achievementCompletedObservable = PublishSubject.create<Int>()
    /**
     * Emits each time initAchievements finishes; being a BehaviorSubject, late subscribers still
     * learn that initialization has happened.
     */
    private val initializedSubject = BehaviorSubject.create<Unit>()

    /**
     * fromCallable runs on each subscription, so every subscriber gets a fresh check of the
     * visible achievements rather than a cached value.
     */
    private val hasRewardObservable: Observable<Boolean> = Observable
        .fromCallable { achievements.any { it.haveReward } }

    /**
     * startWith prepends one reward check; after initialization, every changed or completed
     * emission is also passed through. flatMap replaces each upstream item with a fresh
     * hasRewardObservable evaluation, so the stream carries only current reward states. switchMap
     * restarts the merge after each re-initialization.
     */
    override val onAttentionChanged: Observable<Boolean>
        get() = initializedSubject
            .switchMap { Observable.merge(achievementChangedObservable, achievementCompletedObservable) }
            .startWith(hasRewardObservable)
            .flatMap { hasRewardObservable }

    /**
     * Resolves immediately if initialization already happened, because initializedSubject replays
     * its last value; otherwise it waits for the first one.
     */
    override val initializedFirst: Single<Unit>
        get() = initializedSubject.first(Unit)

    /**
     * Serializes init and initAfterLogin so two rebuilds of the achievements never overlap.
     */
    private val initMutex = Mutex()
    /**
     * Pairs the initialized check with eventsCache, so an event is either cached before the replay
     * or dispatched directly, and none is left in the cache after it is flushed.
     */
    private val syncLock = Any()
    /**
     * Runs event handlers one at a time, so each handler reads progress and stores its update
     * before the next handler reads the same achievement.
     */
    private val eventMutex = Mutex()
    /**
     * Kept so that a repeated initAfterLogin disposes the earlier level subscription instead of
     * adding a second one.
     */
    private var levelDisposable: Disposable? = null

    init {
        // Subscribes to the event bus at construction; events that arrive before initialization
        // are cached by registerEvent.
        achievementsNotifier.eventSubject.subscribe { e -> registerEvent(e) }
    }

    //region init

    override suspend fun init() {
        initMutex.withLock {
            logger.log("Init")

            // Merging with an empty server list turns local entities into merge info. For example,
            // local progress 5 at rewarded level 1 gives progress 5 and level 1; the localDiff it
            // also produces is not used here.
            val localAchievements = loadLocalAchievements()
            val mergeInfo = mergeAchievements(localAchievements, emptyList())

            val config = getConfigOrNull()
            // Without a config or a stored skin the achievements are not built and initialized
            // stays false, so incoming events keep being cached.
            if (config != null) {
                val skin = getSkinBlocking()
                if(skin != null) {
                    initAchievements(config, skin, mergeInfo)
                } else {
                    logger.log("init - No skin")
                }
            } else {
                logger.log("init - No config")
            }

            // Runs whether or not the build succeeded, so activation does not depend on the config
            // or the skin.
            checkActivation()

            // Replays cached events only if initAchievements ran and set initialized.
            registerCachedEvents()
        }
    }

    /**
     * Runs on the IO dispatcher because the skin is read from the data store; it is true only when
     * both the config and a stored skin exist.
     */
    override suspend fun isReady() = withContext(Dispatchers.IO) {
        val gotConfig = getConfigOrNull() != null
        if (!gotConfig) logger.log("NotReady - no config")
        val gotSkin = loadSkinFromStore() != null
        if (!gotSkin) logger.log("NotReady - no skin")
        gotConfig && gotSkin
    }

    override suspend fun checkActivation() {
        // Once the flag is persisted, every later call re-emits true without checking the start
        // conditions again.
        if (isActivated()) {
            logger.log("Check activation: already activated")
            onActivation.onNext(true)
            return
        }

        if (!startConditions.isAchievementsMet()) {
            logger.log("Check activation: startConditions not met")
        } else {
            logger.log("Check activation: activation success")
            // Activation is persisted before the emission, so later isActivated calls, including
            // the one in addAchievementProgress, already see it.
            dataStore.saveIsActivated(true)
            onActivation.onNext(true)
        }
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        initMutex.withLock {
            logger.log("Init after login")

            // The skin is downloaded first so that getSkinBlocking below returns the new skin.
            initSkin(resourcesScale)
            val mergeInfo = syncWithServer()
            // A null result means the server could not be reached; the achievements are then not
            // rebuilt and keep the state produced by init.
            if (mergeInfo != null) {
                val config = getConfigOrNull()
                if (config != null) {
                    val skin = getSkinBlocking()
                    if(skin != null) {
                        initAchievements(config, skin, mergeInfo)
                    } else {
                        logger.log("initAfterLogin - No skin")
                    }
                } else {
                    logger.log("initAfterLogin - No config")
                }
            }

            checkActivation()

            registerCachedEvents()
            // The level subscription is started only here, not in init.
            subscribeToLevelChanges()
        }
    }

    private fun subscribeToLevelChanges(){
        // The earlier subscription is disposed first, and each emitted level becomes an
        // AchievementReachedLevelEvent.
        levelDisposable?.dispose()
        levelDisposable = levelManager
            .level
            .subscribeOn(Schedulers.io())
            .subscribe { registerEvent(AchievementReachedLevelEvent(it)) }
    }

    override suspend fun isActivated(): Boolean = dataStore.loadIsActivated()
    /**
     * Unlike the achievements property, this returns achievements regardless of their date window
     * or completion.
     */
    override fun getAchievement(id: Int): Achievement? = synchronized(lock) { achievementsById[id] }

    private fun getConfigOrNull() = configProvider.config

    private suspend fun loadLocalAchievements() = repository.getAchievements()

    /**
     * Bridges the suspend data-store read into non-suspend callers such as requireSkin; it blocks
     * the calling thread until the read finishes.
     */
    private fun getSkinBlocking() = runBlocking { loadSkinFromStore() }

    override val achievements: List<Achievement> get() = synchronized(lock) {
        // Returns a copied snapshot holding achievements inside their date window plus those whose
        // current level is complete, so finished ones stay visible after the window ends.
        achievementsById.values.toList().filter { isActive(it) || it.currentLevelComplete }
    }

    //endregion init

    //region register event

    override fun registerDefaultEvent(type: AchievementType) = registerEvent(AchievementDefaultEvent(type))

    /**
     * After initialization each event is handled asynchronously in appCoroutineScope, with
     * eventMutex running the handlers one at a time. Event types not listed in the when branch are
     * dropped silently.
     */
    override fun registerEvent(event: AchievementEvent) {
        if (initialized) {
            appCoroutineScope.launch { eventMutex.withLock {
                when (event) {
                    is AchievementDefaultEvent -> onSimpleEvent(event)
                    is AchievementPackCompleteEvent -> onPackageOpened(event)
                    is AchievementBuySubscriptionEvent -> onSubscriptionEvent(event)
                    is AchievementUsedBoosterEvent -> onBoostsUsed(event)
                    is AchievementSpentCoinsEvent -> onCoinsSpent(event)
                    is AchievementBuyForCoinsEvent -> onBuyEvent(event)
                    is AchievementEvent2 -> onEventReceived(event)
                    is AchievementPacksWithSolvedPuzzleEvent -> onValueEvent(event)
                    is AchievementPiecesEvent -> onPiecesEvent(event)
                    is AchievementSolvedPuzzlesEvent -> onSolvedPuzzles(event)
                    is AchievementReachedLevelEvent -> onLevelReached(event)
                    is AchievementCoinsEvent -> onCoinsTotalEvent(event)
                    is AchievementActiveHoursEvent -> onHoursEvent(event)
                    else -> {}
                }
            } }
        } else {
            // Before initialization the event is kept for registerCachedEvents to replay.
            cacheEvent(event)
        }
    }

    private fun cacheEvent(event: AchievementEvent) {
        // Rechecks initialized under syncLock: if initialization finished between the unlocked
        // check and here, the event is dispatched directly rather than added to a cache that was
        // already flushed.
        synchronized(syncLock) { if (initialized) registerEvent(event) else eventsCache.add(event) }
    }

    //endregion register event

    //region handle events
    //region handle simple events
    internal suspend fun onSimpleEvent(event: AchievementDefaultEvent) {
        // Each matching achievement gets one unit of progress.
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, 1) }
        addAchievementProgress(diffs)
    }
    //endregion handle simple events
    //region handle unique events (AchievementEvent2)
    private suspend fun getAchievements(type: AchievementType): List<Achievement> =
        achievements.filterBy(type)

    private fun List<Achievement>.filterBy(type: AchievementType) = filter { it.type == type }
    internal suspend fun onPackageOpened(event: AchievementPackCompleteEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val pack = AchievementParams.getPack(it)
                // A null pack means any pack counts; otherwise the completed package id must be in
                // the configured pack.
                if (pack == null || pack.contains(event.packageInfo.packageId))
                    AchievementDiff(it.id, 1)
                else
                    null
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onSubscriptionEvent(event: AchievementBuySubscriptionEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val subscription = AchievementParams.getSubscriptionType(it)
                // Unlike the pack filter, a null subscription type never matches.
                if (subscription != null && subscription == event.subscriptionType) {
                    AchievementDiff(it.id, 1)
                } else {
                    null
                }
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onBoostsUsed(event: AchievementUsedBoosterEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val boosts = AchievementParams.getBoosts(it)
                // A null boosts list accepts any event. Otherwise every used booster must be in
                // the list; an event with no used boosters always matches, because containsAll of
                // an empty list is true.
                if (boosts == null || boosts.containsAll(event.usedBoosters)) AchievementDiff(it.id, 1) else null
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onCoinsSpent(event: AchievementSpentCoinsEvent) {
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, event.coinsSpend) }
        addAchievementProgress(diffs)
    }

    internal suspend fun onBuyEvent(event: AchievementBuyForCoinsEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val buyType = AchievementParams.getBuyForCoinsType(it)
                // A null buy type matches any purchase.
                if (buyType == null || buyType == event.buyType) AchievementDiff(it.id, 1) else null
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onEventReceived(event: AchievementEvent2) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val type = AchievementParams.getEventType(it)
                // A null event type never matches; a match adds event.value rather than one.
                if (type != null && type == event.eventType) AchievementDiff(it.id, event.value) else null
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onValueEvent(event: AchievementPacksWithSolvedPuzzleEvent) {
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, max(event.value - it.progress, 0)) }

        addAchievementProgress(diffs)
    }
    //endregion handle unique events

    internal suspend fun onPiecesEvent(event: AchievementPiecesEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val piecesType = AchievementParams.getPiecesType(it)
                if (piecesType != null && piecesType == event.piecesType) AchievementDiff(it.id, 1) else null
            }

        // Pieces progress is stored locally but not uploaded here; it can reach the server later,
        // when syncWithServer finds local progress above the server's.
        addAchievementProgress(diffs, syncToServer = false)
    }

    internal suspend fun onSolvedPuzzles(event: AchievementSolvedPuzzlesEvent) {
        val diffs = getAchievements(event.type)
            .mapNotNull {
                val difficultyLevel = AchievementParams.getDifficultyLevel(it)
                val rotation = AchievementParams.getRotation(it)
                val patternTypes = AchievementParams.getPatternTypes(it)
                val boosts = AchievementParams.getBoosts(it)
                val isFeed = AchievementParams.getFeed(it)
                val pack = AchievementParams.getPack(it)
                val isFirstSolve = AchievementParams.getIsFirstSolve(it)

                // Each configured parameter must match the event, and a null parameter places no
                // restriction. Because && binds tighter than ||, each line of the condition is one
                // independent check.
                if (difficultyLevel != null && difficultyLevel != event.difficulty.difficultyLevel ||
                    rotation != null && rotation != event.difficulty.rotation ||
                    patternTypes != null && !patternTypes.contains(event.difficulty.patternType) ||
                    boosts != null && !boosts.containsAll(event.usedBoosters) ||
                    isFeed != null && isFeed != event.norsaTia.isSocial ||
                    pack != null && !pack.contains(event.norsaTia.parent.packageId) ||
                    isFirstSolve != null && isFirstSolve != event.isFirstSolve
                ) {
                    // Returns from the lambda only, skipping this achievement while the others are
                    // still mapped.
                    return@mapNotNull null
                }

                AchievementDiff(it.id, 1)
            }

        addAchievementProgress(diffs)
    }

    internal suspend fun onLevelReached(event: AchievementReachedLevelEvent) {
        // Same absolute-value rule as onValueEvent: only the amount by which the level exceeds
        // stored progress is added.
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, max(event.level - it.progress, 0)) }

        addAchievementProgress(diffs)
    }

    internal suspend fun onCoinsTotalEvent(event: AchievementCoinsEvent) {
        // The total coin balance is absolute, so only the rise above stored progress is added.
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, max(event.coinsTotal - it.progress, 0)) }

        addAchievementProgress(diffs)
    }

    internal suspend fun onHoursEvent(event: AchievementActiveHoursEvent) {
        // Active hours are treated as an absolute value, clamped at zero like the other
        // total-based events.
        val diffs = getAchievements(event.type)
            .map { AchievementDiff(it.id, max(event.hours.toInt() - it.progress, 0)) }

        addAchievementProgress(diffs)
    }
    //endregion handle events

    //region reward
    override suspend fun claimReward(achievementId: Int): Int? {
        // Syncing first uploads any local surplus, so the server judges the reward on current
        // progress. The method returns the bonus coins, or null when the request fails or is not
        // successful.
        syncWithServer()

        val achievementData = try {
            evritoApi.shopServer.rewardAchievement(achievementId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (achievementData == null || !achievementData.isSuccess()) {
            return null
        }

        getAchievement(achievementId)?.let {
            // Both differences are clamped at zero, so the server reply never lowers local state.
            // For example, local progress 10 at level 1 with a server reply of progress 10 and
            // rewarded level 2 gives a progress diff of 0 and a level diff of 1.
            val progressDiff = max(achievementData.achievement.progress - it.progress, 0)
            val levelDiff = max(achievementData.achievement.rewardedLevel - it.level, 0)

            updateAchievement(AchievementMapper.mapToEntity(AchievementDiff(achievementId, progressDiff, level = levelDiff), it))
            analyticsManager.sendReceivedAchievementReward(it)
        }

        // The server total replaces the local coin balance. The coins event below then lets the
        // coin-total achievements follow the new balance.
        coinsManager.setServerCoins(achievementData.totalCoins, needEvent = true)
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
            "Achievement", achievementData.bonusCoins,
            null, achievementData.totalCoins)
        registerEvent(AchievementCoinsEvent(achievementData.totalCoins))

        return achievementData.bonusCoins
    }
    //endregion reward

    override suspend fun setAchievementShownProgress(id: Int, progressShown: Int) {
        val achievement = getAchievement(id)
        // progressShown only moves forward. With 4 already shown, a request for 7 stores +3, while
        // a request for 2 gives 0 and stores nothing; an unknown id also stores nothing.
        val delta = max(0, progressShown - (achievement?.progressShown ?: 0))
        if(achievement != null && delta != 0) {
            updateAchievement(
                AchievementMapper.mapToEntity(
                    AchievementDiff(id, progressShown = delta),
                    achievement,
                )
            )
        }
    }

    //region sync
    private suspend fun syncWithServer(): List<AchievementMergeInfo>? {
        val localAchievements = loadLocalAchievements()
        // When the server list cannot be loaded, the method returns null before any local or
        // remote change.
        val serverAchievements = loadServerAchievements() ?: return null
        val mergeInfo = mergeAchievements(localAchievements, serverAchievements)

        // Achievements where local progress is ahead are uploaded first, and the server's reply
        // then replaces them locally.
        val localAchievementsDiff = mergeInfo.mapNotNull { it.localDiff }
        resolveLocalAchievementsDiff(localAchievementsDiff)

        // Achievements where the server is ahead get the difference applied locally. These ids
        // never overlap with the uploaded ones, because the two diffs use opposite signs of the
        // progress difference.
        val serverAchievementsDiff = mergeInfo.mapNotNull { it.serverDiff }
        resolveServerAchievementsDiff(serverAchievementsDiff)

        return mergeInfo
    }

    private suspend fun loadServerAchievements(): List<AchievementInfo>? {
        val response = try {
            evritoApi.shopServer.getAchievements()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // Only a successful response yields a list; a failed request or an unsuccessful body gives
        // null.
        return response
            ?.takeIf { it.isSuccess() }
            ?.achievements
    }

    private fun mergeAchievements(
        local: List<AchievementEntity>,
        server: List<AchievementInfo>
    ): List<AchievementMergeInfo> {
        // Covers ids known to either side. If an id appears twice in one list, firstOrNull uses
        // the first entry.
        val allIds = server.map { it.id }.union(local.map { it.id })

        return allIds.map { id ->
            val achievementServer = server.firstOrNull { it.id == id }
            val achievementLocal = local.firstOrNull { it.id == id }

            val levelLocal = achievementLocal?.rewardedLevel ?: 0
            val levelServer = achievementServer?.rewardedLevel ?: 0

            // A positive value means the local rewarded level is ahead. levelMixLocal keeps only a
            // negative difference, that is, the amount by which the server's level is ahead.
            val levelMixServer = levelLocal - levelServer
            val levelMixLocal = min(levelMixServer, 0)

            // progressShown exists only locally, so it is carried over unchanged.
            val progressShown = achievementLocal?.progressShown ?: 0

            val progressLocal = achievementLocal?.progress ?: 0
            val progressServer = achievementServer?.progress ?: 0
            val progressMix = progressLocal - progressServer

            // Local progress 8 at level 1 against server progress 5 at level 2 gives progressMix 3
            // and levelMixLocal -1, so the diff uploads +3 progress and a level change of -1.
            val localDiff: AchievementDiff? = if (progressMix > 0) {
                AchievementDiff(id, progressMix, level = levelMixLocal)
            } else {
                null
            }

            // Local progress 3 against server progress 7 gives +4 progress to apply locally. With
            // equal progress, local level 1 and server level 2, the diff applies 0 progress and +1
            // level.
            val serverDiff: AchievementDiff? = if (progressMix < 0 || progressMix == 0 && levelMixLocal < 0) {
                AchievementDiff(id, -progressMix, level = -levelMixLocal)
            } else {
                null
            }

            // The merged record keeps the larger progress and the larger rewarded level of the two
            // sides.
            AchievementMergeInfo(
                id,
                max(progressLocal, progressServer),
                progressShown,
                max(levelLocal, levelServer),
                localDiff,
                serverDiff
            )
        }
    }

    private suspend fun resolveServerAchievementsDiff(serverDiff: List<AchievementDiff>) {
        if (serverDiff.isEmpty()) {
            return
        }

        val entities = serverDiff.map {
            // Each diff is applied to the current in-memory achievement before it is stored.
            AchievementMapper.mapToEntity(
                it,
                getAchievement(it.id)
            )
        }

        updateAchievements(entities)
    }

    private suspend fun resolveLocalAchievementsDiff(localDiff: List<AchievementDiff>) {
        if (localDiff.isEmpty()) {
            return
        }

        val response = try {
            // Sends only the surplus. If the upload fails, nothing changes locally and the next
            // sync finds the same surplus again.
            evritoApi.shopServer.addAchievementsProgress(AchievementMapper.mapToProgressData(localDiff))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        response
            ?.takeIf { it.isSuccess() }
            ?.let {
                // On success, the server's returned achievements overwrite the local copies.
                updateAchievements(AchievementMapper.mapToEntity(it.achievements))
            }
    }

    private suspend fun updateAchievement(entity: AchievementEntity) : Achievement? {
        // The entity is persisted even when its id is not in memory; in that case the method
        // returns null.
        repository.storeAchievement(entity)

        return synchronized(lock) {
            getAchievement(entity.id)?.let {
                // The description and progressMax are rebuilt for the new level. Both throw when
                // the config, the skin or the localization is missing.
                val newAchievement = it.copy(
                    description = buildDescription(entity.id, entity.rewardedLevel, it.params),
                    level = entity.rewardedLevel,
                    progress = entity.progress,
                    progressMax = getRequiredCount(entity.id, entity.rewardedLevel),
                    progressShown = entity.progressShown,
                )
                achievementsById[entity.id] = newAchievement
                achievementChangedObservable.onNext(newAchievement)
                newAchievement
            }
        }
    }

    /**
     * Entities are updated one after another, in list order.
     */
    private suspend fun updateAchievements(entities: List<AchievementEntity>) = entities.forEach { updateAchievement(it) }
    //endregion sync

    //region handle cache
    private fun registerCachedEvents() {
        synchronized(syncLock) {

            if (initialized) {
                // initialized is true here, so each registerEvent launches a handler instead of
                // re-caching the event; the cache is cleared only after all of them have been
                // launched.
                eventsCache.forEach { registerEvent(it) }
                eventsCache.clear()
            }
        }
    }

    private suspend fun addAchievementProgress(
        diffs: List<AchievementDiff>,
        syncToServer: Boolean = true
    ) {
        if (diffs.isEmpty()) return
        // Progress registered before activation is discarded, not cached.
        if (!isActivated()) return

        val validDiffs = mutableListOf<AchievementDiff>()

        for (diff in diffs) {
            // Zero or negative diffs are skipped, which drops the clamped results of the
            // absolute-value events.
            if (diff.progress <= 0) continue

            val achievement = getAchievement(diff.id)
            // Unknown achievements and achievements with all levels complete get no further
            // progress.
            if (achievement == null || achievement.achievementComplete) continue

            val entity = AchievementMapper.mapToEntity(diff, achievement)

            val updatedAchievement = updateAchievement(entity) ?: continue
            // Completion is reported only when the update moves the current level from in progress
            // to complete. Analytics receives the state from before the update, and the observable
            // receives the id.
            if (achievement.currentLevelInProgress && updatedAchievement.currentLevelComplete) {
                analyticsManager.sendAchievementCompleted(achievement)
                achievementCompletedObservable.onNext(updatedAchievement.id)
            }

            // Only diffs that were actually applied are uploaded.
            validDiffs.add(diff)
        }

        try {
            // When the upload fails, the progress stays stored locally and a later sync can upload
            // the surplus.
            if (validDiffs.isNotEmpty() && syncToServer) {
                evritoApi.shopServer.addAchievementsProgress(AchievementMapper.mapToProgressData(validDiffs))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // a failed upload is ignored
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            // a failed upload is ignored
        }
    }
    //endregion handle cache

    //region UiModels
    private fun isActive(it: Achievement): Boolean {
        // The current server time is read before the date checks.
        val curDate = ServerTimeUtils.getServerCalendar()
        // An achievement missing either date is always active. With both dates set, it needs
        // synced server time and a current time with start <= now < end.
        val startDate = it.startDate ?: return true
        val endDate = it.endDate ?: return true
        return ServerTimeUtils.isServerTimeSynced() &&
                curDate >= startDate && curDate < endDate
    }
    //endregion UiModels

    //region config
    private fun getRequiredCount(achievementId: Int, achievementLevel: Int): Int {
        val achievement = requireConfig().achievements.firstOrNull { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        // The level index is clamped to the last entry. With 3 levels, level 3 (all rewarded)
        // reads index 2 and so uses the last level's count.
        return achievement.levels[min(achievementLevel, achievement.levels.size - 1)].count
    }

    private fun buildDescription(
        achievementId: Int,
        achievementLevel: Int,
        achievementParams: Map<AchievementKey, Any>
    ): String {
        val achievement = requireConfig().achievements.firstOrNull { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        val level = achievement.levels[min(achievementLevel, achievement.levels.size - 1)]
        // Throws when the skin has no localization for this achievement id.
        val localization = requireSkin().localization.getLocalization(achievementId) ?: throw AchievementLocalizationNotFoundException()
        return LevelTextBuilder.buildText(localization.text, level, achievementParams)
    }

    private fun buildTitle(
        achievementId: Int,
        achievementLevel: Int,
        achievementParams: Map<AchievementKey, Any>
    ): String {
        val achievement = requireConfig().achievements.firstOrNull { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        val level = achievement.levels[min(achievementLevel, achievement.levels.size - 1)]
        val localization = requireSkin().localization.getLocalization(achievementId) ?: throw AchievementLocalizationNotFoundException()
        return LevelTextBuilder.buildText(localization.title, level, achievementParams)
    }

    private fun requireConfig(): AchievementsConfig {
        return getConfigOrNull() ?: throw AchievementConfigException()
    }

    private fun requireSkin(): AchievementSkin {
        return getSkinBlocking() ?: throw AchievementSkinException()
    }
    //endregion config

    private suspend fun loadSkinFromStore() = dataStore.loadSkin()

    /**
     * Rebuilds the map from the config, so merge info for ids missing from the config is ignored.
     */
    private fun initAchievements(
        config: AchievementsConfig,
        skin: AchievementSkin,
        mergeInfo: List<AchievementMergeInfo>
    ) {
        synchronized(lock) {
            logger.log("Init achievements")

            // The map is cleared and refilled under lock, so readers see either the old set or the
            // complete new one.
            achievementsById.clear()
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

            for (achievementConfig in config.achievements) {
                val id = achievementConfig.id
                val achievementInfo = mergeInfo.firstOrNull { it.id == id }
                // Achievements of an unknown type or without skin resources are skipped and do not
                // appear at all.
                val achievementType = AchievementType.findById(achievementConfig.type) ?: continue
                val resources = skin.resources.getResources(id) ?: continue

                val levelCount = achievementConfig.levels.size
                val level =
                    max(0, min(achievementInfo?.level ?: 0, levelCount))
                val levelConfig = achievementConfig.levels[min(level, achievementConfig.levels.size - 1)]
                val difficulty = levelConfig.difficulty
                // config.rewards is indexed by difficulty minus one, so difficulty counts from 1;
                // for example, difficulty 2 reads rewards[1].
                val boosters = config.rewards[difficulty - 1].toInt()
                val reward = rewardCalculator.calcRewardValue(boosters)

                // Only parameters present in the config are added. rotate and feed are stored as
                // Int, while the other parameters keep the config's values.
                val params = HashMap<AchievementKey, Any>().apply {
                    achievementConfig.params?.boost?.let { put(AchievementKey.BOOST, it) }
                    achievementConfig.params?.type?.let { put(AchievementKey.TYPE, it) }
                    achievementConfig.params?.difficulty?.let { put(AchievementKey.DIFFICULTY, it) }
                    achievementConfig.params?.rotate?.let { put(AchievementKey.ROTATE, it.toInt()) }
                    achievementConfig.params?.cutout?.let { put(AchievementKey.CUTOUT, it) }
                    achievementConfig.params?.feed?.let { put(AchievementKey.FEED, it.toInt()) }
                    achievementConfig.params?.coins?.let { put(AchievementKey.COINS, it) }
                    achievementConfig.params?.pack?.let { put(AchievementKey.PACK, it) }
                    achievementConfig.params?.subscriptionType?.let { put(AchievementKey.SUBSCRIPTION_TYPE, it) }
                    achievementConfig.params?.isFirstSolve?.let { put(AchievementKey.IS_FIRST_SOLVE, it) }
                }

                val progress = achievementInfo?.progress ?: 0
                val progressShown = achievementInfo?.progressShown ?: 0

                val achievement = Achievement(
                    id = id,
                    type = achievementType,
                    title = buildTitle(id, level, params),
                    description = buildDescription(id, level, params),
                    icon = resources.icon,
                    iconComplete = resources.iconCompleted,
                    level = level,
                    levelMax = levelCount,
                    progress = progress,
                    progressMax = getRequiredCount(id, level),
                    progressShown = progressShown,
                    difficulty = difficulty,
                    coinsReward = reward,
                    position = achievementConfig.position,
                    params = params,
                    isUnique = achievementConfig.isUnique,
                    startDate = achievementConfig.startDate?.let {
                        // Dates are parsed with the fixed pattern in the formatter's default time
                        // zone; a malformed date makes parse throw and stops the whole rebuild.
                        Calendar.getInstance().apply { setTime(formatter.parse(it)!!) }
                    },
                    endDate = achievementConfig.endDate?.let {
                        Calendar.getInstance().apply { setTime(formatter.parse(it)!!) }
                    }
                )

                achievementsById[id] = achievement
            }

            // initialized is set only after the map is complete and while lock is still held.
            // initializedSubject then notifies waiters such as initializedFirst.
            initialized = true
            initializedSubject.onNext(Unit)
        }
    }

    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        // Without a config, or when the download returns null, the stored skin is left unchanged.
        val config = getConfigOrNull() ?: return
        val prevSkin = getSkinBlocking()
        val skin = skinDownloader.download(config.skinId, resourcesScale, prevSkin) ?: return
        // The new skin is saved before the old skin's directory is deleted.
        dataStore.saveSkin(skin)
        logger.log("Skin ${skin.id} ${skin.lastModified} saved")
        if (prevSkin != null) {
            FileUtils.deleteDirectory(prevSkin.directory)
            logger.log("Old skin ${prevSkin.id} ${prevSkin.lastModified} deleted")
        }
    }

    private suspend fun dispatchRegisteredEvent(event: AchievementEvent) {
        when (event) {
            is AchievementDefaultEvent -> onSimpleEvent(event)
            is AchievementPiecesEvent -> onPiecesEvent(event)
            is AchievementReachedLevelEvent -> onLevelReached(event)
            is AchievementSolvedPuzzlesEvent -> onSolvedPuzzles(event)
            is AchievementEvent2 -> onEventReceived(event)
            is AchievementUsedBoosterEvent -> onBoostsUsed(event)
            is AchievementCoinsEvent -> onCoinsTotalEvent(event)
            is AchievementSpentCoinsEvent -> onCoinsSpent(event)
            is AchievementBuyForCoinsEvent -> onBuyEvent(event)
            is AchievementActiveHoursEvent -> onHoursEvent(event)
            is AchievementPackCompleteEvent -> onPackageOpened(event)
            is AchievementBuySubscriptionEvent -> onSubscriptionEvent(event)
            is AchievementPacksWithSolvedPuzzleEvent -> onValueEvent(event)
            else -> throw AchievementException("Unknown event=$event")
        }
    }
}
