/*
 * Keeps a live in-memory table of achievements built from a game config, a downloaded skin and
 * persisted entities, and turns gameplay events into progress. Startup goes through init or
 * initAfterLogin, which load local entities (merged with server data after login), build the table
 * under a lock and mark the manager initialized. Events that arrive earlier are queued and
 * replayed once that flag is set. Each event becomes non-negative progress diffs: they are
 * persisted through the repository, folded back into the table, published to update streams and
 * usually uploaded. Progress is applied only after an activation flag is stored.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.achievements.logic.AchievementConfigException
import com.rentania.mpuzzle.android.achievements.logic.AchievementException
import com.rentania.mpuzzle.android.achievements.logic.AchievementLocalizationNotFoundException
import com.rentania.mpuzzle.android.achievements.logic.AchievementSkinException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import achievement.AchievementCoinsEvent
import achievement.AchievementReachedLevelEvent
import achievement.AchievementPiecesEvent
import achievement.AchievementPackCompleteEvent
import achievement.AchievementSpentCoinsEvent
import app.achievements3.AchievementEntity
import achievement.AchievementEvent
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin
import app.config.AchievementsConfig
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore
import app.events.EventSubject
import com.rentania.utils.ScreenDensity
import achievement.AchievementKey
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import achievement.AchievementDiff
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepositoryImpl
import achievements.AchievementAnalyticsSender
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader

/**
 * Events are buffered until init or initAfterLogin has built the table at least once, and title
 * and description building needs both a config and a cached skin.
 */
