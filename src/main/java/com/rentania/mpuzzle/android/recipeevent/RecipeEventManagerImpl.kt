/*
 * Runs the recipe event tied to the SWEET_WEEKEND regular event as a state machine. The current
 * state, server info, skip date and event flags are all stored in prefs, so every read of state,
 * config, serverInfo or resources goes back to its provider instead of a cached field. init
 * restores timers from the saved state. initAfterLogin refreshes the config from the shop server
 * and then moves the saved state forward, which can download or delete resources, start, continue
 * or restart an event, or sell leftover recipes. Public calls send requests to the shop server,
 * save the server info that comes back, and rebuild a RecipeEvent from config, server info,
 * resources and localization. Every state change goes through changeState, and two Rx timers fire
 * when the event expires and when the skip ends.
 */
package com.rentania.mpuzzle.android.recipeevent

import achievement.AchievementEvent2
import achievement.EventType
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.InteractionType2
import app.analytics.RewardCategory
import app.analytics.SweetEventPhase
import android.content.Context
import app.pattern.Difficulty
import app.recipe.AssembleResponse
import app.recipe.ZenvoNixResponse
import app.recipe.EventTiming
import app.recipe.Ingredient
import app.recipe.IngredientInfo
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeConfig2
import app.recipe.RecipeConfigMapper
import app.recipe.RecipeEvent
import app.recipe.RecipeEventFailure
import app.recipe.RecipeEventMapper
import app.recipe.RecipeEventPurchase
import app.recipe.RecipeEventResult
import app.recipe.RecipeEventServerInfo
import app.recipe.SellResponse
import app.rx.blockingGetNetwork
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.events.EventStatus
import com.rentania.mpuzzle.android.events.RegularEvent
import com.rentania.mpuzzle.android.events.data.RegularEventData
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.rentania.utils.ValidationUtils
import com.rentania.utils.convertServerTime
import com.rentania.utils.timeToHumanReadableString
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Implements RecipeEventService. It keeps no event data of its own beyond the chosen screen
 * density, two timer handles and three subjects; everything else is read through the injected
 * stores on each access.
 */
