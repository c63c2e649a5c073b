/*
 * Runs a timed recipe event on top of a backend API: it downloads event config and resources,
 * starts, continues, cooks, sells and assembles recipes through server calls, and publishes
 * results to subscribers. The lifecycle is a state machine whose current state lives in the prefs
 * store, so each step reads getState() and moves on only through setState, which rejects pairs
 * outside its table and fires side effects for some target states. initAfterLogin walks the state
 * from Reset through each stage in a fixed order after refreshing the config. Each successful
 * server response is mapped and saved with prefs.setServerInfo, and buildCurrentEvent then
 * rebuilds the RecipeEvent by joining that saved info with config, downloaded resources and
 * localization. Two RxJava timers, for the event end and for the delayed start, are held in fields
 * and disposed before being replaced.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.rentania.mpuzzle.android.recipeevent.RecipeEventApiException
import com.rentania.mpuzzle.android.recipeevent.RecipeEventException
import com.rentania.mpuzzle.android.recipeevent.RecipeEventStateException
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import achievement.AchievementEvent2
import app.recipe.Recipe
import com.rentania.utils.CalendarUtils
import com.rentania.utils.AppContext

/**
 * Holds no event data itself beyond the two timers, the three subjects and the chosen resource
 * scale; everything else is read from the injected providers and the prefs store on each call.
 */