class AchievementsManager2(
    private val appCoroutineScope: CoroutineScope,
    private val configProvider: GameConfigSource,
    private val skinDownloader: AchievementsSkinDownloader,
    private val repository: AchievementsRepositoryImpl,
    private val dataStore: AchievementsDataStore,
    private val logger: Logger23,
    private val analyticsManager: AchievementAnalyticsSender,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val evritoApi: ApiServers,
    private val rewardCalculator: RewardCalculator,
    private val levelManager: LevelManager,
    private val startConditions: StartConditionsInteractor,
    private val achievementsNotifier: EventSource,
    private val coinsManager: CoinsManager
) : AchievementsManager {

    /**
     * Volatile cache of the skin: getSkin fills it lazily from the data store, saveSkin replaces
     * it, and requireSkin reads it without loading.
     */
    @Volatile private var skin: AchievementSkin? = null
    /**
     * Set once the achievement table has been built; from then on dispatchEvent launches events
     * instead of queueing them.
     */
    private var initialized: Boolean = false

    // Subscribed before the remaining state below is set up.
    init {
        achievementsNotifier.getEvents().subscribe { dispatchEvent(it) }
    }

    /**
     * With parallelism 1, at most one event handler runs at a time, but suspension points inside a
     * handler let another queued event run meanwhile.
     */
    private val eventDispatcher = Dispatchers.Default.limitedParallelism(1)
    private val skinMutex = Mutex()
    private val readySubject = StateSubject.create<Boolean>()

    /**
     * Guards reads and rebuilds of achievementsById so a full rebuild and a single-entry update
     * never interleave.
     */
    private val lock = Any()
    private val achievementsById = ConcurrentHashMap<Int, Achievement2>()
    /**
     * Events received before initialization, replayed in arrival order by flushPendingEvents.
     */
    private val pendingEvents = Collections.synchronizedList(mutableListOf<AchievementManagerEvent>())
    private val initEvents = StateSubject.create<Unit>()
    private val achievementUpdates = EventSubject.create<Achievement2>()
    private val levelUpdates = EventSubject.create<Int>()
    /**
     * fromCallable runs hasNotifiableAchievements again on every subscription, so each use of this
     * source yields a fresh answer rather than a cached one.
     */
    private val notificationsSource = Observable.fromCallable { hasNotifiableAchievements() }
    /**
     * Serializes init and initAfterLogin so two table builds and event flushes never overlap.
     */
    private val initMutex = Mutex()
    /**
     * Guards the pending-event queue between queueEvent and flushPendingEvents.
     */
    private val syncLock = Any()

    /**
     * Offline start: only local entities are used, merged against an empty server list, so each
     * merged entry keeps its local progress, shown progress and level unchanged. Without a config
     * or skin the table stays unbuilt, and flushPendingEvents then leaves queued events in place.
     */
    override suspend fun init() {
        initMutex.withLock {
            logger.log("Init")
            val entities = loadLocalEntities()
            val achievements = mergeEntities(serverInfo = emptyList(), achievements = entities)
            val config = getConfig()
            if (config != null) {
                getSkin()?.let { resolvedSkin -> initAchievements(config, resolvedSkin, achievements) }
                    ?: logger.log("init - No skin")
            } else {
                logger.log("init - No config")
            }
            checkActivation()
            flushPendingEvents()
        }
    }

    /**
     * Online start: the skin is refreshed for the given density first, because getSkin below then
     * reads the new one. The table is rebuilt only if the server sync returned data; otherwise the
     * earlier table, if any, stays. The level stream is subscribed here.
     */
    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        initMutex.withLock {
            logger.log("Init after login")
            initSkin(resourcesScale)
            val achievements = syncWithServer()
            if (achievements != null) {
                val config = getConfig()
                if (config != null) {
                    getSkin()?.let { resolvedSkin -> initAchievements(config, resolvedSkin, achievements) }
                        ?: logger.log("initAfterLogin - No skin")
                } else {
                    logger.log("initAfterLogin - No config")
                }
            }
            checkActivation()
            flushPendingEvents()
            observeLevels()
        }
    }

    /**
     * Runs on the IO dispatcher because getSkin may load the skin from the data store.
     */
    override suspend fun isReady(): Boolean = withContext(Dispatchers.IO) {
        val hasConfig = getConfig() != null
        if (!hasConfig) logger.log("NotReady - no config")
        val hasSkin = getSkin() != null
        if (!hasSkin) logger.log("NotReady - no skin")
        hasConfig && hasSkin
    }

    /**
     * Completes with the first init signal; initEvents emits only after a table build.
     */
    override fun awaitInit(): Single<Unit> = initEvents.first(Unit)

    /**
     * Activation is sticky: once stored it is never rechecked. If the start conditions fail,
     * nothing is stored and readySubject emits nothing, so observers keep waiting until a later
     * call succeeds.
     */
    override suspend fun checkActivation() {
        if (isActivatedStored()) {
            logger.log("Check activation: already activated")
            readySubject.onNext(true)
            return
        }

        if (!startConditions.checkConditions()) {
            logger.log("Check activation: startConditions not met")
            return
        }

        logger.log("Check activation: activation success")
        dataStore.setActivated(true)
        readySubject.onNext(true)
    }

    /**
     * Before the table exists, events go to the queue; afterwards each event gets its own
     * coroutine in the application scope on the single-parallelism dispatcher.
     */
    override fun dispatchEvent(event: AchievementManagerEvent) {
        if (isInitialized()) {
            appCoroutineScope.launch(eventDispatcher) { applyEvent(event) }
        } else {
            queueEvent(event)
        }
    }

    /**
     * The first branch resolves to the AchievementLevelEvent overload below through a smart cast,
     * not back to this method. Event types not listed here are dropped silently.
     */
    private suspend fun applyEvent(event: AchievementManagerEvent) {
        when (event) {
            is AchievementLevelEvent -> applyEvent(event)
            is AchievementCoinsEvent -> applyLevelEvent(event)
            is AchievementEvent -> applyAchievementEvent(event)
            is AchievementRewardEvent -> applyRewardEvent(event)
            is AchievementPiecesEvent -> applyStateEvent(event)
            is AchievementCompletionEvent -> applyCompletionEvent(event)
            is AchievementSpentCoinsEvent -> applyFixedProgressEvent(event)
            is AchievementReachedLevelEvent -> applyCapEvent(event)
            is AchievementMaxProgressEvent -> applyMaxProgressEvent(event)
            is AchievementRequirementEvent -> applyRequirementEvent(event)
            is AchievementPackCompleteEvent -> applyUnlockEvent(event)
            is AchievementEvent2 -> applyTypedProgressEvent(event)
            is AchievementTypeEvent -> applyTypedEvent(event)
            else -> Unit
        }
    }

    /**
     * startWith puts one computation first, so a subscriber gets a value at once. After each init
     * signal, every achievement or level update triggers a fresh check of whether any active
     * achievement is notifiable.
     */
    override fun getNotifications(): Observable<Boolean> {
        return initEvents
            .flatMap { Observable.merge(getAchievementUpdates(), getLevelUpdates()) }
            .startWith(notificationsSource)
            .flatMap { notificationsSource }
    }

    /**
     * Achievements whose progress is already reached stay listed after their date window closes,
     * so finished ones remain visible.
     */
    override fun activeAchievements(): List<Achievement2> {
        synchronized(lock) {
            return achievementsById.values.filter { isActive(it) || it.isProgressReached }
        }
    }

    override fun getReadyState(): StateSubject<Boolean> = readySubject

    /**
     * Local state is synced with the server first, so the deltas below are measured against merged
     * values. A failed or unsuccessful call returns null, and then no coins are added and no state
     * changes.
     */
    override suspend fun claimReward(achievementId: Int): Int? {
        syncWithServer()

        // HTTP and checked failures count as no response; other runtime errors propagate.
        val reward = try {
            evritoApi.settings.getLevel(achievementId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // success() gates everything below; a response that arrives but reports failure is treated
        // the same as no response.
        if (reward == null || !reward.success()) return null

        val achievement = getAchievement(achievementId)
        if (achievement != null) {
            // Both deltas are clamped at zero, so the server can only move local state forward.
            // Example: server progress 7 and local progress 5 give 2, while server 4 and local 5
            // give 0.
            val levelsGained = max(reward.reward().progress() - achievement.progress, 0)
            val levelDelta = max(reward.reward().level() - achievement.level, 0)

            updateAchievement(
                AchievementDiffMapper.createDiffWithAchievement(
                    AchievementDiff(achievementId, levelsGained, level = levelDelta),
                    achievement,
                )
            )
            analyticsManager.onRewardClaimed(achievement)
        }
        // Coins are credited with reward.amount(), which the method also returns. The coins event
        // uses the total, so coin-total achievements update.
        coinsManager.addCoins(reward.amount(), true)
        evritoAnalyticsManager.trackCoinsReceived("Achievement", reward.amount(), null, reward.total())
        // Sent through dispatchEvent, so before initialization it waits in the queue like any
        // other event.
        dispatchEvent(AchievementCoinsEvent(reward.total()))
        return reward.amount()
    }

    /**
     * Only increases of the shown progress are persisted, as a delta.
     */
    override suspend fun updateProgress(id: Int, progressShown: Int) {
        val achievement = getAchievement(id)
        // Example: stored shown value 3 and argument 5 give a delta of 2; an argument of 2 gives
        // 0, which is ignored. An unknown id is a no-op.
        val newValue = max(0, progressShown - (achievement?.progressShown ?: 0))
        if (achievement != null && newValue != 0) {
            updateAchievement(
                AchievementDiffMapper.createDiffWithAchievement(
                    AchievementDiff(id, progressShown = newValue),
                    achievement,
                )
            )
        }
    }

    override fun getAchievement(id: Int): Achievement2? {
        synchronized(lock) {
            return achievementsById[id]
        }
    }

    override fun onSkinTypeChanged(type: AchievementType2) {
        dispatchEvent(AchievementTypeEvent(type))
    }

    fun getAchievementUpdates(): EventSubject<Achievement2> = achievementUpdates

    /**
     * If the table is still unbuilt, the queue is kept for a later call. While initialized is
     * true, dispatchEvent launches instead of queueing, so the list is not modified while it is
     * being iterated.
     */
    private fun flushPendingEvents() {
        synchronized(syncLock) {
            if (!isInitialized()) return
            for (event in pendingEvents) {
                dispatchEvent(event)
            }
            pendingEvents.clear()
        }
    }

    /**
     * A null result from changeSkin means the current skin is kept. The new skin is saved and
     * cached before the old directory is deleted, so the cache never points at deleted files.
     */
    private suspend fun initSkin(scale: ScreenDensity) {
        val config = getConfig() ?: return
        val previousSkin = getSkin()
        val newSkin = skinDownloader.changeSkin(config.scale(), scale, previousSkin)
        if (newSkin != null) {
            saveSkin(newSkin)
            logger.log("Skin ${newSkin.id} ${newSkin.version} saved")
            previousSkin?.let {
                FileUtils2.delete(it.directory)
                logger.log("Old skin ${it.id} ${it.version} deleted")
            }
        }
    }

    private fun initAchievements(
        config: AchievementsConfig,
        skin: AchievementSkin,
        achievements: List<MergeDiffEntry>,
    ) {
        synchronized(lock) {
            logger.log("Init achievements")
            // A rebuild replaces the whole table. Server entries whose id has no config entry are
            // dropped.
            achievementsById.clear()

            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            for (configAchievement in config.achievements) {
                val id = configAchievement.id
                val serverEntry = achievements.find { it.id == id }
                // Config entries with an unrecognized type name, or with no icons in the skin, are
                // skipped and never enter the table.
                val achievementType = AchievementType2.fromName(configAchievement.type) ?: continue
                val localized = skin.icons.forAchievement(id) ?: continue

                val levelsCount = configAchievement.levels.size
                // The tier is clamped into 0..levelsCount, where levelsCount means every tier is
                // done. The lookup on the next line clamps the index to the last tier. Example: 3
                // tiers and a stored level of 5 give progressLevel 3 and the target from
                // levels[2].
                val progressLevel = min(serverEntry?.level ?: 0, levelsCount).coerceAtLeast(0)
                val targetProgress = configAchievement.levels[progressLevel.coerceAtMost(configAchievement.levels.size - 1)].level
                // The tier's target value is used as a 1-based index into the global levels table.
                // Example: a target of 5 reads config.levels[4] and converts it to a coin reward.
                val coins = rewardCalculator.rewardFor(config.levels[targetProgress - 1].toInt())

                val achievementParams = HashMap<AchievementKey, Any>().apply {
                    configAchievement.params?.let { params ->
                        params.boost?.let { put(AchievementKey.BOOST, it) }
                        params.type?.let { put(AchievementKey.TYPE, it) }
                        params.difficulty?.let { put(AchievementKey.DIFFICULTY, it) }
                        params.rotate?.let { put(AchievementKey.ROTATE, it.toInt()) }
                        params.cutout?.let { put(AchievementKey.CUTOUT, it) }
                        params.feed?.let { put(AchievementKey.FEED, it.toInt()) }
                        params.coins?.let { put(AchievementKey.COINS, it) }
                        params.pack?.let { put(AchievementKey.PACK, it) }
                        params.subscriptionType?.let { put(AchievementKey.SUBSCRIPTION_TYPE, it) }
                        params.isFirstSolve?.let { put(AchievementKey.IS_FIRST_SOLVE, it) }
                    }
                }

                val progress = serverEntry?.progress ?: 0
                val progressShown = serverEntry?.progressShown ?: 0
                // Dates use the fixed "yyyy-MM-dd HH:mm:ss" US pattern. A string that does not
                // parse makes parse throw, which aborts the whole rebuild.
                val startDate = configAchievement.startDate?.let { date ->
                    Calendar.getInstance().apply { time = formatter.parse(date)!! }
                }
                val endDate = configAchievement.endDate?.let { date ->
                    Calendar.getInstance().apply { time = formatter.parse(date)!! }
                }

                achievementsById[id] = Achievement2(
                    id,
                    achievementType,
                    buildTitle(id, progressLevel, achievementParams),
                    buildDescription(id, progressLevel, achievementParams),
                    localized.icon,
                    localized.iconComplete,
                    progressLevel,
                    levelsCount,
                    progress,
                    getEventCount(id, progressLevel),
                    progressShown,
                    targetProgress,
                    coins,
                    configAchievement.isUnique,
                    achievementParams,
                    configAchievement.isNotifiable,
                    startDate,
                    endDate,
                )
            }

            // The flag and the init signal are set only after the full table exists, still under
            // the lock, so readers never see a partial table marked as initialized.
            initialized = true
            initEvents.onNext(Unit)
        }
    }

    /**
     * Returns null when the server settings cannot be fetched, so callers keep their current
     * table.
     */
    private suspend fun syncWithServer(): List<MergeDiffEntry>? {
        val local = loadLocalEntities()
        val server = loadServerAchievements()
        if (local == null || server == null) return null

        val achievements = mergeEntities(server, local)
        // Entries where local progress is ahead are uploaded; the server's answer is then written
        // back locally.
        resolveLocalAchievementsDiff(achievements.mapNotNull { it.createDiff })
        // Entries where the server is ahead are applied to local state.
        applyMergeDiffs(achievements.mapNotNull { it.applyDiff })
        return achievements
    }

    /**
     * Network failures other than cancellation or runtime errors are swallowed, and the local
     * diffs are then not reconciled until a later sync.
     */
    private suspend fun resolveLocalAchievementsDiff(achievements: List<AchievementDiff>) {
        if (achievements.isEmpty()) return

        val mergeInfoResult = try {
            evritoApi.settings.uploadEvents(AchievementDiffMapper.toDiffs(achievements))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (mergeInfoResult != null && mergeInfoResult.success()) {
            updateAchievements(AchievementDiffMapper.fromInfos(mergeInfoResult.data()))
        }
    }

    /**
     * Each diff is combined with the in-memory achievement, which can be null before the first
     * table build.
     */
    private suspend fun applyMergeDiffs(achievements: List<AchievementDiff>) {
        if (achievements.isEmpty()) return

        val localAchievements = achievements.map { diff ->
            AchievementDiffMapper.createDiffWithAchievement(diff, getAchievement(diff.id))
        }
        updateAchievements(localAchievements)
    }

    suspend fun isActivatedStored(): Boolean = dataStore.isActivated()

    /**
     * Example: start and end both set, server time known, now inside [start, end) gives active. If
     * either date is missing, the achievement is always active. With both dates set but no server
     * time, it is never active.
     */
    private fun isActive(achievement: Achievement2): Boolean {
        val now = ServerTimeUtils.getCalendar()
        return achievement.startDate == null || achievement.endDate == null ||
            ServerTimeUtils.hasServerTime() && now >= achievement.startDate && now < achievement.endDate
    }

    private fun hasNotifiableAchievements(): Boolean {
        return activeAchievements().any { it.isNotifiable }
    }

    private fun isInitialized(): Boolean = initialized

    /**
     * Double-checked lookup: the volatile read avoids the mutex once a skin is cached, and the
     * second read under the mutex stops two callers from both loading from the data store.
     */
    private suspend fun getSkin(): AchievementSkin? {
        val cached = skin
        if (cached != null) return cached

        return skinMutex.withLock {
            val secondCheck = skin
            if (secondCheck != null) {
                secondCheck
            } else {
                dataStore.load().also { skin = it }
            }
        }
    }

    private suspend fun loadLocalEntities(): List<AchievementEntity> = repository.loadLocalEntities()

    private suspend fun loadServerAchievements(): List<ServerAchievementInfo>? {
        val settings = try {
            evritoApi.settings.getUserSettings()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return if (settings != null && settings.success()) settings.data() else null
    }

    private fun mergeEntities(
        serverInfo: List<ServerAchievementInfo>,
        achievements: List<AchievementEntity>,
    ): List<MergeDiffEntry> {
        // Every id from either side gets exactly one entry, and the merged progress and level take
        // the larger of the two sides.
        return serverInfo.map { it.id }.union(achievements.map { it.id }).map { id ->
            val local = achievements.firstOrNull { it.id == id }
            val server = serverInfo.firstOrNull { it.id == id }
            val localLevel = local?.level ?: 0
            val serverLevel = server?.level ?: 0
            // levelDiff is never positive, so a local level ahead of the server is not uploaded as
            // a level change.
            val levelDiff = min(localLevel - serverLevel, 0)
            val progressShown = local?.progressShown ?: 0
            // Example: local progress 5, level 2 and server progress 3, level 1 give progressDiff
            // 2 and levelDiff 0. createDiff uploads +2, and applyDiff is null. Reversed (local
            // 3/1, server 5/2): progressDiff -2 and levelDiff -1, so there is no upload, and
            // applyDiff adds progress 2 and level 1 locally.
            val progressDiff = (local?.progress ?: 0) - (server?.progress ?: 0)

            MergeDiffEntry(
                id = id,
                progress = max(local?.progress ?: 0, server?.progress ?: 0),
                progressShown = progressShown,
                level = max(localLevel, serverLevel),
                createDiff = AchievementDiff(id, progressDiff, level = levelDiff).takeIf { it.progress > 0 },
                applyDiff = AchievementDiff(id, -progressDiff, level = -levelDiff).takeIf { progressDiff < 0 || progressDiff == 0 && levelDiff < 0 },
            )
        }
    }

    /**
     * Applied one at a time in list order, each persisting before the table entry is rebuilt.
     */
    private suspend fun updateAchievements(achievements: List<AchievementEntity>) {
        achievements.forEach { updateAchievement(it) }
    }

    private suspend fun saveSkin(skin: AchievementSkin) {
        skinMutex.withLock {
            dataStore.save(skin)
            this@AchievementsManager2.skin = skin
        }
    }

    override fun getLevelUpdates(): EventSubject<Int> = levelUpdates

    /**
     * Each level emitted by the level manager becomes a reached-level event on the IO scheduler.
     * The subscription is made on every initAfterLogin call.
     */
    private fun observeLevels() {
        levelManager.getLevel()
            .observeOn(Schedulers.io())
            .subscribe { dispatchEvent(AchievementReachedLevelEvent(it)) }
    }

    /**
     * The event carries an absolute level, turned into an increment. Example: level 12 against
     * progress 10 gives +2, and level 9 gives 0, which addAchievementProgress drops.
     */
    private suspend fun applyEvent(event: AchievementLevelEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .map { AchievementDiff(it.id, max(event.level - it.progress, 0)) }
        )
    }

    /**
     * Achievements with no type parameter count every reward event; those with one count only a
     * matching value.
     */
    private suspend fun applyRewardEvent(event: AchievementRewardEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    val type = AchievementMapper2.getAchievementType(achievement)
                    if (type == null || type == event.value) {
                        AchievementDiff(achievement.id, 1)
                    } else {
                        null
                    }
                }
        )
    }

    /**
     * Unlike the reward handler, achievements without an event type parameter never match here.
     * Each match advances by the event's count.
     */
    private suspend fun applyAchievementEvent(event: AchievementEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    val eventType = AchievementMapper2.getEventType(achievement)
                    if (eventType != null && eventType == event.value) {
                        AchievementDiff(achievement.id, event.count)
                    } else {
                        null
                    }
                }
        )
    }

    /**
     * Converts the running coin total into an increment. Example: total 120 with progress 100
     * gives +20.
     */
    private suspend fun applyLevelEvent(event: AchievementCoinsEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .map { AchievementDiff(it.id, max(event.coinsTotal - it.progress, 0)) }
        )
    }

    /**
     * Progress from pieces events is stored and applied locally but not uploaded, because
     * shouldMirror is false.
     */
    private suspend fun applyStateEvent(event: AchievementPiecesEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    val piecesType = AchievementMapper2.getPiecesType(achievement)
                    if (piecesType != null && piecesType == event.piecesType) {
                        AchievementDiff(achievement.id, 1)
                    } else {
                        null
                    }
                },
            false,
        )
    }

    /**
     * Spent coins are added as-is instead of being compared with current progress, so each
     * spending event adds its full amount.
     */
    private suspend fun applyFixedProgressEvent(event: AchievementSpentCoinsEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.category }
                .map { AchievementDiff(it.id, event.coinsSpent) }
        )
    }

    /**
     * The absolute level is turned into an increment, as in the level-event handler above.
     */
    private suspend fun applyCapEvent(event: AchievementReachedLevelEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .map { AchievementDiff(it.id, max(event.level - it.progress, 0)) }
        )
    }

    /**
     * The event value is truncated to Int before the non-negative difference is taken.
     */
    private suspend fun applyMaxProgressEvent(event: AchievementMaxProgressEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .map { AchievementDiff(it.id, max(event.value.toInt() - it.progress, 0)) }
        )
    }

    /**
     * An achievement counts when it has no boost requirement, or when its boost set contains every
     * boost in the event.
     */
    private suspend fun applyRequirementEvent(event: AchievementRequirementEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    AchievementDiff(achievement.id, 1).takeIf { diff ->
                        val boosts = AchievementMapper2.getBoosts(achievement)
                        boosts == null || boosts.containsAll(event.boosts)
                    }
                }
        )
    }

    /**
     * Each non-null parameter on the achievement acts as a filter that must match the event; null
     * parameters match anything. So an achievement with no parameters counts every completion of
     * its type.
     */
    private suspend fun applyCompletionEvent(event: AchievementCompletionEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    AchievementDiff(achievement.id, 1).takeIf { diff ->
                        val difficulty = AchievementMapper2.getDifficulty(achievement)
                        val firstSolve = AchievementMapper2.isFirstSolve(achievement)
                        val cutouts = AchievementMapper2.getCutouts(achievement)
                        val boosts = AchievementMapper2.getBoosts(achievement)
                        val feed = AchievementMapper2.getFeedFlag(achievement)
                        val packs = AchievementMapper2.getPackIds(achievement)
                        val rotate = AchievementMapper2.getRotateFlag(achievement)
                        val matchesDifficulty = difficulty == null || difficulty == event.requirement.difficulty()
                        val matchesFirstSolve = firstSolve == null || firstSolve == event.requirement.isFirstSolve()
                        val matchesCutout = cutouts == null || event.requirement.gameMode() in cutouts
                        val matchesBoosts = boosts == null || boosts.containsAll(event.boosts)
                        val matchesFeed = feed == null || feed == event.norsaTia.feedFlag()
                        val matchesPack = packs == null || event.norsaTia.getPackageInfo().id in packs
                        val matchesRotate = rotate == null || rotate == event.rotateFlag()
                        matchesDifficulty && matchesFirstSolve && matchesCutout && matchesBoosts && matchesFeed && matchesPack && matchesRotate
                    }
                }
        )
    }

    /**
     * Counts a completed pack when the achievement lists no packs or lists this pack's id.
     */
    private suspend fun applyUnlockEvent(event: AchievementPackCompleteEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .mapNotNull { achievement ->
                    val packIds = AchievementMapper2.getPackIds(achievement)
                    if (packIds == null || event.getPackageInfo().id in packIds) {
                        AchievementDiff(achievement.id, 1)
                    } else {
                        null
                    }
                }
        )
    }

    /**
     * Filters by the event's eventType, then needs a non-null target type equal to the event's.
     */
    private suspend fun applyTypedProgressEvent(event: AchievementEvent2) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.eventType }
                .mapNotNull { achievement ->
                    val targetType = AchievementMapper2.getTargetType(achievement)
                    if (targetType != null && targetType == event.targetType) {
                        AchievementDiff(achievement.id, 1)
                    } else {
                        null
                    }
                }
        )
    }

    /**
     * Every active achievement of the type advances by one, with no parameter checks.
     */
    private suspend fun applyTypedEvent(event: AchievementTypeEvent) {
        addAchievementProgress(
            activeAchievements()
                .filter { it.type == event.type }
                .map { AchievementDiff(it.id, 1) }
        )
    }

    /**
     * Diffs are applied one by one. Non-positive diffs, unknown ids and completed achievements are
     * skipped. Only accepted diffs are uploaded, and only when shouldMirror is true.
     */
    private suspend fun addAchievementProgress(diffs: List<AchievementDiff>, shouldMirror: Boolean = true) {
        // Before activation is stored, events are consumed but leave no progress.
        if (diffs.isEmpty() || !isActivatedStored()) return

        val accepted = mutableListOf<AchievementDiff>()
        for (diff in diffs) {
            if (diff.progress <= 0) continue

            val current = getAchievement(diff.id) ?: continue
            if (current.isCompleted) continue

            val updated = updateAchievement(AchievementDiffMapper.createDiffWithAchievement(diff, current)) ?: continue

            // Completion is reported only on the transition from in progress to reached, so a diff
            // that leaves an achievement reached but still incomplete does not report twice.
            if (current.isInProgress && updated.isProgressReached) {
                analyticsManager.onAchievementCompleted(current)
                levelUpdates.onNext(updated.id)
            }

            accepted.add(diff)
        }

        // A failed upload does not roll back local progress, which was already persisted above.
        try {
            if (accepted.isNotEmpty() && shouldMirror) {
                evritoApi.settings.uploadEvents(AchievementDiffMapper.toDiffs(accepted))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
        }
    }

    private fun queueEvent(event: AchievementManagerEvent) {
        synchronized(syncLock) {
            pendingEvents.add(event)
        }
    }

    /**
     * The entity is persisted before the lock is taken. If the id is not in the table, null is
     * returned, but the persisted change stays.
     */
    private suspend fun updateAchievement(achievement: AchievementEntity): Achievement2? {
        repository.updateEntity(achievement)
        synchronized(lock) {
            val loaded = getAchievement(achievement.id) ?: return null
            val progressCount = getEventCount(achievement.id, achievement.level)
            val config = requireConfig()
            // first throws when the config has no entry for this id. The tier index is clamped to
            // the last tier, as in the initial build.
            val tierLevels = config.achievements.first { it.id == achievement.id }.levels
            val targetProgress = tierLevels[min(achievement.level, tierLevels.size - 1)].level
            // Params, icons, dates and flags are kept from the existing entry; only values derived
            // from the level and progress are recomputed.
            val updated = loaded.copy(
                title = buildTitle(achievement.id, achievement.level, loaded.params),
                targetProgress = targetProgress,
                coins = rewardCalculator.rewardFor(config.levels[targetProgress - 1].toInt()),
                description = buildDescription(achievement.id, achievement.level, loaded.params),
                level = achievement.level,
                progress = achievement.progress,
                progressCount = progressCount,
                progressShown = achievement.progressShown,
            )
            achievementsById[achievement.id] = updated
            achievementUpdates.onNext(updated)
            return updated
        }
    }

    /**
     * Returns the threshold of the current tier, clamped to the last tier; an id missing from the
     * config throws.
     */
    private fun getEventCount(achievementId: Int, achievementLevel: Int): Int {
        val achievement = requireConfig().achievements.find { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        return achievement.levels[min(achievementLevel, achievement.levels.size - 1)].threshold
    }

    /**
     * Needs a config and a cached skin; either missing, or a missing localization, throws and
     * aborts the caller.
     */
    private fun buildTitle(
        achievementId: Int,
        achievementLevel: Int,
        achievementParams: Map<AchievementKey, Any>,
    ): String {
        val achievement = requireConfig().achievements.find { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        val level = achievement.levels[min(achievementLevel, achievement.levels.size - 1)]
        // requireSkin reads only the cached field, so getSkin or saveSkin must have filled it
        // first.
        val localization = requireSkin().config.localization(achievementId)
            ?: throw AchievementLocalizationNotFoundException()
        return LocalizedQuantityFormatter.formatLevelText(localization.title, level, achievementParams)
    }

    private fun buildDescription(
        achievementId: Int,
        achievementLevel: Int,
        achievementParams: Map<AchievementKey, Any>,
    ): String {
        val achievement = requireConfig().achievements.find { it.id == achievementId }
            ?: throw AchievementException("Unknown achievement config id=$achievementId")
        val level = achievement.levels[min(achievementLevel, achievement.levels.size - 1)]
        val localization = requireSkin().config.localization(achievementId)
            ?: throw AchievementLocalizationNotFoundException()
        return LocalizedQuantityFormatter.formatLevelText(localization.description, level, achievementParams)
    }

    /**
     * Read on each call, so a config change in the source is seen by the next lookup.
     */
    private fun getConfig(): AchievementsConfig? = configProvider.getConfig()

    private fun requireConfig(): AchievementsConfig = getConfig() ?: throw AchievementConfigException()

    /**
     * Unlike getSkin, this never loads from the data store; an empty cache throws.
     */
    private fun requireSkin(): AchievementSkin = skin ?: throw AchievementSkinException()
}
