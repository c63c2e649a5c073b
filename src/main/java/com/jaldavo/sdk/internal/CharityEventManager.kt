/*
 * Runs a charity event through two stored states, INIT and ACTIVE, and keeps the skin that belongs
 * to the event. init first downloads the skin for the active or upcoming event, then calls
 * checkState, which branches on the stored state. INIT becomes ACTIVE only when the config is
 * enabled, server time is present, the launch-type threshold is met, a current event in its date
 * range differs from the stored one, and the stored skin id matches it. ACTIVE returns to INIT
 * when an event package is installed or the time leaves the event range, unless a congratulation
 * is pending. Four separate mutexes serialize init, checks, state changes and skin file work.
 */
package com.jaldavo.sdk.internal

import com.rentania.domain.CharityEventStateTransitionException
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.localization.PackageType

class CharityEventManager(
    private val appScope: CoroutineScope,
    private val configProvider: ConfigProvider,
    private val dataStore: CharityEventRepository,
    private val logger: Logger,
    private val levelManager: LevelManager,
    private val packagesRepository: PackagesRepository,
    private val analyticsManager: ShareEventTracker,
    private val skinProvider: SkinRepository,
    private val skinDownloader: SkinChangeListener,
) : SessionRepository {
    /**
     * Kotlin Mutex is not reentrant, so the nesting works only because the locks differ: init
     * holds initMutex while checkState takes checkMutex, and the check path then takes stateMutex
     * in changeState and skinMutex in the skin methods.
     */
    private val initMutex = Mutex()
    private val stateMutex = Mutex()
    private val checkMutex = Mutex()
    private val skinMutex = Mutex()

    /**
     * The state is the first value emitted by the stored state flow, so it reflects what was last
     * saved.
     */
    override suspend fun getCurrentState(): ActivationState = getStateFlow().first()

    override suspend fun getCurrentEvent(): CharityEvent? {
        // A stored id, a config and a config entry for that id must all exist; if the id is
        // missing from the config, the event reads as absent even in ACTIVE state.
        val currentId = dataStore.getCurrentEventId() ?: return null
        val config = getConfig() ?: return null
        val eventConfig = config.findEventConfig(currentId) ?: return null
        return eventConfig.toDomainModel()
    }

    override fun getStateFlow(): Flow<ActivationState> {
        return dataStore.getStateFlow().map { it }
    }

    override suspend fun init(resourcesScale: SkinScale) = initMutex.withLock {
        logger.log("Init")
        logger.log("Current state: ${getCurrentState().name}")
        // The skin is fetched before checkState so that checkInitState can find a downloaded skin
        // for the new event and compare its id.
        initSkin(resourcesScale)
        checkState()
    }

    override suspend fun checkState() = checkMutex.withLock {
        logger.log("Check state")
        when (getCurrentState()) {
            ActivationState.ACTIVE -> checkActiveState()
            ActivationState.INIT -> checkInitState()
        }
    }

    /**
     * Check ACTIVE state:
     * 1) (need congrats) do nothing;
     * 2) (check event completed) if at least one package completed finish the event;
     * 3) (check event visibility) if current time is outside the start-end range, finish event.
     */
    private suspend fun checkActiveState() {
        logger.log("Check Active state")

        // A pending congratulation defers finishing; onCongratsCancel relaunches the check later.
        if (needCongrats()) return

        val event = getCurrentEvent() ?: return

        // Completion is tested before the date range, so an event that is both completed and
        // expired is reported as COMPLETED.
        if (isAnyPackageCompleted()) {
            finishEvent(event, TaskStatus.COMPLETED)
            return
        }

        val now = getServerCalendar()
        // The bounds are inclusive: a time exactly equal to startDate or endDate counts as inside
        // the event.
        if (now < event.startDate || now > event.endDate) {
            finishEvent(event, TaskStatus.TIMEOUT)
            return
        }
    }

    /**
     * Check INIT state:
     * 1) (check a param is enabled) if event is disabled in config, finish the check;
     * 2) (server time) if server time isn't available yet, finish the check;
     * 3) (check start conditions) if start conditions aren't met, finish the check;
     * 4) (new event available) if there is no current event or no skin, finish the check;
     * 5) (new event possible) if the event can't be started now or the skin doesn't match, finish the check.
     */
    private suspend fun checkInitState() {
        logger.log("Check Init state")

        val config = getConfig() ?: return

        if (!config.isEnabled) {
            logger.log("Disabled in config")
            return
        }

        if (!isEnabled()) {
            logger.log("Not yet enabled")
            return
        }

        if (!isStartConditionsMet()) {
            logger.log("Start conditions not met")
            return
        }

        // The event comes from the config, but the skin is whatever is stored locally, usually the
        // one initSkin just downloaded.
        val newEvent = config.findCurrentEventModel()
        val newSkin = getSkin()
        if (newEvent == null || newSkin == null) return

        if (!isNewEventPossible(newEvent)) return

        // A leftover skin for another event blocks the start until a matching skin is stored.
        if (newEvent.skin != newSkin.id) return

        // The event id is stored before the state flips to ACTIVE, and analytics is reported only
        // after both.
        dataStore.markEventStarted(newEvent.name)
        changeState(ActivationState.ACTIVE)

        analyticsManager.reportEvent(newEvent.name)
    }

    // Amount of puzzles and levels to enable
    private suspend fun isLevelEnabled(): Boolean {
        val config = getConfig() ?: return false
        // Example: with minLevel 10, a level count of exactly 10 already enables the event.
        return levelManager.getLevelCount() >= config.minLevel
    }

    private suspend fun isPuzzleEnabled(): Boolean {
        val config = getConfig() ?: return false
        // Example: with minPuzzleToStart 3, a count of 2 keeps the event from starting.
        return packagesRepository.countPuzzlesAsync() >= config.minPuzzleToStart
    }

    private suspend fun isStartConditionsMet(): Boolean {
        return isLaunchTypeEnabled(getLaunchType())
    }

    /**
     * The when covers all three source types, so adding a type requires a new branch here.
     */
    private suspend fun isLaunchTypeEnabled(type: SourceType): Boolean {
        return when (type) {
            SourceType.DEFAULT -> {
                // Default launch type is enabled with level conditions
                isLevelEnabled()
            }
            // Deep link and AppsFlyer launch types are enabled with puzzle conditions
            SourceType.DEEP_LINK,
            SourceType.APPS_FLYER, -> {
                isPuzzleEnabled()
            }
        }
    }

    private fun isEnabled(): Boolean {
        return Clock.hasServerTime()
    }

    private suspend fun finishEvent(event: CharityEvent, reason: TaskStatus) {
        logger.log("Finish event")

        // The state goes back to INIT first, then the skin files and the stored event are removed,
        // and the reason is reported last.
        changeState(ActivationState.INIT)
        deleteSkin()
        dataStore.clearEvent()

        analyticsManager.reportEventWithReason(event.name, reason)
    }

    /**
     * Check the event isn't the current one and current date is within its range
     */
    private suspend fun isNewEventPossible(newEvent: CharityEvent): Boolean {
        val currentId = dataStore.getCurrentEventId()

        // The repeat check applies only while an event id is stored; with no stored id only the
        // date range decides.
        if (currentId != null) {
            if (newEvent.name == currentId) return false
        }

        val now = getServerCalendar()
        if (now < newEvent.startDate || now > newEvent.endDate) {
            return false
        }

        return true
    }

    private suspend fun getSkin(): Skin? {
        return skinProvider.getSkin()
    }

    override suspend fun getResources(): SkinResources? {
        return getSkin()?.resources
    }

    override suspend fun getLocalization(): CharityEventInfo? {
        return getSkin()?.localization?.let { CharityEventInfo(it) }
    }

    /**
     * The INIT branch repeats the config, server-time and date checks of checkInitState but not
     * the launch-type thresholds, so a skin can be downloaded before the event is allowed to
     * start.
     */
    private suspend fun initSkin(resourcesScale: SkinScale) {
        when (getCurrentState()) {
            ActivationState.ACTIVE -> {
                val currentEvent = getCurrentEvent() ?: return
                downloadSkin(currentEvent.name, currentEvent.skin, resourcesScale)
            }
            ActivationState.INIT -> {
                val config = getConfig() ?: return
                val newEvent = config.findCurrentEventModel() ?: return

                if (!config.isEnabled) return
                if (!isEnabled()) return

                if (!isNewEventPossible(newEvent)) return
                downloadSkin(newEvent.name, newEvent.skin, resourcesScale)
            }
        }
    }

    private suspend fun saveCongratsPackage(packageId: String) {
        val packages = dataStore.getCongratsPackages()
        // The stored list works as a set: a package that is already saved is not added a second
        // time.
        if (packages.contains(packageId)) return

        dataStore.saveCongratsPackages(packages + packageId)
    }

    // Skin management section

    private suspend fun deleteSkin() = skinMutex.withLock {
        // Without a stored skin nothing is deleted; otherwise the provider is reset before the
        // files at the skin path are removed.
        val skin = getSkin() ?: return@withLock
        skinProvider.reset()

        FileUtils.delete(skin.path)
        logger.log("Skin ${skin.id} deleted")
    }

    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: SkinScale): Skin? =
        skinMutex.withLock {
            val oldSkin = getSkin()
            val skin: Skin = skinDownloader.onSkinChanged(eventName, skinId, resourcesScale, oldSkin)
                ?: return@withLock null

            skinProvider.setSkin(skin)
            logger.log("Skin ${skin.id} ${skin.version} saved")

            if (oldSkin != null) {
                FileUtils.delete(oldSkin.path)
                logger.log("Old skin ${oldSkin.id} ${oldSkin.version} deleted")
            }

            skin
        }

    /**
     * Packages of the current event that match the given strategy
     */
    private suspend fun getPackages(
        completenessStrategy: CompletenessStrategy,
    ): List<PackageInfo> {
        val event = getCurrentEvent() ?: return emptyList()
        // Packages are loaded by the event category and the EXTERNAL type and then narrowed to the
        // event's own package list, keeping the repository's order.
        val packages = packagesRepository.loadPackages(
            completenessStrategy,
            null,
            CategoryFilter(event.category),
            null,
            null,
            null,
            arrayOf(PackageType.EXTERNAL),
        )
        return packages.filter {
            event.packages.contains(it.packageId)
        }
    }

    /**
     * Check this event contains at least one completed package
     */
    private suspend fun isAnyPackageCompleted(): Boolean =
        getPackages(InstalledPackageFilter()).isNotEmpty()

    override suspend fun getPromoPackage(): String? {
        val event = getCurrentEvent() ?: return null
        val installed = getPackages(InstalledPackageFilter()).map {
            it.packageId
        }
        // The pick is random among event packages not yet installed; it is null when every package
        // is installed or the list is empty.
        return event.packages.filter { !installed.contains(it) }.randomOrNull()
    }

    override suspend fun getProgressPackage(): PackageInfo? {
        // Among existing package infos the highest progress wins; on a tie the first in list order
        // is kept.
        return getPackages(PackageInfoExistsClause()).maxByOrNull { it.progress }
    }

    override fun sendAnalyticsEvent(eventName: String, type: CharityAnalyticsType) {
        analyticsManager.reportAnalyticsEvent(eventName, type)
    }

    override suspend fun getBannerId(packageId: String): Int {
        // Banner ids are 1-based positions: in packages [a, b, c], "b" gives 2; a package not in
        // the list gives indexOf -1, so 0; with no current event the result is also 0.
        val index = getCurrentEvent()?.packages?.indexOf(packageId)
        return index?.plus(1) ?: 0
    }

    override suspend fun saveCongratsPackageAsync(packageId: String) {
        saveCongratsPackage(packageId)
    }

    override suspend fun needAutoShow(): Boolean {
        val config = getConfig() ?: return false
        val lastCheckTime = dataStore.getLastCheckTime()
        val delta = getServerCalendar().timeInMillis - lastCheckTime
        // The interval is configured in seconds: with autoShowInterval 3600, auto-show needs at
        // least 3,600,000 ms since the saved check time.
        return delta >= TimeUnit.SECONDS.toMillis(config.autoShowInterval)
    }

    override suspend fun saveLastCheckTime() {
        dataStore.saveLastCheckTime(getServerCalendar().timeInMillis)
    }

    override suspend fun setLaunchType(launchType: SourceType) {
        dataStore.setLaunchType(launchType)
    }

    override suspend fun isEventStartable(): Boolean {
        // This mirrors steps 2 and 3 of checkInitState without the config enable check or any
        // event or skin lookup.
        if (!isEnabled()) return false
        return isStartConditionsMet()
    }

    private suspend fun needCongrats(): Boolean {
        return getCongratsPackage() != null
    }

    override suspend fun getCongratsPackage(): String? {
        val completed = getPackages(InstalledPackageFilter()).map { it.packageId }
        val saved = dataStore.getCongratsPackages()
        // The first installed package not yet marked as congratulated is returned; saving it with
        // saveCongratsPackageAsync lets the next check move on to finishing the event.
        return completed.firstOrNull { !saved.contains(it) }
    }

    override fun onCongratsCancel() {
        // The check is launched on appScope without being awaited, so the caller returns before
        // the re-check runs under checkMutex.
        appScope.launch { checkState() }
    }

    override suspend fun getNotificationDate(type: ProgressStage): Calendar? {
        // START reads notification 0 from the config's current event, since there may be no active
        // event yet; the progress stages read entries 1 to 3 from the active event.
        return if (type != ProgressStage.START) {
            val index = when (type) {
                ProgressStage.START -> error("invalid action")
                ProgressStage.PROGRESS_1 -> 1
                ProgressStage.PROGRESS_2 -> 2
                ProgressStage.PROGRESS_3 -> 3
            }
            getCurrentEvent()?.notifications?.get(index)
        } else {
            getConfig()?.findCurrentEventModel()
                ?.notifications?.get(0)
        }
    }

    /**
     * Only INIT to ACTIVE and ACTIVE to INIT are allowed; a same-state request such as INIT to
     * INIT throws CharityEventStateTransitionException. The current state is read inside the lock
     * so that two state changes cannot interleave.
     */
    private suspend fun changeState(toState: ActivationState) = stateMutex.withLock {
        val fromState = getCurrentState()
        logger.log("Change state: ${fromState.name} -> ${toState.name}")

        when (fromState) {
            ActivationState.ACTIVE -> {
                when (toState) {
                    ActivationState.INIT -> {
                        dataStore.saveState(toState)
                    }
                    else -> throw CharityEventStateTransitionException(fromState, toState)
                }
            }
            ActivationState.INIT -> {
                when (toState) {
                    ActivationState.ACTIVE -> {
                        dataStore.saveState(toState)
                    }
                    else -> throw CharityEventStateTransitionException(fromState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
    }

    private suspend fun getLaunchType(): SourceType {
        // Without a stored launch type the level-based DEFAULT rule applies.
        return dataStore.getLaunchType() ?: SourceType.DEFAULT
    }

    private fun getServerCalendar(): Calendar {
        return Clock.getServerCalendar()
    }

    private fun getConfig(): CharityEventsConfig? {
        return configProvider.getConfig()
    }
}