class RecipeEventManagerImpl(
    private val configProvider: ConfigProvider4,
    private val resourcesProvider: ResourcesProvider,
    private val evritoApi: BackendApi,
    private val resourcesDownloader: RecipeEventLoader,
    private val prefs: SyncStateStore,
    private val logger: Logger19,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val coinsManager: CoinsManager,
    private val eventSkinSettings: MusicCallbacks,
    private val eventsManager: EventsRepository,
    private val achievementsManager: AchievementsManager,
    private val startConditions: StartConditionsInteractor,
) : RecipeEventManager {

    companion object {}

    /**
     * Density bucket used for resource downloads; set by initAfterLogin and reused by later
     * continueEvent and startEventIfConfigured calls, so it stays MEDIUM until a login has run.
     */
    private var resourcesScale: DensityBucket = DensityBucket.MEDIUM
    /**
     * Pending end-of-event timer; replaced by startEndTimer and disposed by finishEvent.
     */
    private var endTimer: Disposable? = null
    /**
     * Timer created by scheduleDelayedStart that fires startEventAfterDelay; disposed by
     * reinitEventTimer whenever the state becomes InitStarted or EventAwaiting.
     */
    private var delayedStartTimer: Disposable? = null
    /**
     * A BehaviorSubject, so a new subscriber at once gets the last event pushed by onTimerEnd.
     */
    private val recipeEventSubject: ClickSubject<RecipeEvent> = BehaviorSubject.create()
    private val finishSubject: ClickSubject<Unit> = BehaviorSubject.create()
    /**
     * Replays the last purchase result to new subscribers; only purchase feeds it.
     */
    private val purchaseSubject: ClickSubject<PurchaseResult> = BehaviorSubject.create()
    /**
     * Guards setState so reading the current state and writing the new one happen as one step.
     */
    private val lock = Any()

    override fun reinit() {
        // Runs initEvent on the background scheduler; neither the result nor any error is observed
        // here.
        MissionTask.fromCallable { initEvent() }.subscribeOn(Schedulers.background()).subscribe()
    }

    override fun getEventFinished(): ClickSubject<Unit> {
        return finishSubject
    }

    /**
     * Returns the skip date plus the configured waiting days, or 0 when there is no config or no
     * skip date. For example a skip date of 1,000,000 ms with waitingTime 2 gives 1,000,000 +
     * 172,800,000 = 173,800,000.
     */
    override fun getEventEndTime(): Long {
        return getEventConfigValue()?.let { eventSettings ->
            val skipDate = prefs.getSkipDate()
            if (skipDate > 0) {
                skipDate + TimeUnit.DAYS.toMillis(eventSettings.waitingTime.toLong())
            } else {
                0L
            }
        } ?: 0L
    }

    override fun getEventName(): String? {
        return getEventConfigValue()?.currentEvent
    }

    override fun getResourcesDir(): SkinResources? {
        return getResourcesPayload()?.skin
    }

    /**
     * True only in StartAwaiting, the state skip() enters after a successful skip.
     */
    override fun isEventInProgress(): Boolean {
        return getState() == EventState2.StartAwaiting
    }

    override fun trackEventFrom(event: RecipeEvent, from: InteractionMode) {
        evritoAnalyticsManager.trackEventStoreVisited(createEventKey(event.name), from)
    }

    override fun isReady(): Boolean {
        return getState() == EventState2.Ready
    }

    override fun assembleRecipesAsync(
        difficulty: Difficulty,
        ratio: Float,
    ): MissionStateFlow<AssembledRecipes> = MissionStateFlow.fromCallable { assembleRecipes(difficulty, ratio) }

    /**
     * Maps each Difficulty to the rotationOn or rotationOff price of the rotation config found by
     * its difficulty label; the !! throws if the config lacks any label produced for
     * Difficulty.all().
     */
    override fun getSellPrices(): Map<Difficulty, Int>? {
        return if (isManagerEnabled() && hasEventConfig()) {
            getEventConfigValue()?.let { eventSettings ->
                Difficulty.all().map { difficulty ->
                    val rotationSettings = eventSettings.rotationConfigs[DifficultyNames.label(difficulty.difficult)]!!
                    difficulty to if (difficulty.rotation) rotationSettings.rotationOn else rotationSettings.rotationOff
                }.toMap()
            }
        } else {
            null
        }
    }

    override fun getSellPriceAsync(sellType: EventPhase): MissionStateFlow<Int> = MissionStateFlow.fromCallable { getSellPriceSumFor(sellType) }

    override fun hasServerInfo(): Boolean {
        return getSavedServerInfo() != null
    }

    override fun markEndHandled() {
        prefs.setActive(true)
    }

    /**
     * Returns a RecipeBonusEvent or a PurchaseError and publishes that same value on
     * purchaseSubject before returning it.
     */
    override suspend fun purchase(
        inAppId: String,
        receipt: String,
        signature: String,
    ): PurchaseResult {
        logger.log("Purchase request")
        // RuntimeExceptions other than HttpException are rethrown from onFailure; HttpException
        // and checked exceptions stay in the Result and become a PurchaseError below.
        val response = runCatching {
            evritoApi.getSettings().purchase(inAppId, receipt, signature)
        }.onFailure { error ->
            // HTTP errors become a failed result, other runtime exceptions propagate
            if (error is RuntimeException && error !is HttpException) throw error
        }
        // A null here covers both a failed call and a successful one for which buildCurrentEvent
        // returns null; in the latter case exceptionOrNull is null, so the result is a
        // PurchaseError carrying the Unknown error exception.
        val purchaseResult = response.getOrNull()?.let { response ->
            when {
                response.success -> {
                    logger.log("Purchase request success")
                    // Saves the mapped server info before rebuilding the event, so the returned
                    // RecipeBonusEvent reflects the purchase.
                    prefs.setServerInfo(ServerResponseMapper.mapPurchase(response))
                    buildCurrentEvent(true)?.let {
                        val bonusIngredients = response.bonusIngredients.map {
                            IngredientValue(it.id, it.count)
                        }
                        RecipeBonusEvent(inAppId, it, bonusIngredients)
                    }
                }

                else -> {
                    logger.log("Purchase request failed: ${response.error}")
                    // A missing error code is reported as -1.
                    PurchaseError(RecipeEventApiException("Event purchase failed: ${response.error}", response.error?.code ?: -1))
                }
            }
        } ?: run {
            PurchaseError(response.exceptionOrNull() ?: RecipeEventException("Unknown error"))
        }
        purchaseSubject.onNext(purchaseResult)
        return purchaseResult
    }

    override fun getPurchaseResults(): ClickSubject<PurchaseResult> = purchaseSubject

    override fun startEvent(): MissionStateFlow<RecipeEvent> = MissionStateFlow.fromCallable { startEventLocked() }

    /* Throws exception if resources not match the event. */
    private fun startEventLocked(): RecipeEvent? {
        if (!resourcesMatchEvent()) throw RecipeEventException("Resources do not match the event")
        val eventInfo = startEventRequest()
        prefs.setServerInfo(eventInfo)
        if (buildCurrentEvent(false) == null) throw RecipeEventException("Event not valid")
        // Throws RecipeEventStateException unless the state is InitStarting, Ready or
        // StartAwaiting; on success onEventWelcome disposes the delayed start timer and clears the
        // skip date.
        setState(EventState2.InitStarted)

        return buildCurrentEvent(true)?.also { event ->
            startEndTimer(event)
            logger.log("New event started")
            updateEventCounter()
            evritoAnalyticsManager.trackEventStarted(createEventKey(event.name))
            achievementsManager.onEvent(AchievementEvent2(CollectEventStage.START))
        }
    }

    /**
     * Building reads prefs and checks a file on disk, so it is moved to the IO dispatcher.
     */
    override suspend fun getCurrentEventAsync(): RecipeEvent? = withContext(Dispatchers.IO) {
        buildCurrentEvent(true)
    }

    /**
     * Runs initAfterLogin on a background scheduler; an API error with code 42 is only logged, and
     * every other error is rethrown inside the error handler.
     */
    override fun onLogin(resourcesScale: DensityBucket) {
        MissionTask.fromCallable {
            initAfterLogin(resourcesScale)
        }.subscribeOn(Schedulers.background()).subscribe({
            // no-op
        }, {
            if (it is RecipeEventApiException && it.errorCode == 42) {
                logger.log("Too early to start event")
            } else throw it
        })
    }

    /**
     * Returns null unless at least one recipe is finished; then returns the completed recipes, or
     * null if none is completed. isFinished and isCompleted are separate checks, so a list with a
     * finished but not completed recipe yields null.
     */
    override fun getCompletedRecipesFor(event: RecipeEvent): List<Recipe>? {
        return if (event.recipes.isNotEmpty() && event.recipes.any { it.isFinished }) {
            event.recipes.filter { it.isCompleted }.let {
                if (it.isEmpty()) null else it
            }
        } else {
            null
        }
    }

    /**
     * Marks notified synchronously, then on a background thread moves InitStarted to
     * EventCompleted through skipEnd; any other state is left unchanged.
     */
    override fun skipStart() {
        prefs.setNotified(true)
        MissionTask.fromAction {
            skipEnd()
        }.subscribeOn(Schedulers.background()).subscribe()
    }

    override fun getCurrentEvent(): MissionStateFlow<RecipeEvent> = MissionStateFlow.fromCallable {
        buildCurrentEvent(true)
    }

    override fun cook(recipe: Recipe): MissionStateFlow<ZenvoNixResponse> = MissionStateFlow.fromCallable {
        cookRecipe(recipe)
    }

    override fun sellRecipesAsync(
        coinsGetAction: CoinsGetAction,
        needCoinsEvent: Boolean,
        vararg recipes: Recipe,
    ): MissionStateFlow<SellResponse> = MissionStateFlow.fromCallable {
        sellRecipesInternal(coinsGetAction, needCoinsEvent, *recipes)
    }

    override fun getLocalization(): PopupLocalization? {
        return resourcesProvider.getLocalization()
    }

    override fun getEventUpdates(): ClickSubject<RecipeEvent> = recipeEventSubject

    /**
     * Multiplies the per-phase price by the total haveCount of every ingredient in the given
     * recipes; for example price 3 with recipes holding 2 and 5 ingredients gives 21.
     */
    override fun getSellPriceSum(sellType: EventPhase, vararg recipes: Recipe): MissionStateFlow<Int> {
        return getSellPriceAsync(sellType).map { price ->
            sumSellPrice(recipes, price)
        }
    }

    override suspend fun skip() {
        withContext(Dispatchers.IO) {
            // isReady is checked both before the server skip call and after it, so a state change
            // during the call prevents the local update.
            if (!isReady()) {
                return@withContext
            }
            val eventSettings = getEventConfigValue() ?: return@withContext
            val eventName = getEventName() ?: return@withContext
            // The waiting time in seconds for the server, e.g. 2 days gives 172,800.
            val total = TimeUnit.DAYS.toSeconds(eventSettings.waitingTime.toLong())
            val skipped = eventsManager.skipEvent(
                type = EventType.SWEET_WEEKEND,
                key = eventName,
                total = total,
            )
            if (skipped && isReady()) {
                // This skip date is what getEventEndTime adds waitingTime to.
                prefs.setSkipDate(Clock2.getServerTimeMillis())
                // Ready to StartAwaiting is an allowed transition; setState then runs
                // onEventReady, which schedules the delayed start.
                setState(EventState2.StartAwaiting)
                getEventFinished().onNext(Unit)
            }
        }
    }

    /**
     * Returns null when the event cannot be rebuilt after saving; a failed response throws
     * RecipeEventApiException with the server code or -1.
     */
    private fun cookRecipe(recipe: Recipe): ZenvoNixResponse? {
        logger.log("Cook request")
        val response = executeCall(evritoApi.getSettings().getRecipeDetails(recipe.id))

        return when {
            response.success -> {
                logger.log("Cook request success")

                prefs.setServerInfo(ServerResponseMapper.mapCook(response))
                val coinsCount = response.coins
                // Coins and the coin analytics are updated only when the cook reward includes
                // coins; a zero reward leaves the balance untouched.
                if (coinsCount > 0) {
                    coinsManager.setCoins(response.balance, false)
                    evritoAnalyticsManager.trackCoinsChangedSimple(
                        "SweetWeekendCheckPoint",
                        response.coins,
                        null,
                        response.balance
                    )
                }
                val currentState = buildCurrentEvent(true)
                currentState?.let { event ->
                    val eventParams = createEventKey(event.name)
                    val finishedRecipes = event.recipes.count { it.isFinished }
                    // indexOfFirst gives -1 when the recipe is not in the rebuilt list, so the
                    // reported level is then 0; otherwise it is the 1-based position.
                    val currentLevel = event.recipes.indexOfFirst { it.id == recipe.id }
                    evritoAnalyticsManager.trackEventLevelUp(
                        params = eventParams,
                        finishedCount = finishedRecipes,
                        currentCount = currentLevel + 1,
                        softCurrency = null,
                        premiumCurrency = null
                    )
                    // When the event has an end date, finishing is reported right after the cook,
                    // as COMPLETED when event.isCompleted() holds and TIMEOUT otherwise.
                    if (event.hasEndDate()) {
                        finishEvent(event, if (event.isCompleted()) TaskStatus.COMPLETED else TaskStatus.TIMEOUT)
                    }
                    ZenvoNixResponse(
                        currentState,
                        response.rewards,
                        response.coins
                    )
                }
            }
            else -> {
                logger.log("Cook request failed: ${response.error}")
                throw RecipeEventApiException("Event complete failed: ${response.error}", response.error?.code ?: -1)
            }
        }
    }

    private fun sellRecipesInternal(
        coinsGetAction: CoinsGetAction,
        needCoinsEvent: Boolean,
        vararg recipes: Recipe,
    ): SellResponse? {
        logger.log("Sell request")
        // All recipe ids go in one request as a comma-separated list, e.g. ids a and b become a,b.
        val response = executeCall(
            evritoApi.getSettings().getRecipes(
                recipes.joinToString(",") { it.id }
            )
        )
        return when {
            response.success -> {
                logger.log("Sell request success")

                prefs.setServerInfo(ServerResponseMapper.mapSell(response))
                // needCoinsEvent is passed through to setCoins; handleCompletedEvent passes true.
                coinsManager.setCoins(response.balance, needCoinsEvent)
                evritoAnalyticsManager.trackCoinsChangedSimple(
                    coinsGetActionName(coinsGetAction),
                    response.coins,
                    null,
                    response.balance
                )

                buildCurrentEvent(true)?.let {
                    SellResponse(it, response.coins, response.balance)
                }
            }
            else -> {
                logger.log("Sell request failed: ${response.error}")
                throw RecipeEventApiException("Event sell failed: ${response.error}", response.error?.code ?: -1)
            }
        }
    }

    /**
     * Makes a server call only while the current event is open-ended; otherwise returns null.
     */
    private fun assembleRecipes(difficulty: Difficulty, ratio: Float): AssembledRecipes? {
        return if (!isManagerEnabled() || !hasEventConfig()) {
            null
        } else {
            buildCurrentEvent(true)?.takeIf { it.isOpenEnded() == true }?.let { event ->
                val stringDifficult = DifficultyNames.label(difficulty.difficult)
                logger.log("Assemble request")
                val response = executeCall(
                    evritoApi.getSettings().getGeneratedPuzzle(
                        stringDifficult,
                        if (difficulty.rotation) 1 else 0,
                        ratio
                    )
                )
                when {
                    response.success -> {
                        logger.log("Assemble request success")
                        prefs.setServerInfo(ServerResponseMapper.mapAssemble(response))
                        // The event is rebuilt after saving so analytics and the result see the
                        // post-assemble counts.
                        buildCurrentEvent(true)?.let { eventAfterAssemble ->
                            val newBonusCookies = response.bonusIngredients.map {
                                IngredientValue(it.id, it.count)
                            }
                            sendBonusIngredients(eventAfterAssemble, newBonusCookies)
                            // The achievement gets the sum of all bonus counts, e.g. bonuses of 2
                            // and 3 report 5 points.
                            achievementsManager.onEvent(
                                AchievementEvent2(
                                    CollectEventStage.POINTS,
                                    newBonusCookies.sumOf { it.count }
                                )
                            )
                            AssembledRecipes(eventAfterAssemble, newBonusCookies)
                        }
                    }
                    else -> {
                        logger.log("Assemble request failed: ${response.error}")
                        throw RecipeEventApiException("Event assemble failed: ${response.error}", response.error?.code ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the saved info only when the server still reports the same event name and start
     * date; a mismatch moves the state to EventAwaiting. Nothing happens when no info is saved.
     */
    private fun handleInitStarted() {
        logger.log("Init started event")
        val serverEventInfo = getServerEventInfo()
        getSavedServerInfo()?.also { localEventInfo ->
            if (sameEvent(serverEventInfo, localEventInfo)) {
                prefs.setServerInfo(serverEventInfo)
                buildCurrentEvent(true)?.let { startEndTimer(it) }
                // prefs.isEnabled(), which also feeds isEndHandled on RecipeEvent, moves the state
                // on to EventCompleted when true.
                if (prefs.isEnabled()) {
                    setState(EventState2.EventCompleted)
                }
            } else {
                setState(EventState2.EventAwaiting)
            }
        }
    }

    /**
     * Drops a Ready event to EventAwaiting when the downloaded resources or the saved server info
     * no longer match; otherwise the state stays Ready.
     */
    private fun checkEventReady() {
        if (!resourcesMatchEvent() || !serverMatchesLocal()) {
            setState(EventState2.EventAwaiting)
        }
    }

    /**
     * Decides from the config, the start conditions, the batch returned by eventsManager and the
     * saved server info whether to start a new event, continue a saved one or do nothing; only a
     * started or continued event leaves InitStarting.
     */
    private fun initStartingEvent() {
        logger.log("Starting event")
        if (!hasEventConfig()) {
            // An empty or missing currentEvent clears any downloaded resources and skin settings.
            deleteEventResources()
            eventSkinSettings.clear()
        } else {
            if (!isReadyForEvent()) {
                logger.log("Not ready for event now")
            } else {
                // runBlocking waits for the suspend call on the current background thread.
                val eventState = runBlocking {
                    eventsManager.saveBatch()
                }
                // Proceeds only when the batch reports this event type.
                if (eventState == null || eventState.type != EventType.SWEET_WEEKEND) {
                    logger.log("Not recipe event turn")
                } else {
                    try {
                        prefs.setServerInfo(getServerEventInfo())
                    } catch (e: RecipeEventApiException) {
                        // Error code 3 is tolerated and leaves the previously saved info in place;
                        // any other API error aborts the init.
                        if (e.errorCode != 3) throw e
                        logger.log("Server have no event info")
                    }

                    val eventSettings = getEventConfigValue()!!
                    val localEventInfo = getSavedServerInfo()

                    // With no saved info, a new event starts only when the batch status is
                    // AVAILABLE.
                    if (localEventInfo == null) {
                        if (eventState.parsedStatus == ItemStatus.AVAILABLE) {
                            startEventIfConfigured(eventSettings, eventSettings.currentEvent!!)
                        }
                    } else {
                        val serverCurrentTime = Clock2.getServerTimeMillis()
                        val eventStartDate = CalendarUtils.parseToUnit(localEventInfo.startDate, TimeUnit.MILLISECONDS)
                        val eventDurationMillis = TimeUnit.DAYS.toMillis(eventSettings.durationDays.toLong())
                        val timeSinceEventStart = serverCurrentTime - eventStartDate
                        // Continue only inside the duration window: durationDays 2 gives
                        // 172,800,000 ms, so an event started 100,000,000 ms ago is continued,
                        // while one started 200,000,000 ms ago falls through to the restart check.
                        if (eventState.parsedStatus == ItemStatus.ACTIVE &&
                            !localEventInfo.endDate.isNullOrEmpty() &&
                            timeSinceEventStart in 0..< eventDurationMillis) {
                            continueEvent(eventSettings, localEventInfo.eventName)
                        } else {
                            // The waiting period is periodDaysSameEvent or
                            // periodDaysDifferentEvent days from getDaysLeft; a new event starts
                            // only after the duration plus that period have passed since the saved
                            // start.
                            val waitingPeriodDurationMillis = TimeUnit.DAYS.toMillis(getDaysLeft().toLong())
                            if (eventState.parsedStatus == ItemStatus.AVAILABLE && timeSinceEventStart >= eventDurationMillis + waitingPeriodDurationMillis) {
                                startEventIfConfigured(eventSettings, eventSettings.currentEvent!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads into the app's private recipe_event directory and registers the payload with
     * resourcesProvider, which getResourcesPayload then returns.
     */
    private fun downloadEventResources(config: EventSettings2, currentEvent: String, resourcesScale: DensityBucket) {
        val resourcesPayload = resourcesDownloader.download(
            recipeEventDir = getEventDir(),
            eventName = currentEvent,
            eventVersion = 1,
            eventConfig = config.events[currentEvent]!!,
            ingredientConfig = config.recipes,
            ingredientsByDifficulty = config.ingredientsByDifficulty(),
            resourcesScale = resourcesScale
        )
        resourcesProvider.setResources(resourcesPayload)
        logger.log("Resources of event ${resourcesPayload.eventName} with client version ${resourcesPayload.clientVersion} downloaded")
    }

    /**
     * Resets prefs with isNewEvent false, which sets the active flag true, then enters InitStarted
     * and restarts the end timer; nothing changes if the event cannot be built.
     */
    private fun continueEvent(config: EventSettings2, currentEvent: String) {
        if (config.events.containsKey(currentEvent)) {
            prepareEventResources(config, currentEvent, resourcesScale)
            buildCurrentEvent(false)?.also {
                resetEventPrefs(false)
                setState(EventState2.InitStarted)
                buildCurrentEvent(true)?.let { startEndTimer(it) }
                logger.log("Prev event continued")
            }
        }
    }

    /**
     * Only the end timer is disposed; the state is not changed here.
     */
    private fun finishEvent(event: RecipeEvent, finishReason: TaskStatus) {
        logger.log("Event end")
        endTimer?.takeIf { !it.isDisposed() }?.dispose()
        evritoAnalyticsManager.trackEventFinished(
            createEventKey(event.name),
            finishReason
        )
        if (finishReason == TaskStatus.COMPLETED) {
            achievementsManager.onEvent(AchievementEvent2(CollectEventStage.COMPLETE))
        }
    }

    private fun onEventReady() {
        scheduleDelayedStart()
    }

    /**
     * Reports the event end time to eventsManager, or 0 when the event cannot be built.
     */
    private fun onEventStarted() {
        val endTime = buildCurrentEvent(true)?.endDate ?: 0L
        eventsManager.endEvent(
            type = EventType.SWEET_WEEKEND,
            endTime = endTime
        )
    }

    private fun onEventEnded() {
        reinitEventTimer()
    }

    private fun onEventWelcome() {
        reinitEventTimer()
    }

    /**
     * EventAwaiting to InitStarting is the only transition out of EventAwaiting, so the next login
     * starts again from initStartingEvent.
     */
    private fun resetEvent() {
        deleteEventResources()
        setState(EventState2.InitStarting)
    }

    /**
     * If the timer fired before the end by server time, it is started again for the remaining
     * time; otherwise the end is stored, finish is reported as TIMEOUT and the event is pushed to
     * getEventUpdates.
     */
    private fun onTimerEnd(event: RecipeEvent) {
        logger.log("On timer end")
        val serverTime = Clock2.getServerTimeMillis()
        if (serverTime >= event.endTimestamp) {
            // This stored timestamp is the fallback end date buildRecipeEvent uses when the server
            // info has no endDate.
            prefs.setTimestamp(event.endTimestamp)
            buildCurrentEvent(true)?.also { currentEvent ->
                finishEvent(currentEvent, TaskStatus.TIMEOUT)
                getEventUpdates().onNext(currentEvent)
            }
        } else {
            startEndTimer(event)
        }
    }

    private fun getSellPriceSumFor(sellType: EventPhase): Int? {
        return getEventConfigValue()?.let { eventSettings ->
            when (sellType) {
                EventPhase.DURING_EVENT -> eventSettings.durationDaysDuring()
                EventPhase.AFTER_EVENT -> eventSettings.durationDaysAfter()
            }
        }
    }

    private fun sumSellPrice(recipes: Array<out Recipe>, price: Int): Int {
        return price * recipes.sumOf { it.ingredients.sumOf { event -> event.haveCount } }
    }

    /**
     * Clearing the skip date makes getEventEndTime return 0 until the next skip.
     */
    private fun reinitEventTimer() {
        delayedStartTimer?.dispose()
        prefs.setSkipDate(0)
    }

    @Synchronized
    private fun skipEnd() {
        if (getState() == EventState2.InitStarted) {
            setState(EventState2.EventCompleted)
        }
    }

    /**
     * Allowed moves: Reset to InitStarting; InitStarting to Ready or InitStarted; Ready to
     * InitStarted, StartAwaiting or EventAwaiting; InitStarted to EventCompleted or EventAwaiting;
     * StartAwaiting to InitStarted or EventAwaiting; EventCompleted to EventAwaiting;
     * EventAwaiting to InitStarting. Any other pair throws RecipeEventStateException before prefs
     * is written.
     */
    private fun setState(toState: EventState2) {
        synchronized(lock) {
            // The log reads the old state because prefs has not been written yet.
            logger.log("STATE: ${getState().name} -> ${toState.name}")
            val currentState = getState()
            when (currentState) {
                EventState2.Reset -> if (toState == EventState2.InitStarting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.InitStarting -> if (toState == EventState2.Ready || toState == EventState2.InitStarted) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.Ready -> if (toState == EventState2.InitStarted
                    || toState == EventState2.StartAwaiting
                    || toState == EventState2.EventAwaiting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.InitStarted -> if (toState == EventState2.EventCompleted
                    || toState == EventState2.EventAwaiting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.StartAwaiting -> if (toState == EventState2.InitStarted
                    || toState == EventState2.EventAwaiting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.EventCompleted -> if (toState == EventState2.EventAwaiting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
                EventState2.EventAwaiting -> if (toState == EventState2.InitStarting) {
                    prefs.setState(toState)
                } else {
                    throw RecipeEventStateException(getState(), toState)
                }
            }

            // Side effects run after the new state is saved and still under lock, so handlers that
            // read the state see the new one.
            when (toState) {
                EventState2.InitStarted -> onEventWelcome()
                EventState2.StartAwaiting -> onEventReady()
                EventState2.EventCompleted -> onEventStarted()
                EventState2.EventAwaiting -> onEventEnded()
                else -> Unit
            }
        }
    }

    /**
     * Disposes any previous timer first; no new timer is started for an event whose hasEndDate()
     * is true. A past end time calls onTimerEnd at once, e.g. end 5,000 with server time 6,000
     * gives -1,000.
     */
    @Synchronized
    private fun startEndTimer(event: RecipeEvent) {
        endTimer?.dispose()
        if (event.hasEndDate()) {
            return
        }
        logger.log("Start event end timer")
        val serverTime = Clock2.getServerTimeMillis()
        val endTime = event.endTimestamp
        val durationMillis = endTime - serverTime
        if (durationMillis <= 0) {
            onTimerEnd(event)
        } else {
            val duration = CalendarUtils.formatDurationMillis(
                durationMillis
            )
            val serverDate = Date(serverTime)
            val endDate = Date(endTime)
            logger.log("Event time left $duration, server time $serverDate, expire time $endDate")
            // When the timer fires the event is rebuilt so onTimerEnd sees current data; if the
            // state no longer allows a build, nothing happens.
            endTimer = MissionTask.timer(durationMillis, TimeUnit.MILLISECONDS, Schedulers.background()).subscribe {
                buildCurrentEvent(true)?.let { onTimerEnd(it) }
            }
        }
    }

    /**
     * Unregisters the payload before deleting the directory; a failed delete throws
     * RecipeEventException, and nothing happens when no payload is registered.
     */
    private fun deleteEventResources() {
        if (getResourcesPayload() != null) {
            resourcesProvider.setResources(null)
            getEventDir().also {
                if (it.exists()) {
                    if (!FileUtils2.deleteDir(it)) throw RecipeEventException("Can't delete resources")
                    else logger.log("Current event resources deleted")
                } else logger.log("No resources for delete")
            }
        }
    }

    /**
     * Downloads only when no payload exists or it belongs to another event; a payload for the same
     * event is reused as is.
     */
    private fun prepareEventResources(config: EventSettings2, currentEvent: String, resourcesScale: DensityBucket) {
        if (!config.events.containsKey(currentEvent))
            throw RecipeEventException("No event $currentEvent in config")
        getResourcesPayload().also {
            if (it == null) {
                downloadEventResources(config, currentEvent, resourcesScale)
            } else if (it.eventName != currentEvent) {
                deleteEventResources()
                eventSkinSettings.clear()
                downloadEventResources(config, currentEvent, resourcesScale)
            }
        }
    }

    /**
     * A missing stored state counts as Reset.
     */
    private fun getState(): EventState2 {
        return prefs.getState() ?: EventState2.Reset
    }

    @Synchronized
    private fun initEvent() {
        if (!isManagerEnabled()) return
        logger.log("Init")
        logger.log("Current state is ${getState().name}")

        if (getState() == EventState2.InitStarted) {
            buildCurrentEvent(true)?.also { event ->
                startEndTimer(event)
            }
        }

        if (getState() == EventState2.StartAwaiting) {
            checkEventStart()
        }
    }

    @Synchronized
    private fun initAfterLogin(resourcesScale: DensityBucket) {
        if (!isManagerEnabled()) return
        logger.log("Init after login")
        logger.log("Current state is ${getState().name}")

        this.resourcesScale = resourcesScale
        // The config refresh runs before any state step; a failed refresh throws and leaves the
        // state unchanged.
        updateConfig(resourcesScale)

        if (getState() == EventState2.Reset) {
            setState(EventState2.InitStarting)
        }

        if (getState() == EventState2.InitStarting) {
            initStartingEvent()
        }

        if (getState() == EventState2.Ready) {
            checkEventReady()
        }

        if (getState() == EventState2.InitStarted) {
            handleInitStarted()
        }

        if (getState() == EventState2.StartAwaiting) {
            checkEventStart()
        }

        if (getState() == EventState2.EventCompleted) {
            // Completed recipes are sold before the state leaves EventCompleted.
            handleCompletedEvent()
            setState(EventState2.EventAwaiting)
        }

        if (getState() == EventState2.EventAwaiting) {
            resetEvent()
        }
    }

    /**
     * Sells the completed recipes only if the server still reports the same event as saved; the
     * server lookup runs only when there is something to sell.
     */
    private fun handleCompletedEvent() {
        buildCurrentEvent(true)?.also { event ->
            getCompletedRecipesFor(event)?.also { completedRecipes ->
                val eventInfo = getServerEventInfo()
                getSavedServerInfo()?.also { localInfo ->
                    if (sameEvent(eventInfo, localInfo)) {
                        sellRecipesInternal(CoinsGetAction.AFTER_SWEET_EVENT, true, *completedRecipes.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * Three outcomes: a reached end time ends the event, a resource or server mismatch moves to
     * EventAwaiting, and otherwise the delayed start timer is scheduled.
     */
    private fun checkEventStart() {
        // With no skip date getEventEndTime is 0, so this is negative and the event ends at once.
        if (timeUntilEventEnd() <= 0) {
            endEventOnTimeout()
            return
        }

        if (!resourcesMatchEvent() || !serverMatchesLocal()) {
            setState(EventState2.EventAwaiting)
            return
        }

        scheduleDelayedStart()
    }

    private fun timeUntilEventEnd(): Long {
        return getEventEndTime() - Clock2.getServerTimeMillis()
    }

    /**
     * Setting EventAwaiting also runs onEventEnded, which disposes the delayed start timer and
     * clears the skip date.
     */
    private fun endEventOnTimeout() {
        eventsManager.endEvent(
            type = EventType.SWEET_WEEKEND,
            endTime = getEventEndTime()
        )
        setState(EventState2.EventAwaiting)
    }

    /**
     * Schedules only in StartAwaiting with time left; the delay is the time until getEventEndTime,
     * and any earlier timer is disposed first.
     */
    private fun scheduleDelayedStart() {
        if (!isEventInProgress() || timeUntilEventEnd() <= 0) return
        delayedStartTimer?.dispose()
        delayedStartTimer = MissionTask.timer(
            timeUntilEventEnd(),
            TimeUnit.MILLISECONDS,
            Schedulers.background()
        ).subscribe {
            startEventAfterDelay()
        }
    }

    /**
     * Ends the event and signals getEventFinished subscribers once the wait is over.
     */
    private fun startEventAfterDelay() {
        endEventOnTimeout()
        getEventFinished().onNext(Unit)
    }

    /**
     * Returns true when the server lookup fails with code 3, false when nothing is saved locally,
     * and otherwise whether name and start date match; other errors propagate.
     */
    private fun serverMatchesLocal(): Boolean {
        return runCatching { getServerEventInfo() }.recover { error ->
            if (error is RecipeEventApiException && error.errorCode == 3) null
            else throw error
        }.getOrThrow()?.let { serverInfo ->
            getSavedServerInfo()?.let { localInfo ->
                sameEvent(serverInfo, localInfo)
            } ?: false
        } ?: true
    }

    /**
     * Compares only name and start date; end date and counts may differ.
     */
    private fun sameEvent(serverEventInfo: ServerEventInfo, localEventInfo: ServerEventInfo): Boolean {
        return serverEventInfo.eventName == localEventInfo.eventName &&
                serverEventInfo.startDate == localEventInfo.startDate
    }

    private fun resourcesMatchEvent(): Boolean {
        val config = getEventConfigValue() ?: return false
        val resourcesPayload = getResourcesPayload() ?: return false
        return config.currentEvent == resourcesPayload.eventName
    }

    /**
     * Called from buildRecipeEvent when the localization file is missing, to log state, config,
     * saved server info, resources and prefs flags in one line.
     */
    private fun logDebugState() {
        val sb: StringBuilder? = StringBuilder().let { builder ->
            builder.append("State ${getState().name} | ")
            getEventConfigValue()?.let {
                builder.apply {
                    append("Config currentEvent ${it.currentEvent} | ")
                    getSavedServerInfo()?.also { eventInfo ->
                        append("Server eventName ${eventInfo.eventName} | ")
                        append("startDate ${eventInfo.startDate} | ")
                        append("endDate ${eventInfo.endDate} | ")
                    }
                    getResourcesPayload()?.also { resourcesPayload ->
                        append("Resources eventName ${resourcesPayload.eventName} | ")
                        append("localization ${resourcesPayload.skin.localizationFile.absolutePath} | ")
                        append("iconHomeButtonNormal ${resourcesPayload.skin.homeButtonIcon.absolutePath} | ")
                    }
                    append("currentEventIsWelcomeShown ${prefs.isPending()} | ")
                    append("currentEventIsEndHandled ${prefs.isEnabled()} | ")
                    append("currentEventLocalEndDate ${prefs.getSyncTimestamp()} | ")
                    append("recipeEventDir ${getEventDir().absolutePath} | ")
                    append(FileUtils2.describeDir(getEventDir()))
                }
            }
        }
        DebugLog.log(sb.toString())
    }

    /**
     * Returns null if any of config, saved server info, resources or localization is missing;
     * otherwise passes the same state-check flag on.
     */
    private fun buildCurrentEvent(needStateCheck: Boolean): RecipeEvent? {
        val eventSettings = getEventConfigValue()
        val serverEventInfo = getSavedServerInfo()
        val resourcesPayload = getResourcesPayload()
        val localization = getLocalization()

        return if (eventSettings == null || serverEventInfo == null || resourcesPayload == null || localization == null) null
        else {
            buildRecipeEvent(
                eventSettings,
                serverEventInfo,
                resourcesPayload,
                localization,
                needStateCheck
            )
        }
    }

    /**
     * Also returns null when the saved event is absent from config or differs from the downloaded
     * resources, and, with needStateCheck, outside InitStarted and EventCompleted; callers that
     * pass false use it to validate data before the state allows a full build.
     */
    private fun buildRecipeEvent(
        eventSettings: EventSettings2,
        serverEventInfo: ServerEventInfo,
        resourcesPayload: ResourcesPayload,
        localization: PopupLocalization,
        needStateCheck: Boolean,
    ): RecipeEvent? {
        return if (!isManagerEnabled() || !hasEventConfig() || !eventSettings.events.containsKey(serverEventInfo.eventName) ||
            serverEventInfo.eventName != resourcesPayload.eventName) {
            null
        } else {
            if (needStateCheck) {
                if (getState() != EventState2.InitStarted && getState() != EventState2.EventCompleted) {
                    return null
                }
            }
            // Each ingredient takes its required count from config and its owned count from the
            // saved server info, 0 when the server lists none; a recipe counts as a prize when its
            // id is in prizes.
            val configRecipes = eventSettings.events[serverEventInfo.eventName]!!.let {
                it.recipes.map { recipeId ->
                    val recipeCounts = serverEventInfo.ingredientCounts
                    val recipeConfig = eventSettings.recipes[recipeId]!!
                    val configIngredients = recipeConfig.ingredients.map { ingredient ->
                        val count = recipeCounts.find { count ->
                            count.id == ingredient.id
                        }?.count ?: 0
                        Ingredient(ingredient.id, ingredient.count, count)
                    }

                    Recipe(
                        recipeId,
                        configIngredients,
                        serverEventInfo.prizes.contains(recipeId),
                        resourcesPayload.ingredients[recipeId]!!
                    )
                }
            }
            // Ingredient infos are collected per recipe without removing duplicates, so an
            // ingredient used by two recipes appears twice.
            val ingredients = eventSettings.events[serverEventInfo.eventName]!!.let {
                it.recipes.flatMap { recipeId ->
                    eventSettings.recipes[recipeId]!!.ingredients.map { ingredient ->
                        val ingredientId = ingredient.id
                        IngredientInfo(ingredientId, resourcesPayload.ingredientResources[ingredientId]!!)
                    }
                }
            }

            val startDate = CalendarUtils.parseToUnit(serverEventInfo.startDate, TimeUnit.MILLISECONDS)
            // Without a server endDate the timestamp stored by onTimerEnd is used, or null when it
            // is 0 or less.
            val endDate = serverEventInfo.endDate?.let {
                CalendarUtils.parseToUnit(it, TimeUnit.MILLISECONDS)
            } ?: prefs.getSyncTimestamp().takeIf { it > 0L }
            val eventDuration = eventSettings.durationDays
            if (!resourcesPayload.skin.localizationFile.exists()) {
                logDebugState()
            }
            RecipeEvent(
                name = serverEventInfo.eventName,
                startDate = startDate,
                endDate = endDate,
                durationMillis = TimeUnit.DAYS.toMillis(eventDuration.toLong()),
                isEndHandled = prefs.isEnabled(),
                recipes = configRecipes,
                ingredientResources = ingredients,
                prizesForDoneRecipe = eventSettings.prizesForDoneRecipe2,
                resourcesDir = resourcesPayload.skin,
                localization = localization,
            )
        }
    }

    private fun isReadyForEvent(): Boolean {
        if (!runBlocking { startConditions.isMet() }) {
            logger.log("Start conditions not met")
            return false
        }
        if (!Clock2.isServerTimeSynced()) {
            logger.log("Server time not synced")
            return false
        }
        return true
    }

    /**
     * For each bonus, reports the total haveCount of that ingredient across all recipes of the
     * rebuilt event; e.g. 4 in one recipe and 1 in another gives 5.
     */
    private fun sendBonusIngredients(recipeEvent: RecipeEvent, bonusIngredients: List<IngredientValue>) {
        bonusIngredients.forEach { ingredient ->
            evritoAnalyticsManager.trackEventPointsAdded(
                params = createEventKey(recipeEvent.name),
                ingredientId = ingredient.ingredientId,
                count = ingredient.count,
                pointsTotal = recipeEvent.recipes.sumOf { recipe ->
                    recipe.ingredients.filter { it.id == ingredient.ingredientId }.sumOf { it.haveCount }
                }
            )
        }
    }

    private fun coinsGetActionName(coinsGetAction: CoinsGetAction): String {
        return when (coinsGetAction) {
            CoinsGetAction.DURING_SWEET_EVENT -> "DuringSweetEvent"
            CoinsGetAction.AFTER_SWEET_EVENT -> "AfterSweetEvent"
        }
    }

    /**
     * Each analytics key carries the current skin counter, so tracking made after
     * updateEventCounter reports the new value.
     */
    private fun createEventKey(name: String): DialogParams {
        return DialogParams(DialogType.RECIPE, name, eventSkinSettings.getCounter())
    }

    /**
     * When the config skinCounter differs from getLimit(), the counter is set to skinCounter and
     * then 1 is added; otherwise getCounter() + 1 is added to the counter.
     */
    private fun updateEventCounter() {
        eventSkinSettings.apply {
            getEventConfigValue()?.also {
                if (it.skinCounter != getLimit()) {
                    setCounter(it.skinCounter)
                    addToCounter(1)
                } else {
                    addToCounter(getCounter() + 1)
                }
            }
        }
    }

    private fun isManagerEnabled(): Boolean {
        return true
    }

    private fun getResourcesPayload(): ResourcesPayload? {
        return resourcesProvider.getResources()
    }

    /**
     * Throws RecipeEventApiException on failure; callers that tolerate code 3 catch it.
     */
    private fun getServerEventInfo(): ServerEventInfo {
        logger.log("Get request")
        val response = executeCall(evritoApi.getSettings().getEvent())
        return when {
            response.success -> {
                logger.log("Get request success")
                ServerResponseMapper.mapGet(response)
            }
            else -> {
                logger.log("Get request failed: ${response.error}")
                throw RecipeEventApiException("Get request failed: ${response.error}", response.error?.code ?: -1)
            }
        }
    }

    private fun startEventRequest(): ServerEventInfo {
        logger.log("Start event request")
        val response = executeCall(evritoApi.getSettings().startEvent(3))

        return when {
            response.success -> {
                logger.log("Start event request success")
                ServerResponseMapper.mapStart(response)
            }
            else -> {
                logger.log("Start event request failed: ${response.error}")
                throw RecipeEventApiException("Start event request failed: ${response.error}", response.error?.code ?: -1)
            }
        }
    }

    private fun getSavedServerInfo(): ServerEventInfo? {
        return prefs.getServerInfo()
    }

    /**
     * False for a missing config, a missing currentEvent or an empty one.
     */
    private fun hasEventConfig(): Boolean {
        return getEventConfigValue()?.currentEvent?.length?.let { it > 0 } ?: false
    }

    private fun getEventConfigValue(): EventSettings2? {
        return configProvider.getConfig()
    }

    /**
     * Saves the mapped config to prefs, which getEventConfigValue then reads through
     * configProvider; initAfterLogin ignores the returned value.
     */
    private fun updateConfig(resourcesScale: DensityBucket): EventSettings2 {
        logger.log("Config update request")
        val response = executeCall(evritoApi.getSettings().getConfig(resourcesScale.scale))
        return when {
            response.success -> {
                RecipeConfigMapper.mapConfig(response).also { config ->
                    prefs.setConfig(config)
                    logger.log("Config update success")
                }
            }
            else -> {
                logger.log("Config update failed: ${response.error}")
                throw RecipeEventApiException("Config update failed: ${response.error}", response.error?.code ?: -1)
            }
        }
    }

    /**
     * Picks periodDaysSameEvent when saved info names the config's currentEvent,
     * periodDaysDifferentEvent when it names another or nothing is saved, and 0 without config.
     */
    private fun getDaysLeft(): Int {
        return getEventConfigValue()?.let { config ->
            getSavedServerInfo()?.let {
                if (config.currentEvent == it.eventName) {
                    config.periodDaysSameEvent
                } else {
                    config.periodDaysDifferentEvent
                }
            } ?: config.periodDaysDifferentEvent
        } ?: 0
    }

    private fun getEventDir(): File {
        return AppContext.getInstance().appContext.getDir("recipe_event", Context.MODE_PRIVATE)
    }

    /**
     * Position 1, timestamp 0 and notified false are set for new and continued events alike; only
     * the active flag differs, false for a new event.
     */
    private fun resetEventPrefs(isNewEvent: Boolean) {
        prefs.setPosition(1)
        prefs.setTimestamp(0L)
        prefs.setActive(!isNewEvent)
        prefs.setNotified(false)
    }

    /**
     * Ready can be entered only from InitStarting, so this succeeds only while initStartingEvent
     * runs in that state.
     */
    private fun startEventIfConfigured(config: EventSettings2, currentEvent: String) {
        if (config.events.containsKey(currentEvent)) {
            prepareEventResources(config, currentEvent, resourcesScale)
            resetEventPrefs(true)
            setState(EventState2.Ready)
        }
    }
}