class RecipeEventManagerImpl(
    private val configProvider: ConfigProvider,
    private val resourcesProvider: RecipeEventResourcesStore,
    private val evritoApi: ApiServers,
    private val resourcesDownloader: RecipeEventDownloader,
    private val prefs: RecipeEventPrefs2,
    private val logger: RecipeEventLogger,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val coinsManager: CoinsManager,
    private val eventSkinSettings: EventCounters,
    private val eventsManager: EventManager,
    private val achievementsManager: AchievementManager,
    private val startConditions: StartConditionsChecker
) : RecipeEventService {

    /**
     * Density used for the config request and resource downloads. It is set by initAfterLoginCall
     * and stays MEDIUM until then.
     */
    private var resourcesScale: ScreenDensity = ScreenDensity.MEDIUM
    /**
     * Handle for the pending expiry timer. startEventEndTimer disposes it before it schedules a
     * new one, so only one expiry timer is ever pending.
     */
    private var eventEndTimer: Disposable? = null
    private var skipTimer: Disposable? = null
    /**
     * Emits the rebuilt event after onTimerEnd has finished it with a TIMEOUT outcome.
     */
    override val eventEndTimerSubject: Subject<RecipeEvent> = PublishSubject.create()
    /**
     * Emits when a skip starts or when the skip timer ends, so the UI can redraw.
     */
    override val onRefreshUI: Subject<Unit> = PublishSubject.create()
    /**
     * Emits every result of purchase, whether it is a success or a failure.
     */
    override val purchaseSubject: Subject<RecipeEventResult> = PublishSubject.create()

    /**
     * These getters re-read their store on every access. Methods copy them into locals so that
     * repeated checks see the same value.
     */
    private val config
        get() = configProvider.config
    private val resources
        get() = resourcesProvider.getResources()
    private val serverInfo
        get() = prefs.loadServerInfo()
    /**
     * With nothing saved, the state counts as IdleState, and that is where changeState starts its
     * table.
     */
    private val state
        get() = prefs.loadState() ?: RecipeEventState.IdleState
    /**
     * getDir creates the private "recipe_event" directory if it is missing. Downloads go into it,
     * deleteResources removes it, and logDebugState prints its tree.
     */
    private val eventEndDir: File
        get() = AppContext.getInstance().appContext.getDir("recipe_event", Context.MODE_PRIVATE)

    /**
     * Goes negative whenever no skip date is saved, because skipTo is then 0. initSkipState then
     * finishes the skip at once.
     */
    private val remainingSkipTime: Long
        get() = skipTo - ServerTimeUtils.getServerTimeMillis()
    private val lock = Any()


    /**
     * Runs initCall on the io scheduler without waiting for it. No error callback is passed.
     */
    override fun init() {
        Completable.fromCallable { initCall() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Runs the login-time pass on the io scheduler. updateConfig and the other server calls inside
     * it throw RecipeEventApiException when the server refuses.
     */
    override fun initAfterLogin(resourcesScale: ScreenDensity) {
        Completable.fromCallable { initAfterLoginCall(resourcesScale) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e ->
                if (e is RecipeEventApiException && e.errorCode == ERROR_CODE_TOO_EARLY_TO_START_EVENT) {
                    logger.log("Too early to start event")
                } else {
                    throw e
                }
            })
    }

    /**
     * Runs without a login. It only re-arms the timers that belong to the saved state, although
     * initSkipState may still ask the server for event info.
     */
    @Synchronized
    private fun initCall() {
        if (!isFeatureEnabled()) return
        logger.log("Init")
        logger.log("Current state is ${state.name}")
        // The state is read from prefs again for each check, and the saved state is only ever one
        // of these.
        if (state == RecipeEventState.StartedState) {
            loadCurrentEvent()?.let { startEventEndTimer(it) }
        }
        if (state == RecipeEventState.SkipState) {
            initSkipState()
        }
    }

    /**
     * Holds the object's monitor, so it cannot overlap initCall, handleRunningState or the body of
     * startEventEndTimer.
     */
    @Synchronized
    private fun initAfterLoginCall(resourcesScale: ScreenDensity) {
        if (!isFeatureEnabled()) return
        logger.log("Init after login")
        logger.log("Current state is ${state.name}")
        this.resourcesScale = resourcesScale
        // The config is fetched before any state check, so a failed config request stops the whole
        // pass.
        updateConfig(resourcesScale)
        // The checks are separate ifs and each one reads the state again. One call can therefore
        // cascade: Idle goes to Starting, initStartingEvent may move to Ready or Started, and the
        // later checks then run in the same call. The Restarting check comes last, so after
        // deleteResourcesAndRestart leaves Starting, the starting work waits for the next call.
        if (state == RecipeEventState.IdleState) {
            changeState(RecipeEventState.StartingState)
        }
        if (state == RecipeEventState.StartingState) {
            initStartingEvent()
        }
        if (state == RecipeEventState.ReadyState) {
            checkResourcesMatch()
        }
        if (state == RecipeEventState.StartedState) {
            initStartedEvent()
        }
        if (state == RecipeEventState.SkipState) {
            initSkipState()
        }
        // Complete recipes that are left over are sold at the after-event phase before the
        // restart.
        if (state == RecipeEventState.FinishedState) {
            sellDoneRecipes()
            changeState(RecipeEventState.RestartingState)
        }
        if (state == RecipeEventState.RestartingState) {
            deleteResourcesAndRestart()
        }
    }

    /**
     * Always returns true, so every feature guard in this class passes.
     */
    private fun isFeatureEnabled(): Boolean {
        return true
    }


    /**
     * Runs while the state is Starting. It moves to Ready for a new event or to Started for a
     * continued one, or it leaves the state unchanged until a later call.
     */
    private fun initStartingEvent() {
        logger.log("Starting event")
        // With no current event in the config, leftover resources and skin counters are cleared
        // and the state stays Starting.
        if (!hasCurrentEventName()) {
            deleteResources()
            eventSkinSettings.clear()
            return
        }
        if (!isReadyForEvent()) {
            logger.log("Not ready for event now")
            return
        }
        // Blocks the io thread on a suspend call. Only a current regular event of type
        // SWEET_WEEKEND allows this event to proceed.
        val regularEvent: RegularEventData? = runBlocking { eventsManager.getCurrentRegularEvent() }
        if (regularEvent == null || regularEvent.type != RegularEvent.SWEET_WEEKEND) {
            logger.log("Not recipe event turn")
            return
        }
        // Error code ERROR_CODE_NO_EVENT_INFO is tolerated. The server info already stored in
        // prefs is then left as it was, and it may be null.
        try {
            requestEventInfo().let { prefs.saveServerInfo(it) }
        } catch (e: RecipeEventApiException) {
            if (e.errorCode != ERROR_CODE_NO_EVENT_INFO) throw e
            logger.log("Server have no event info")
        }

        // The config was saved by updateConfig in the same pass, and the non-null assertion relies
        // on that.
        val config = config!!
        val serverInfo = serverInfo
        // With no server info, a new event starts only while the regular event is AVAILABLE.
        // Otherwise nothing changes.
        if (serverInfo == null) {
            if (regularEvent.statusType == EventStatus.AVAILABLE) {
                startNewEvent(config, config.currentEvent!!)
            }
            return
        }
        val currentTimeMs = ServerTimeUtils.getServerTimeMillis()
        val eventStartMs = serverInfo.startDate.convertServerTime(TimeUnit.MILLISECONDS)
        val eventDurationMs = TimeUnit.DAYS.toMillis(config.durationDays.toLong())
        // Continues when the regular event is ACTIVE, the server gave no end date, and the elapsed
        // time falls in [0, duration). For example, with durationDays 3 the limit is 259,200,000
        // ms, and a start 86,400,000 ms ago is inside it.
        if (regularEvent.statusType == EventStatus.ACTIVE && ValidationUtils.isEmpty(serverInfo.endDate) && currentTimeMs - eventStartMs in 0..<eventDurationMs) {
            // Событие не закончилось и время события еще не прошло
            continuePreviousEvent(config, serverInfo.eventName)
        } else {
            // The waiting period counts from the end of the previous event, not from its start.
            // For example, with a start at 0, a 3-day duration and a 2-day period, day 5 gives 5 −
            // 0 − 3 = 2 days, which is at least 2, so a new event starts.
            val preEventTimeMs = TimeUnit.DAYS.toMillis(getPeriodDays().toLong())
            if (regularEvent.statusType == EventStatus.AVAILABLE) {
                // Событие закончилось и время ожидания уже прошло
                if (currentTimeMs - eventStartMs - eventDurationMs >= preEventTimeMs) {
                    startNewEvent(config, config.currentEvent!!)
                }
            }
        }
    }

    /**
     * Runs while the state is Started after login. A failed info request is not caught here and
     * stops the pass.
     */
    private fun initStartedEvent() {
        logger.log("Init started event")
        val currentServerInfo = requestEventInfo()

        // Without stored info there is nothing to compare against, so the state stays Started.
        val sInfo = serverInfo ?: return
        // isSameEvent matches on event name and start date. A mismatch means the server moved to
        // another event, so the client restarts.
        if (isSameEvent(currentServerInfo, sInfo)) {
            prefs.saveServerInfo(currentServerInfo)
            loadCurrentEvent()?.let { startEventEndTimer(it) }
            // The end screen was already closed before, so the event goes straight to Finished.
            // That sells leftovers later in the same initAfterLoginCall pass.
            if (prefs.currentEventIsEndHandled) {
                changeState(RecipeEventState.FinishedState)
            }
        } else {
            changeState(RecipeEventState.RestartingState)
        }
    }

    private fun initSkipState() {
        // Skip time has run out, or no skip date is saved. The regular event is then reported
        // finished and the event restarts.
        if (remainingSkipTime <= 0) {
            finishSkippedEvent()
            return
        }
        // Either the resources belong to another event or the server info changed while the event
        // was skipped.
        if (!isCurrentEventMatching() || !isServerInfoUpToDate()) {
            changeState(RecipeEventState.RestartingState)
            return
        }
        scheduleSkipTimer()
    }

    /**
     * Does nothing unless the saved state is SkipState and some skip time remains. changeState
     * saves SkipState before it calls this, so the check passes right after a skip.
     */
    private fun scheduleSkipTimer() {
        if (!isSkip) return
        if (remainingSkipTime <= 0) return

        // Drops any earlier skip timer so that only one finishSkippedEvent is ever pending.
        skipTimer?.dispose()
        skipTimer = Completable
                .timer(remainingSkipTime, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe {
                    // Runs on the io scheduler when the skip ends. The state then goes to
                    // Restarting, and changeState accepts that only from Ready or Skip.
                    finishSkippedEvent()
                    onRefreshUI.onNext(Unit)
                }
    }

    /**
     * Runs while the state is Ready. It keeps Ready only when the downloaded resources match the
     * config's event and the server info is still the same event.
     */
    private fun checkResourcesMatch() {
        if (isCurrentEventMatching() && isServerInfoUpToDate()) {
            return
        }
        // Что-то не совпадает, перезаходим на ивент
        changeState(RecipeEventState.RestartingState)
    }

    /**
     * Deletes the resources first, so that the next starting pass downloads them again for the
     * event in the config.
     */
    private fun deleteResourcesAndRestart() {
        deleteResources()
        changeState(RecipeEventState.StartingState)
    }

    /**
     * A null config or a null or empty currentEvent both count as no event.
     */
    private fun hasCurrentEventName(): Boolean {
        return !config?.currentEvent.isNullOrEmpty()
    }

    private fun isReadyForEvent(): Boolean {
        // Blocks on the suspend start-condition check. Both that check and server time sync must
        // pass before an event can start.
        val startConditionsSatisfy = runBlocking { startConditions.isFirstEventMet() }
        if (!startConditionsSatisfy) {
            logger.log("Start conditions not met")
            return false
        }
        val timeSynced = ServerTimeUtils.isServerTimeSynced()
        if (!timeSynced) {
            logger.log("Server time not synced")
            return false
        }
        return true
    }

    /**
     * False when either the config or the resources are missing.
     */
    private fun isCurrentEventMatching(): Boolean {
        val currentConfig = config
        val currentResources = resources
        if (currentConfig != null && currentResources != null) {
            return currentConfig.currentEvent == currentResources.eventName
        }
        return false
    }

    private fun isSameEvent(serverInfo1: RecipeEventServerInfo, serverInfo2: RecipeEventServerInfo): Boolean {
        return serverInfo1.eventName == serverInfo2.eventName && serverInfo1.startDate == serverInfo2.startDate
    }

    /**
     * A server with no event info (error code ERROR_CODE_NO_EVENT_INFO) counts as up to date.
     * Server info with nothing stored locally counts as out of date. Any other API error
     * propagates.
     */
    private fun isServerInfoUpToDate(): Boolean {
        val currentServerInfo = try {
            requestEventInfo()
        } catch (e: RecipeEventApiException) {
            if (e.errorCode == ERROR_CODE_NO_EVENT_INFO) {
                null
            } else {
                throw e
            }
        }
        return if (currentServerInfo != null) {
            serverInfo?.let { isSameEvent(currentServerInfo, it) } ?: false
        } else {
            true
        }
    }

    /**
     * Writes one diagnostic line to CrashLogger with the state, config, server info, resource
     * paths, flags and the directory tree. buildRecipeEvent calls it when the skin localization
     * file is missing.
     */
    private fun logDebugState() {
        val currentConfig = config ?: run {
            CrashLogger.log("null")
            return
        }

        val sb = StringBuilder()
        sb.append("State ${state.name} | ")
        sb.append("Config currentEvent ${currentConfig.currentEvent} | ")

        serverInfo?.let { serverEvent ->
            sb.append("Server eventName ${serverEvent.eventName} | ")
            sb.append("startDate ${serverEvent.startDate} | ")
            sb.append("endDate ${serverEvent.endDate} | ")
        }

        resources?.let { currentResources ->
            sb.append("Resources eventName ${currentResources.eventName} | ")
            sb.append("localization ${currentResources.skin.localization.absolutePath} | ")
            sb.append("iconHomeButtonNormal ${currentResources.skin.iconHomeButtonNormal.absolutePath} | ")
        }

        sb.append("currentEventIsWelcomeShown ${prefs.currentEventIsWelcomeShown} | ")
        sb.append("currentEventIsEndHandled ${prefs.currentEventIsEndHandled} | ")
        sb.append("currentEventLocalEndDate ${prefs.currentEventLocalEndDate} | ")
        sb.append("recipeEventDir ${eventEndDir.absolutePath} | ")
        sb.append(FileUtils.getDirectoryTree(eventEndDir))

        CrashLogger.log(sb.toString())
    }

    /**
     * Maps the sell phase to the label sent with the coins-balance analytics event.
     */
    private fun getCoinsActionName(coinsGetAction: SweetEventPhase): String {
        return when (coinsGetAction) {
            SweetEventPhase.DURING_SWEET_EVENT -> "DuringSweetEvent"
            SweetEventPhase.AFTER_SWEET_EVENT -> "AfterSweetEvent"
        }
    }

    /**
     * Called by the expiry timer or directly when no time is left. The expiry is checked again
     * against server time before the event is finished.
     */
    private fun onTimerEnd(recipeEvent: RecipeEvent) {
        logger.log("On timer end")
        val currentTime = ServerTimeUtils.getServerTimeMillis()
        val expireDateMillis = recipeEvent.getExpireDate()
        if (currentTime >= expireDateMillis) {
            // Stores the expiry as the local end date, so buildRecipeEvent has an end date even
            // when the server sent none.
            prefs.currentEventLocalEndDate = expireDateMillis
            loadCurrentEvent()?.let { finishEvent(it, EventOutcome.TIMEOUT)
                eventEndTimerSubject.onNext(it)
            }
        } else {
            // Not expired yet, for example because server time moved, so a new timer is scheduled
            // for the remaining time.
            startEventEndTimer(recipeEvent)
        }
    }


    /**
     * Stops the expiry timer and reports the outcome to analytics. Only COMPLETED registers the
     * completion achievement. The saved state is not changed here.
     */
    private fun finishEvent(recipeEvent: RecipeEvent, finishReason: EventOutcome)
    {
        logger.log("Event end")
        eventEndTimer?.let { if(!it.isDisposed) it.dispose() }
        evritoAnalyticsManager.sendEventFinished(createCoinsEventInfo(recipeEvent.name), finishReason)
        if(finishReason == EventOutcome.COMPLETED) {
            achievementsManager.registerEvent(AchievementEvent2(EventType.COMPLETE))
        }
    }

    private fun notifyRegularEventFinished() {
        val event = loadCurrentEvent()
        // With no loadable event, the regular event is reported finished with end date 0.
        val eventEndDate = event?.endDate ?: 0L
        eventsManager.onRegularEventFinished(RegularEvent.SWEET_WEEKEND, eventEndDate)
    }

    private fun clearSkipOnEnd() {
        clearSkip()
    }

    private fun rescheduleSkip() {
        scheduleSkipTimer()
    }

    /**
     * Reports the regular event finished at the skip end time and then restarts. The restart goes
     * through changeState, which clears the skip date.
     */
    private fun finishSkippedEvent() {
        eventsManager.onRegularEventFinished(RegularEvent.SWEET_WEEKEND, skipTo)
        changeState(RecipeEventState.RestartingState)
    }

    private fun clearSkipOnStart() {
        clearSkip()
    }


    /**
     * Disposing the timer and zeroing the skip date makes skipTo return 0.
     */
    private fun clearSkip() {
        skipTimer?.dispose()
        prefs.saveSkipDate(0)
    }

    private fun startEventEndTimer(recipeEvent: RecipeEvent) {
        synchronized(this) {
            eventEndTimer?.dispose()
            // An event that has already ended gets no new timer. The old one is still disposed
            // above.
            if (recipeEvent.isEnd()) return
            logger.log("Start event end timer")

            val currentTime = ServerTimeUtils.getServerTimeMillis()
            val expireDateMillis = recipeEvent.getExpireDate()
            val eventTimeLeftMillis = expireDateMillis - currentTime
            // The time left is the expiry minus server time. For example, an expiry of 10,000 with
            // a server time of 9,000 schedules a timer of 1,000 ms.
            if (eventTimeLeftMillis <= 0) {
                // Если событие уже закончилось и мы не успели об этом узнать, немедленно переходим в конец события
                onTimerEnd(recipeEvent)
            } else {
                // The timer callback loads the event again from the stores instead of using this
                // argument, so it sees any server info saved in the meantime.
                val eventTimeLeftStr: String = timeToHumanReadableString(eventTimeLeftMillis)
                val currentTimeDate = Date(currentTime)
                val expireDate = Date(expireDateMillis)
                logger.log("Event time left $eventTimeLeftStr, server time $currentTimeDate, expire time $expireDate")

                // Ивент закончится через нужное время
                eventEndTimer = Completable
                    .timer(eventTimeLeftMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe { loadCurrentEvent()?.let { onTimerEnd(it) } }
            }
        }
    }

    /**
     * Получить информацию о текущем ивенте для отображения
     */
    override val currentEventMaybe: Maybe<RecipeEvent>
        get() = Maybe.fromCallable { loadCurrentEvent() }

    /**
     * Builds the event on the IO dispatcher, because loading reads the prefs and resource stores.
     */
    override suspend fun getCurrentEventAsync(): RecipeEvent? {
        return withContext(Dispatchers.IO) {
            return@withContext loadCurrentEvent()
        }
    }

    /**
     * The config's current event name. This may differ from the name in the stored server info.
     */
    override val eventName: String?
        get() = config?.currentEvent

    /**
     * Skipping is offered whenever any server info is stored, whatever the current state.
     */
    override val canSkip: Boolean
        get() = serverInfo != null

    /**
     * Returns null when there are no recipes, when none is complete, or when no recipe holds
     * ingredients. Otherwise it returns every recipe with ingredients, complete or not.
     */
    override fun getRecipesForSell(event: RecipeEvent): List<Recipe>? {
        val recipes = event.recipes
        if (recipes.isEmpty()) return null
        if (recipes.none { it.isComplete }) return null

        val recipesWithIngredients = event.recipes.filter { r -> r.getHasIngredients() }
        return if (recipesWithIngredients.isEmpty()) null else recipesWithIngredients
    }

    /**
     * Позволяет узнать, пропущен ли ивент
     */
    override val isSkip: Boolean
        get() = state == RecipeEventState.SkipState

    /**
     * Позволяет узнать состояние готовности ивента [состояние обработано и информация получена]
     */
    override val isReady: Boolean
        get() = state == RecipeEventState.ReadyState

    /**
     * Позволяет узнать когда после активации станет доступен для продолжения
     */
    override val skipTo: Long
        get() {
            // Returns 0 without a config, and also when no skip date is saved.
            val currentEvent = config ?: return 0L
            val skipDate = prefs.loadSkipDate()
            // The skip ends waitingTime days after the skip date. For example, a skip date of
            // 1,000,000 with waitingTime 2 gives 1,000,000 + 172,800,000 = 173,800,000.
            return if (skipDate > 0) skipDate + TimeUnit.DAYS.toMillis(currentEvent.waitingTime.toLong()) else 0L
        }

    /**
     * Every ingredient counted as held, in every recipe passed in, sells at one unit price.
     */
    override fun calcRecipesSellPrice(sellType: EventTiming, vararg recipes: Recipe): Maybe<Int> {
        return getIngredientSellPrice(sellType).map { i: Int? ->
            var sum = 0
            // For example, recipes holding 3 + 2 and 4 ingredients sum to 9, and 9 × price 5 = 45.
            for (recipe in recipes) {
                for (ingredient in recipe.ingredients) {
                    sum += ingredient.haveCount
                }
            }
            // Runs only when a price was emitted. With no config the Maybe completes empty and
            // this lambda never runs.
            return@map sum * i!!
        }
    }

    /**
     * Emits the configured per-ingredient price for the timing. It completes empty when no config
     * is loaded.
     */
    override fun getIngredientSellPrice(sellType: EventTiming): Maybe<Int> {
        return Maybe.fromCallable {
            val config = config
            if (config == null) return@fromCallable null
            when(sellType){
                EventTiming.DURING_EVENT -> config.sellIngredientPriceDuringEvent
                EventTiming.AFTER_EVENT -> config.sellIngredientPriceAfterEvent
            }
        }
    }

    override val skin: SkinResources?
        get() = resources?.skin
    override val localization: RecipeEventLocalization?
        get() = resourcesProvider.getLocalization()
    /**
     * Maps every difficulty to the ingredient count for its rotation setting. A difficulty that is
     * missing from ingredientsByDifficulty fails on the non-null assertion.
     */
    override fun calcIngredientsReward(): Map<Difficulty, Int>? {
        if (!isFeatureEnabled() || !hasCurrentEventName()) return null
        val config = config ?: return null
        return Difficulty.getAllDifficulties()
                .map { d: Difficulty ->
                    d to
                            config.ingredientsByDifficulty[mapRecipeEventDifficulty(d.difficultyLevel)]!!
                                .let { if(d.rotation)  it.rotationOn else it.rotationOff }
                }
                .toMap()
    }

    /**
     * The flag is saved at once, on the calling thread. The move from Started to Finished then
     * runs on the io scheduler under the object's monitor.
     */
    override fun onCloseEnd() {
        prefs.currentEventIsEndHandled = true
        Completable.fromAction { handleRunningState() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Saves the flag so the welcome counts as shown.
     */
    override fun onShowWelcome() {
        prefs.currentEventIsWelcomeShown = true
    }

    /**
     * Sends a store-visited analytics event tagged with the event name and the current event
     * counter.
     */
    override fun onStoreVisited(event: RecipeEvent, from: InteractionType2) {
        evritoAnalyticsManager.sendEventStoreVisited(createCoinsEventInfo(event.name), from)
    }

    /**
     * Старт ивента
     */
    override fun startEvent(): Maybe<RecipeEvent> {
        // Runs when subscribed. The state must be Ready or Skip, because changeState below throws
        // from any other state.
        return Maybe.fromCallable {
            if (!isCurrentEventMatching()) {
                throw RecipeEventException("Resources do not match the event")
            }
            val serverInfo = requestStartEvent()
            prefs.saveServerInfo(serverInfo)
            // Checks without the state check, which would reject the event while the state is not
            // yet Started. An invalid event stops here, before the state changes.
            loadCurrentEvent(false) ?: throw RecipeEventException("Event not valid")
            changeState(RecipeEventState.StartedState)
            // Loaded again, this time with the state check, now that the state is Started.
            val eventInfo = loadCurrentEvent()
            if (eventInfo != null) {
                startEventEndTimer(eventInfo)
                logger.log("New event started")
                // Each start moves the skin and event counters that createCoinsEventInfo attaches
                // to analytics.
                updateSkinCounter()
                evritoAnalyticsManager.sendEventStarted(createCoinsEventInfo(eventInfo.name))
                achievementsManager.registerEvent(AchievementEvent2(EventType.START))
            }
            return@fromCallable eventInfo
        }
    }

    /**
     * Продать ингредиенты рецептов
     */
    override fun sell(
        coinsGetAction: SweetEventPhase,
        needCoinsEvent: Boolean,
        vararg recipes: Recipe
    ): Maybe<SellResponse> {
        // Runs when subscribed. It completes empty when the event cannot be rebuilt after the
        // sale.
        return Maybe.fromCallable { sellRecipes(coinsGetAction, needCoinsEvent, *recipes) }
    }

    /**
     * The sale is made on the server before anything local changes. On failure the server's error
     * code is thrown, or −1 when the error has none.
     */
    private fun sellRecipes(coinsGetAction: SweetEventPhase, needCoinsEvent: Boolean, vararg recipes: Recipe): SellResponse? {
        logger.log("Sell request")
        // Recipe ids are joined with commas. For example, ids "a" and "b" are sent as "a,b".
        val info = evritoApi.shopServer.event2Sell(recipes.joinToString(SERVER_ID_SEPARATOR) { r -> r.id })
                .blockingGetNetwork()

        if (!info.isSuccess()) {
            logger.log("Sell request failed: ${info.error}")
            throw RecipeEventApiException("Event sell failed: ${info.error}", info.error?.errorCode ?: -1)
        }
        logger.log("Sell request success")
        prefs.saveServerInfo(RecipeEventMapper.mapRecipeEventInfo(info))
        // The server's total replaces the local coin balance, and needCoinsEvent is passed through
        // to the coins manager.
        coinsManager.setServerCoins(info.totalCoins, needCoinsEvent)
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(getCoinsActionName(coinsGetAction), info.bonusCoins, null, info.totalCoins)
        val recipeEvent = loadCurrentEvent()
        return if (recipeEvent != null) {
            SellResponse(recipeEvent,info.bonusCoins, info.totalCoins)
        } else null
    }

    /**
     * Применить рецепт
     *
     * @param recipe рецепт
     */
    override fun zenvoNix(recipe: Recipe): Maybe<ZenvoNixResponse> {
        // Cooks one recipe on the server. When the request fails, the stored server info is left
        // as it was.
        return Maybe.fromCallable {
            logger.log("Cook request")
            val info = evritoApi.shopServer.event2Cook(recipe.id).blockingGetNetwork()
            if (!info.isSuccess()) {
                logger.log("Cook request failed: ${info.error}")
                throw RecipeEventApiException("Event complete failed: ${info.error}", info.error?.errorCode ?: -1)
            }
            logger.log("Cook request success")
            prefs.saveServerInfo(RecipeEventMapper.mapRecipeEventInfo(info))
            // The coin balance is set only when the cook granted bonus coins.
            if (info.bonusCoins > 0) {
                coinsManager.setServerCoins(info.totalCoins, false)
                evritoAnalyticsManager.sendCoinsBalanceChangedEvent("SweetWeekendCheckPoint", info.bonusCoins, null, info.totalCoins)
            }
            val recipeEvent = loadCurrentEvent()
            if (recipeEvent != null) {
                val eventCtr = createCoinsEventInfo(recipeEvent.name)
                // The checkpoint event reports how many recipes are complete and the 1-based
                // position of this recipe. That position is 0 when the recipe is absent from the
                // rebuilt list.
                evritoAnalyticsManager.sendCheckpointReachedEvent(
                    eventCtr,
                    recipeEvent.recipes.count { r: Recipe -> r.isComplete },
                    recipeEvent.recipes.indexOfFirst { r: Recipe -> r.id == recipe.id } + 1,
                    null,
                    null
                )
                // Cooking the last recipe can end the event. The outcome is COMPLETED when the
                // event reports itself complete, and TIMEOUT otherwise.
                if (recipeEvent.isEnd()) {
                    finishEvent(recipeEvent, if (recipeEvent.isComplete()) EventOutcome.COMPLETED else EventOutcome.TIMEOUT)
                }
                return@fromCallable ZenvoNixResponse(recipeEvent, info.bonusProducts, info.bonusCoins)
            }
            return@fromCallable null
        }
    }

    /**
     * Sends one points-added event for each bonus ingredient, with the total count of that id held
     * across all recipes after the assemble.
     */
    private fun sendPointsAddedEvents(recipeEvent: RecipeEvent, bonusIngredients: List<IngredientValue>) {
        for (i in bonusIngredients) {
            val eventCtr = createCoinsEventInfo(recipeEvent.name)
            evritoAnalyticsManager.sendPointsAdded(
                eventCtr, i.id, i.value, recipeEvent.recipes.sumOf { it.ingredients.filter { ing -> ing.id == i.id }.sumOf { ing-> ing.haveCount } }
            )
        }
    }

    /**
     * Засчитать собранный пазл
     *
     * @param difficulty Сложность сборки
     */
    override fun assemble(difficulty: Difficulty, ratio: Float): Maybe<AssembleResponse> {
        // Credits a finished puzzle. It returns empty without calling the server when no event is
        // loaded or the event is not active.
        return Maybe.fromCallable {
            if (!isFeatureEnabled() || !hasCurrentEventName()) return@fromCallable null
            val recipeEvent = loadCurrentEvent() ?: return@fromCallable null
            if (!recipeEvent.isActive()) return@fromCallable null

            val difficultyName = mapRecipeEventDifficulty(difficulty.difficultyLevel)
            // The server takes the rotation flag as 1 or 0.
            val rotationAllow = if (difficulty.rotation) 1 else 0
            logger.log("Assemble request")
            val info = evritoApi.shopServer.event2Assemble(difficultyName, rotationAllow, ratio).blockingGetNetwork()
            if (!info.isSuccess()) {
                logger.log("Assemble request failed: ${info.error}")
                throw RecipeEventApiException("Event assemble failed: ${info.error}", info.error?.errorCode ?: -1)
            }
            logger.log("Assemble request success")
            prefs.saveServerInfo(RecipeEventMapper.mapRecipeEventInfo(info))
            val recipeEvent2 = loadCurrentEvent()
            if (recipeEvent2 == null) {
                return@fromCallable null
            }
            // Server bonus entries become id/value pairs for analytics, achievements and the
            // response.
            val bonusIngredients = info.bonusIngredients.map{ i -> IngredientValue(i.id, i.count) }
            sendPointsAddedEvents(recipeEvent2, bonusIngredients)

            // The points achievement gets the sum of every bonus value. For example, bonuses of 2
            // and 3 register 5.
            val totalSumValues = bonusIngredients.sumOf { it.value }
            achievementsManager.registerEvent(AchievementEvent2(EventType.POINTS, totalSumValues))
            return@fromCallable AssembleResponse(recipeEvent2, bonusIngredients)
        }
    }

    /**
     * Пропустить ивент
     */
    override suspend fun skip() {
        // Runs on the IO dispatcher and does nothing when the event is already skipped or no
        // config or event name is available.
        withContext(Dispatchers.IO) {
            if (isSkip) return@withContext

            val currentEvent = config ?: return@withContext
            val eventName = eventName ?: return@withContext

            // The regular-event manager receives the waiting time in seconds. For example, 2 days
            // is 172,800 seconds.
            val waitingTimeSeconds = TimeUnit.DAYS.toSeconds(currentEvent.waitingTime.toLong())
            val actuallySkipped = eventsManager.skip(RegularEvent.SWEET_WEEKEND, eventName, waitingTimeSeconds)
            if (actuallySkipped) {
                // The skip date is server time, and skipTo adds the waiting days to it.
                val skipDate = ServerTimeUtils.getServerTimeMillis()
                prefs.saveSkipDate(skipDate)
                // changeState accepts SkipState only from ReadyState and throws from any other
                // state. Its handler then schedules the skip timer.
                changeState(RecipeEventState.SkipState)
                onRefreshUI.onNext(Unit)
            }
        }
    }

    /**
     * Покупка набора
     */
    override suspend fun purchase(inAppId: String, receipt: String, signature: String): RecipeEventResult? {
        // Every outcome is also emitted on purchaseSubject.
        logger.log("Purchase request")
        // Catch order matters. Coroutine cancellation is thrown again, HttpException becomes a
        // failure before the RuntimeException clause can throw it again, and other non-runtime
        // Throwables become failures.
        val apiResult = try {
            Result.success(evritoApi.shopServer.event2PurchaseAsync(inAppId, receipt, signature))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val response = apiResult.getOrNull()
        if (response != null) {
            // A server response that is not a success becomes a RecipeEventFailure carrying the
            // server's error code, or −1.
            val result: RecipeEventResult? = if (response.isSuccess()) {
                logger.log("Purchase request success")
                prefs.saveServerInfo(RecipeEventMapper.mapRecipeEventInfo(response))
                // When the event cannot be rebuilt after a successful purchase, the result is null
                // and control falls to the generic failure below.
                loadCurrentEvent()?.let { recipeEvent ->
                    val bonusIngredients = response.bonusIngredients.map { i -> IngredientValue(i.id, i.count) }
                    val purchaseResult = RecipeEventPurchase(inAppId, recipeEvent, bonusIngredients)
                    purchaseSubject.onNext(purchaseResult)
                    purchaseResult
                }
            } else {
                logger.log("Purchase request failed: ${response.error}")
                val exception = RecipeEventApiException("Event purchase failed: ${response.error}", response.error?.errorCode ?: -1)
                val failureResult = RecipeEventFailure(exception)
                purchaseSubject.onNext(failureResult)
                failureResult
            }
            if (result != null) return result
        }
        // Reached on a transport failure or a null event after success. With no exception stored,
        // the failure reads "Unknown error".
        val r = RecipeEventFailure(apiResult.exceptionOrNull() ?: RecipeEventException("Unknown error"))
        purchaseSubject.onNext(r)
        return r
    }

    /**
     * Fetches the player's current event info and maps it. A server error is thrown as
     * RecipeEventApiException with its code, or −1.
     */
    private fun requestEventInfo(): RecipeEventServerInfo {
        logger.log("Get request")
        val info = evritoApi.shopServer.event2Get().blockingGetNetwork()

        if (!info.isSuccess()) {
            logger.log("Get request failed: ${info.error}")
            throw RecipeEventApiException("Get request failed: ${info.error}", info.error?.errorCode ?: -1)
        }
        logger.log("Get request success")
        return RecipeEventMapper.mapRecipeEventInfo(info)
    }

    /**
     * Asks the server to start an event of EVENT_TYPE, which the start request sends as its type.
     * Errors are thrown the same way as in requestEventInfo.
     */
    private fun requestStartEvent(): RecipeEventServerInfo {
        logger.log("Start event request")
        val info = evritoApi.shopServer.event2Start(EVENT_TYPE).blockingGetNetwork()

        if (!info.isSuccess()) {
            logger.log("Start event request failed: ${info.error}")
            throw RecipeEventApiException("Start event request failed: ${info.error}", info.error?.errorCode ?: -1)
        }
        logger.log("Start event request success")
        return RecipeEventMapper.mapRecipeEventInfo(info)
    }

    /**
     * Fetches the config for the given density and saves the mapped config before returning it, so
     * the config getter reads it from then on.
     */
    private fun updateConfig(resourcesScale: ScreenDensity): RecipeConfig2 {
        logger.log("Config update request")
        val configResponse = evritoApi.shopServer.event2Config(resourcesScale.scale).blockingGetNetwork()

        if (!configResponse.isSuccess()) {
            logger.log("Config update failed: ${configResponse.error}")
            throw RecipeEventApiException("Config update failed: ${configResponse.error}", configResponse.error?.errorCode ?: -1)
        }
        val recipeEventConfig = RecipeConfigMapper.mapConfigResponseToRecipeConfig(configResponse)
        prefs.saveConfig(recipeEventConfig)
        logger.log("Config update success")
        return recipeEventConfig
    }

    /**
     * Ensures that the downloaded resources belong to eventName. Resources that already match are
     * kept without checking their content.
     */
    private fun prepareResources(config: RecipeConfig2, eventName: String, resourcesScale: ScreenDensity) {
        if (!config.events.containsKey(eventName)) throw RecipeEventException("No event $eventName in config")

        val resources = resources
        if (resources == null) {
            // Ресурсы для нового Ивента
            downloadResources(config, eventName, resourcesScale)
            return
        }
        val resourcesEventName = resources.eventName
        // Resources for a different event are deleted, and the skin counters are cleared along
        // with them, before the new download.
        if (resourcesEventName != eventName) {
            // Скачано что-то, относящееся к другому ивенту, нужно удалить и скачать новые для текущего ивента
            deleteResources()
            eventSkinSettings.clear()
            downloadResources(config, eventName, resourcesScale)
            return
        }
        // Наш ивент и все скачано
    }

    /**
     * A new skinCounter in the config resets the event counter to 1. The same one increments it,
     * so a stored 4 becomes 5.
     */
    private fun updateSkinCounter() {
        config?.let { config ->
            if (config.skinCounter != eventSkinSettings.loadSkinCounter ()) {
                eventSkinSettings.saveSkinCounter(config.skinCounter)
                eventSkinSettings.saveEventCounter(1)
            } else {
                eventSkinSettings.saveEventCounter(eventSkinSettings.loadEventCounter () + 1)
            }
        }
    }

    /**
     * Downloads into eventEndDir and registers the result with the resource store. The non-null
     * assertion relies on prepareResources having checked that the event exists.
     */
    private fun downloadResources(config: RecipeConfig2, eventName: String, resourcesScale: ScreenDensity) {
        val dir = eventEndDir
        val currentEventConfig = config.events[eventName]!!

        // Качаем ресурсы
        val resources = resourcesDownloader.download(
            dir,
            eventName,
            DOWNLOADER_CLIENT_VERSION,
            currentEventConfig,
            config.recipes,
            config.ingredients,
            resourcesScale
        )

        resourcesProvider.updateResources(resources)

        logger.log("Resources of event ${resources.eventName} with client version ${resources.clientVersion} downloaded")
    }

    /**
     * Returns early when the store has no resources, even if files remain in the directory.
     */
    private fun deleteResources() {
        if (resources == null) return

        // The store is cleared before the directory is deleted, so a failed delete still leaves
        // the store empty while it throws.
        resourcesProvider.updateResources(null)
        val dir = eventEndDir
        if (dir.exists()) {
            if (!FileUtils.deleteDirectory(dir)) {
                throw RecipeEventException("Can't delete resources")
            }
            logger.log("Current event resources deleted")
        } else {
            logger.log("No resources for delete")
        }
    }

    /**
     * Takes the object's monitor so that it does not overlap an init pass.
     */
    @Synchronized
    private fun handleRunningState() {
        if (state == RecipeEventState.StartedState) {
            changeState(RecipeEventState.FinishedState)
        }
    }

    /**
     * Allowed moves: Idle→Starting, Starting→Ready or Started, Ready→Started, Skip or Restarting,
     * Started→Finished or Restarting, Skip→Started or Restarting, Finished→Restarting,
     * Restarting→Starting. Any other move throws RecipeEventStateException before anything is
     * saved.
     */
    private fun changeState(toState: RecipeEventState) {
        synchronized(lock) {
            // Holds lock for the whole check, save and handler, so two changes cannot interleave
            // their saves.
            logger.log("STATE: ${state.name} -> ${toState.name}")
            // Проверяем корректность перехода и сохраняем состояние
            when (state) {
                RecipeEventState.IdleState -> {
                    when (toState) {
                        RecipeEventState.StartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.StartingState -> {
                    when (toState) {
                        RecipeEventState.ReadyState -> {
                            prefs.saveState(toState)
                        }
                        RecipeEventState.StartedState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.ReadyState -> {
                    when (toState) {
                        RecipeEventState.StartedState -> {
                            prefs.saveState(toState)
                        }
                        RecipeEventState.SkipState -> {
                            prefs.saveState(toState)
                        }
                        RecipeEventState.RestartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.StartedState -> {
                    when (toState) {
                        RecipeEventState.FinishedState -> {
                            prefs.saveState(toState)
                        }
                        RecipeEventState.RestartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.SkipState -> {
                    when (toState) {
                        RecipeEventState.StartedState -> {
                            prefs.saveState(toState)
                        }
                        RecipeEventState.RestartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.FinishedState -> {
                    when (toState) {
                        RecipeEventState.RestartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }

                RecipeEventState.RestartingState -> {
                    when (toState) {
                        RecipeEventState.StartingState -> {
                            prefs.saveState(toState)
                        }
                        else -> {
                            throw RecipeEventStateException(state, toState)
                        }
                    }
                }
            }

            // Вызываем обработчики изменения состояния
            when (toState) {
                // The handlers run after the save, so anything they read sees the new state.
                // Entering Started or Restarting clears the skip, entering Skip schedules its
                // timer, and entering Finished reports the regular event finished.
                RecipeEventState.StartedState -> clearSkipOnStart()
                RecipeEventState.SkipState -> rescheduleSkip()
                RecipeEventState.FinishedState -> notifyRegularEventFinished()
                RecipeEventState.RestartingState -> clearSkipOnEnd()
                else -> Unit
            }
        }
    }

    /**
     * Does nothing when the config has no entry for eventName.
     */
    private fun startNewEvent(config: RecipeConfig2, eventName: String) {
        if (config.events.containsKey(eventName)) {
            // Получаем данные предстоящего события
            prepareResources(config, eventName, resourcesScale)
            // A new event marks the welcome as not yet shown and resets the end flags.
            saveEventFlags(true)
            // The event waits in Ready until startEvent asks the server to start it.
            changeState(RecipeEventState.ReadyState)
        }
    }

    /**
     * Sells only when there are recipes to sell and the server still reports the same event as the
     * stored info. The sale updates the coins with an event.
     */
    private fun sellDoneRecipes() {
        val currentEvent = loadCurrentEvent() ?: return
        val recipesForSell = getRecipesForSell(currentEvent) ?: return
        val currentServerInfo = requestEventInfo()
        val sInfo = serverInfo
        if (sInfo == null || !isSameEvent(currentServerInfo, sInfo)) return

        sellRecipes(
            SweetEventPhase.AFTER_SWEET_EVENT,
            true, *recipesForSell.toTypedArray()
        )
    }


    /**
     * Continues the event the server reports. The state goes to Started only when the event can be
     * built from the freshly prepared resources.
     */
    private fun continuePreviousEvent(config: RecipeConfig2, eventName: String) {
        if (config.events.containsKey(eventName)) {
            // Скачиваем ресурсы, продолжаем
            prepareResources(config, eventName, resourcesScale)
            if (loadCurrentEvent(false) != null) {
                saveEventFlags(false)
                // Starting→Started is allowed, and the Started handler clears any leftover skip.
                changeState(RecipeEventState.StartedState)
                val eventData = loadCurrentEvent()
                if (eventData != null) {
                    startEventEndTimer(eventData)
                }
                logger.log("Prev event continued")
            }
        }
    }

    /**
     * Resets the per-event prefs. Only a continued event keeps the welcome marked as shown.
     */
    private fun saveEventFlags(isNew: Boolean) {
        prefs.currentEventClientVersion = PREF_DEFAULT_VERSION
        prefs.currentEventLocalEndDate = PREF_DEFAULT_END_DATE
        prefs.currentEventIsWelcomeShown = !isNew
        prefs.currentEventIsEndHandled = false
    }

    /**
     * Returns 0 without a config. With no server info, or a config event that differs from the
     * server's event, it uses the different-event period. Otherwise it uses the same-event period.
     */
    private fun getPeriodDays(): Int {
        val recipeEventConfig: RecipeConfig2 = config ?: return 0
        val serverInfo: RecipeEventServerInfo = serverInfo ?: return recipeEventConfig.periodDaysDifferentEvent

        return if (recipeEventConfig.currentEvent == serverInfo.eventName) {
            recipeEventConfig.periodDaysSameEvent
        } else {
            recipeEventConfig.periodDaysDifferentEvent
        }
    }

    /**
     * Преобразует информацию об ивенте с сервера в информацию для отображения
     */
    private fun buildRecipeEvent(
        config: RecipeConfig2,
        serverInfo: RecipeEventServerInfo,
        resources: RecipeEventResources,
        localization: RecipeEventLocalization,
        needStateCheck: Boolean
    ): RecipeEvent? {
        // Returns null when the event is unknown to the config, the resources belong to another
        // event, or the state check fails.
        val eventName = serverInfo.eventName
        if (!isFeatureEnabled() || !hasCurrentEventName() || !config.events.containsKey(eventName)) return null

        val resourcesEventName = resources.eventName
        if (eventName != resourcesEventName) return null

        // With the check on, only Started and Finished yield an event, so Ready, Skip and the
        // other states load nothing.
        if (needStateCheck && !(state == RecipeEventState.StartedState || state == RecipeEventState.FinishedState)) {
            return null
        }

        // The recipe order follows the event config. Every recipe, ingredient and resource id that
        // the config lists must exist, or a non-null assertion fails.
        val eventConfig = config.events[eventName]!!
        val recipes: List<Recipe> = eventConfig.recipes
            .map { recipeId ->
                val ingredients = serverInfo.ingredients
                val recipeConfig = config.recipes[recipeId]!!

                val recipeIngredients: List<Ingredient> = recipeConfig.ingredients
                    .map { i ->
                        val ingredientServer = ingredients.firstOrNull { it.id == i.id }
                        // An ingredient the server does not report counts as 0 held.
                        val ingredientHaveValue = ingredientServer?.count ?: 0
                        Ingredient(i.id, i.count, ingredientHaveValue)
                    }
                // A recipe counts as done when the server lists it in doneRecipes.
                Recipe(recipeId, recipeIngredients, serverInfo.doneRecipes.contains(recipeId), resources.recipes[recipeId]!!)
            }

        // Gives one entry per ingredient per recipe, so an ingredient used by two recipes appears
        // twice.
        val ingredients: List<IngredientInfo> = eventConfig.recipes
            .flatMap { recipeId ->
                config.recipes[recipeId]!!.ingredients
                    .map { i -> IngredientInfo(i.id, resources.ingredients[i.id]!!) }
            }

        val startDateMillis = serverInfo.startDate.convertServerTime(TimeUnit.MILLISECONDS)
        // Uses the server end date first and then the local end date. It stays null when neither
        // exists, because a stored 0 is dropped.
        val endDateMillis =
            serverInfo.endDate?.convertServerTime(TimeUnit.MILLISECONDS) ?: prefs.currentEventLocalEndDate.takeIf { it > 0 }
        val durationMillis: Long = TimeUnit.DAYS.toMillis(config.durationDays.toLong())

        // A missing localization file does not stop the build. It is only logged for diagnosis.
        if (!resources.skin.localization.exists()) {
            logDebugState()
        }
        return RecipeEvent(
            eventName,
            startDateMillis,
            endDateMillis,
            durationMillis,
            prefs.currentEventIsEndHandled,
            recipes,
            ingredients,
            config.prizesForDoneRecipe2,
            resources.skin,
            localization
        )
    }

    /**
     * Needs all four sources to be present. needStateCheck defaults to true, and only the start
     * paths pass false.
     */
    private fun loadCurrentEvent(needStateCheck: Boolean = true): RecipeEvent? {
        val serverInfo = serverInfo
        val resources = resources
        val localization = localization
        val currentConfig = config

        if (currentConfig == null || serverInfo == null || resources == null || localization == null) {
            return null
        }

        return buildRecipeEvent(currentConfig, serverInfo, resources, localization, needStateCheck)
    }

    companion object {
        private const val EVENT_TYPE = 3
        private const val DOWNLOADER_CLIENT_VERSION = 1
        private const val PREF_DEFAULT_VERSION = 1
        private const val PREF_DEFAULT_END_DATE: Long = 0
        private const val SERVER_ID_SEPARATOR = ","
        /**
         * These codes are compared against errorCode in RecipeEventApiException, which the request
         * helpers fill from the server error.
         */
        private const val ERROR_CODE_NO_EVENT_INFO = 3
        private const val ERROR_CODE_TOO_EARLY_TO_START_EVENT = 42
    }

    /**
     * Every analytics call here is tagged with the RECIPE category, the event name and the stored
     * event counter.
     */
    private fun createCoinsEventInfo(eventName: String): EventAnalyticsData
    {
        return EventAnalyticsData(RewardCategory.RECIPE, eventName,
            eventSkinSettings.loadEventCounter()
        )
    }
}
