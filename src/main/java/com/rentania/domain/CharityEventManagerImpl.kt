/*
 * Runs a time-limited charity puzzle event as a two-state machine, INIT and ACTIVE, whose state is
 * kept in AppStateStore. init downloads the event skin when an event is running or could start,
 * then calls checkState. checkState moves INIT to ACTIVE once config, server time, launch-type
 * thresholds, the date window and a downloaded skin with the matching id all agree, and it
 * finishes an ACTIVE event on completion or timeout. Package queries narrow the external packages
 * of the event's category down to the ids the event lists. Separate mutexes serialize init, state
 * checks, state writes and skin file changes.
 */
package com.rentania.domain

import app.analytics.EventOutcome
import app.config.CharityEventsConfig
import app.localization.PackageInfo2
import app.localization.PackageType
import app.rewards.SharePlatform
import app.time.ServerTimeUtils
import com.rentania.data.AppStateStore
import com.rentania.data.skin.CharityEventResources
import com.rentania.data.skin.CharityEventSkin
import com.rentania.data.skin.CharityEventSkinDownloader
import com.rentania.data.skin.CharityEventTexts
import com.rentania.data.skin.SkinProvider
import com.rentania.domain.CharityState.ACTIVE
import com.rentania.domain.CharityState.INIT
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.database.CategoryIdFilter
import com.rentania.mpuzzle.database.HasCompletenessFilter
import com.rentania.mpuzzle.database.NoCompletenessFilter
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.mpuzzle.database.SubRequest
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CharityEventManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val configProvider: CharityConfigProvider,
    private val dataStore: AppStateStore,
    private val logger: Logger2,
    private val levelManager: LevelManager,
    private val packagesRepository: SocialPuzzleStore,
    private val analyticsManager: CharityEventAnalytics,
    private val skinProvider: SkinProvider,
    private val skinDownloader: CharityEventSkinDownloader
) : CharityEventManager {

    /**
     * Mutex is not reentrant, and init holds initMutex while calling checkState, which takes
     * checkStateMutex and may then take stateMutex and skinMutex. Calling init or checkState again
     * from inside these sections would deadlock.
     */
    private val initMutex = Mutex()
    private val stateMutex = Mutex()
    private val checkStateMutex = Mutex()
    private val skinMutex = Mutex()

    // region states
    private suspend fun changeState(toState: CharityState) = stateMutex.withLock {
        val fromState = getState()
        logger.log("Change state: ${fromState.name} -> ${toState.name}")
        // Only the transitions ACTIVE to INIT and INIT to ACTIVE are allowed. A same-state request
        // throws before anything is written, and withLock still releases the lock, so callers must
        // check the current state first.
        when (fromState) {
            ACTIVE -> when (toState) {
                INIT -> Unit
                ACTIVE -> throw CharityEventStateTransitionException(fromState, toState)
            }
            INIT -> when (toState) {
                ACTIVE -> Unit
                INIT -> throw CharityEventStateTransitionException(fromState, toState)
            }
        }
        dataStore.setState(toState)
        logger.log("State changed to $toState")
    }

    /**
     * A missing stored state, as on first run, reads as INIT.
     */
    override val stateFlow: Flow<CharityState>
        get() = dataStore.getStateFlow().map { state -> state ?: INIT }

    /**
     * first() takes the current value and then stops collecting.
     */
    override suspend fun getState(): CharityState = stateFlow.first()

    private fun getConfig(): CharityEventsConfig? {
        return configProvider.config
    }

    private suspend fun getLaunchType(): LaunchType = dataStore.getLaunchType() ?: LaunchType.DEFAULT

    override suspend fun setLaunchType(launchType: LaunchType) {
        dataStore.setLaunchType(launchType)
    }

    // endregion

    // region events
    override suspend fun getCurrentEvent(): CharityEvent? {
        // Returns null if no event name is stored, if the config is missing, or if the config no
        // longer contains that event.
        return dataStore.getCurrentEvent()?.let { currentEventName ->
            getConfig()?.let { config -> config.getEventConfig(currentEventName)?.toCharityEvent() }
        }
    }
    // endregion

    // region packages
    private suspend fun getPackages(completenessStrategy: SubRequest): List<PackageInfo2> {
        val currentEvent = getCurrentEvent()
        return if (currentEvent == null) {
            emptyList()
        } else {
            // The repository query returns external packages of the event's category. The filter
            // below keeps only the ids listed in the event. For example, event packages [a, b] and
            // category results [a, c] give [a].
            val categoryFilter = CategoryIdFilter(currentEvent.category)
            val packages = packagesRepository.getPackageInfoAsync(completenessStrategy,
                null,
                categoryFilter,
                null,
                null,
                null,
                arrayOf(PackageType.EXTERNAL))
            packages.orEmpty().filter { packageInfo -> currentEvent.packages.contains(packageInfo.packageId) }
        }
    }

    override suspend fun getProgressPackage(): PackageInfo2? {
        // Returns null when the query returns none of the event's packages. Otherwise it returns
        // the package with the highest solve progress.
        return getPackages(HasCompletenessFilter()).maxByOrNull { it.getSolveProgress() }
    }

    override suspend fun getPromoPackage(): String? {
        val currentEvent = getCurrentEvent()
        return if (currentEvent == null) {
            null
        } else {
            // Picks a random event package id that this query did not return. For example, event
            // [a, b, c] and query result [b] give a or c. It returns null when every id was
            // returned.
            val actualPackages = getPackages(NoCompletenessFilter()).map { it.packageId }
            val prohibitedPackages = currentEvent.packages
            val possiblePackages = prohibitedPackages.filter { element -> !actualPackages.contains(element) }
            possiblePackages.randomOrNull()
        }
    }

    /**
     * The order follows the repository result, and ids already recorded by saveCongratsPackage are
     * skipped.
     */
    override suspend fun getCongratsPackage(): String? {
        val completedPackages = getPackages(NoCompletenessFilter()).map { it.packageId }
        val showedCongrats = dataStore.getCongratsPackages()
        return completedPackages.firstOrNull { element -> !showedCongrats.contains(element) }
    }

    override suspend fun getBannerId(packageId: String): Int {
        // Gives a 1-based position in the event's package list, or 0 when there is no event or the
        // id is absent. For example, with [x, y], "y" gives 2 and "z" gives -1 + 1 = 0.
        return (getCurrentEvent()?.packages?.indexOf(packageId) ?: -1) + 1
    }

    /**
     * A package id is appended only once, so repeated calls with the same id store nothing new.
     */
    private suspend fun saveCongratsPackage(packageId: String) {
        val showedCongrats = dataStore.getCongratsPackages()
        showedCongrats.apply {
            if (!contains(packageId)) {
                dataStore.setCongratsPackages(this + packageId)
            }
        }
    }

    private suspend fun isAnyPackageCompleted(): Boolean {
        // checkActiveState uses this to finish the event with COMPLETED.
        return getPackages(NoCompletenessFilter()).isNotEmpty()
    }

    // A completed package whose congratulation hasn't been shown yet
    private suspend fun needCongrats(): Boolean {
        return getCongratsPackage() != null
    }

    // endregion

    // region skins
    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: ScreenDensity): CharityEventSkin? {
        // The new skin is registered with the provider before the old directory is deleted. If the
        // download returns null, the old skin stays in place untouched.
        return skinMutex.withLock {
            val oldSkin = getSkin()
            val newSkin = skinDownloader.download(eventName, skinId, resourcesScale, oldSkin)
            if (newSkin == null) {
                null
            } else {
                skinProvider.updateSkin(newSkin)
                logger.log("Skin ${newSkin.id} ${newSkin.lastModified} saved")
                oldSkin?.apply {
                    FileUtils.deleteDirectory(directory)
                    logger.log("Old skin $id $lastModified deleted")

                }
                newSkin
            }
        }
    }

    /**
     * Does nothing when no skin is stored.
     */
    private suspend fun deleteSkin() {
        skinMutex.withLock {
            getSkin()?.run {
                skinProvider.deleteSkin()
                FileUtils.deleteDirectory(directory)
                logger.log("Skin $id deleted")
            }
        }
    }

    private suspend fun getSkin(): CharityEventSkin? {
        return skinProvider.getSkin()
    }
    // endregion

    // region other
    private fun getServerCalendar2(): Calendar {
        return ServerTimeUtils.getServerCalendar()
    }

    /**
     * In ACTIVE it downloads the skin for the stored event again. In INIT it downloads the
     * config's upcoming event skin only if that event could start now, so that checkInitState can
     * find a skin with a matching id. Launch-type thresholds are not checked here.
     */
    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        when (getState()) {
            ACTIVE -> {
                val currentEvent = getCurrentEvent()
                if (currentEvent != null) {
                    downloadSkin(currentEvent.name, currentEvent.skin, resourcesScale)
                }
            }
            INIT -> {
                val config = getConfig()
                val newEvent = if (config == null) {
                    null
                } else {
                    config.currentEventModel
                }
                if (config != null && newEvent != null && config.isEnabled && isServerTimeSynced() && isNewEventPossible(newEvent)) {
                    downloadSkin(newEvent.name, newEvent.skin, resourcesScale)
                }
            }
        }
    }
    // endregion

    private fun isServerTimeSynced(): Boolean {
        return ServerTimeUtils.isServerTimeSynced()
    }

    private suspend fun checkActiveState() {
        logger.log("Check Active state")
        // While a completed package still awaits its congratulation, the event is neither
        // completed nor timed out.
        if (needCongrats()) {
            return
        }
        getCurrentEvent()?.let { event ->
            if (isAnyPackageCompleted()) {
                finishEvent(event, EventOutcome.COMPLETED)
            } else {
                val startDate = event.startDate
                val endDate = event.endDate
                val currentDate = getServerCalendar2()

                // The Calendar range uses compareTo and includes both ends. A time outside the
                // window ends the event with TIMEOUT.
                if (currentDate !in startDate..endDate) {
                    finishEvent(event, EventOutcome.TIMEOUT)
                }
            }
        }
    }

    private suspend fun checkInitState() {
        logger.log("Check Init state")
        // Each failed gate logs its reason and leaves the state INIT. A missing config does
        // nothing and logs nothing.
        getConfig()?.also { config ->
            if (!config.isEnabled) {
                logger.log("Disabled in config")
            } else if (!isServerTimeSynced()) {
                logger.log("Not yet enabled")
            } else if (!isStartConditionsMet()) {
                logger.log("Start conditions not met")
            } else {
                val newEvent = config.currentEventModel
                val skin = getSkin()
                // The stored skin must be the one for this event, because initSkin downloads it
                // beforehand. Otherwise activation waits for a later check.
                if (newEvent != null && skin != null && isNewEventPossible(newEvent) && newEvent.skin == skin.id) {
                    // New event available and skin downloaded
                    dataStore.setCurrentEvent(newEvent.name)
                    changeState(ACTIVE)
                    analyticsManager.sendEventStarted(newEvent.name)
                }
            }
        }
    }

    private suspend fun isStartConditionsMet(): Boolean {
        return isLaunchTypeEnabled(getLaunchType())
    }

    /**
     * DEFAULT launches are gated on player level. DEEP_LINK and APPS_FLYER launches are gated on
     * the completed-puzzle count.
     */
    private suspend fun isLaunchTypeEnabled(launchType: LaunchType): Boolean {
        return when (launchType) {
            LaunchType.DEFAULT -> isLevelEnabled()
            LaunchType.DEEP_LINK, LaunchType.APPS_FLYER -> isPuzzleEnabled()
        }
    }

    private suspend fun isPuzzleEnabled(): Boolean {
        val config = getConfig()
        // A null completed count is treated as 0, so with minPuzzles 0 the check still passes.
        return if (config == null) {
            false
        } else {
            (packagesRepository.getCompletedPuzzlesCountExcludeTutorialAsync() ?: 0) >= config.minPuzzles
        }
    }

    private suspend fun isLevelEnabled(): Boolean {
        val config = getConfig()
        return if (config == null) {
            false
        } else {
            levelManager.getLevelAsync() >= config.minLevel
        }
    }

    private suspend fun isNewEventPossible(newEvent: CharityEvent): Boolean {
        // Returns false when this event's name is already the stored current event, or when the
        // server time is outside the inclusive start-to-end window.
        return (newEvent.name != dataStore.getCurrentEvent()) && (getServerCalendar2() in newEvent.startDate..newEvent.endDate)
    }

    /**
     * Holding checkStateMutex makes runs from init and from onCongratsCancel execute one at a
     * time.
     */
    override suspend fun checkState() = checkStateMutex.withLock {
        logger.log("Check state")
        when (getState()) {
            INIT -> checkInitState()
            ACTIVE -> checkActiveState()
        }
    }

    private suspend fun finishEvent(event: CharityEvent, reason: EventOutcome) {
        logger.log("Finish event")
        // The state changes first, so a failed transition throws before the skin or the stored
        // data is touched. The analytics event is sent last.
        changeState(INIT)
        deleteSkin()
        dataStore.reset()
        analyticsManager.sendEventFinished(event.name, reason)
    }

    /**
     * Unlike checkInitState, this does not look at the config's isEnabled flag.
     */
    override suspend fun isNotificationsEnabled(): Boolean {
        return isServerTimeSynced() && isStartConditionsMet()
    }

    override suspend fun getNotificationDate(type: NotificationType): Calendar? {
        return when (type) {
            // The START date comes from the config's upcoming event, since no current event is
            // stored in INIT. The progress dates come from the stored event at indexes 1 to 3.
            NotificationType.START -> {
                getConfig()?.let { config ->
                    config.currentEventModel?.notifications?.get(0)
                }
            }
            NotificationType.PROGRESS_1 -> getCurrentEvent()?.notifications?.get(1)
            NotificationType.PROGRESS_2 -> getCurrentEvent()?.notifications?.get(2)
            NotificationType.PROGRESS_3 -> getCurrentEvent()?.notifications?.get(3)
        }
    }

    override suspend fun needAutoShow(): Boolean {
        return getConfig()?.let { config ->
            val lastShowTime = dataStore.getShowTime()
            // autoShowInterval is in seconds. For example, 3600 with a last show at 1,000,000 ms
            // and a current time of 4,600,000 ms gives a difference of 3,600,000, which is at
            // least 3,600,000, so the result is true. A missing config gives false.
            getServerCalendar2().timeInMillis - lastShowTime >= TimeUnit.SECONDS.toMillis(config.autoShowInterval.toLong())
        } ?: false
    }

    override suspend fun onProgressShow() {
        // Stores server time, not device time, to match the clock needAutoShow compares against.
        dataStore.setShowTime(getServerCalendar2().timeInMillis)
    }

    override suspend fun onCongratsShow(packageId: String) {
        saveCongratsPackage(packageId)
    }

    override fun onCongratsCancel() {
        // Launched in the app scope so this non-suspending callback returns at once and the check
        // outlives the caller.
        appCoroutineScope.launch {
            checkState()
        }
    }

    override fun onShare(eventName: String, type: SharePlatform) {
        analyticsManager.sendEventShared(eventName, type)
    }

    override suspend fun getResources(): CharityEventResources? {
        return getSkin()?.resources
    }

    override suspend fun getLocalization(): CharityEventTexts? {
        return getSkin()?.localization?.run { CharityEventTexts(this) }
    }

    override suspend fun init(resourcesScale: ScreenDensity) = initMutex.withLock {
        logger.log("Init")
        logger.log("Current state: ${getState().name}")
        // The skin is prepared before checkState so that an INIT check can activate the event in
        // the same init call.
        initSkin(resourcesScale)
        checkState()
    }
}
