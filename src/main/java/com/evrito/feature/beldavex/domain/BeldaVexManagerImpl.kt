/*
 * Runs a timed points event on the client: it pulls event data from the shop server, keeps it in
 * BeldaVexStorage, moves a persisted state through INIT, START, ACTIVE, FINISH_CONFIRM and FINISH,
 * manages the downloaded skin, and grants rewards. After login, initAfterLogin calls
 * updateFromServer, then initSkin, then checkState and initFinishTimer, so state checks see fresh
 * data and the new skin. Each server change (start, progress, collect, buyPremium,
 * collectGrandReward) calls the API and turns HTTP and checked failures into a logged null or
 * false. On success it passes the returned data to checkServerData, which finishes the event if
 * the data belongs to a different event, and then to updateServerData, which stores it, re-checks
 * the state and re-arms the finish timer. eventChecker serializes state checks and transitions,
 * eventFlow2 serializes skin changes and downloadingFlag serializes the two init calls.
 */
package com.evrito.feature.beldavex.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.evrito.feature.beldavex.domain.BeldaVexStateTransitionException
import kotlinx.coroutines.sync.withLock
import java.io.File
import app.config.BeldaVexConfig.CardConfig
import app.config.BeldaVexConfig.CardsConfig
import app.config.BeldaVexConfig.EventConfig
import app.config.BeldaVexConfig.RewardConfig
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import app.beldavex.BeldaVexCollectRewardsDto
import com.evrito.feature.backgrounds.domain.Background
import tutorial.BeldaVexTutorial
import com.rentania.utils.analytics.RewardedVideoPlacement
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.utils.ScreenDensity
import com.jaldavo.sdk.internal.*
import app.analytics.AdPlacement
import app.analytics.ContentSource
import app.leaderboard.AvatarFrameStore
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.time.ServerTimeUtils
import beldavex.BeldaVexColors
import beldavex.BeldaVexResources
import beldavex.BeldaVexTexts
import com.evrito.api.ApiServers
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.beldavex.data.BeldaVexData
import com.evrito.feature.beldavex.data.BeldaVexProgress
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.beldavex.data.BeldaVexStep
import com.evrito.feature.beldavex.data.BeldaVexStorage
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.skin.SkinDownloader
import com.evrito.feature.beldavex.domain.skin.SkinProvider
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import reward.IdentifiedReward
import reward.IconValueRewardA
import reward.IconValueRewardB
import reward.IconValueRewardC
import reward.IconValueRewardD
import reward.IconValueRewardE
import reward.IconValueRewardF
import reward.MultiplierReward
import reward.RewardKind
import reward.TypedValueReward
import com.rentania.mpuzzle.android.user.RewardValue
import com.evrito.feature.beldavex.data.BeldaVexRewardsServerData
import tutorial.BubbleSide
import tutorial.TutorialStep
import tutorial.TutorialTrigger
import tutorial.TutorialEvent
import tutorial.TutorialModel
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.RewardCategory
import app.config.BeldaVexConfig
import com.evrito.feature.backgrounds.domain.toDomain
import com.evrito.feature.beldavex.data.BeldaVexCard
import com.evrito.feature.beldavex.data.BeldaVexCards
import com.evrito.feature.beldavex.data.BeldaVexEndReason
import com.evrito.feature.beldavex.data.BeldaVexReward
import com.evrito.feature.beldavex.data.BeldaVexRewardType
import com.evrito.feature.beldavex.data.BeldaVexServerData
import com.evrito.feature.beldavex.data.BeldaVexStatus
import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.data.RewardType
import com.evrito.feature.beldavex.domain.skin.SkinData
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.utils.FileUtils
import com.rentania.utils.analytics.ProfileItemType
import app.puzzle.mode.ShowcaseMapper
import com.rentania.mpuzzle.android.sound.repository.mapToMusic

/**
 * Implements BeldaVexManager on top of storage, game configs, skin provider and downloader, the
 * shop API and the per-reward managers. Every coroutine it starts on its own runs in the injected
 * app scope.
 */
internal class BeldaVexManagerImpl internal constructor(
    appCoroutineScope: CoroutineScope,
    private val dataStore: BeldaVexStorage,
    private val logger: BeldaVexLogger,
    private val skinProvider: SkinProvider,
    private val skinDownloader: SkinDownloader,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditions: StartConditionsChecker,
    private val evritoApi: ApiServers,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: TalmeTroManager,
    private val dataController: ShopRepository,
    private val downloadManager: PackDownloadManager3,
    private val musicRepository: MusicRepository,
    private val backgroundsManager: BackgroundsRepository,
    private val avatarsDataSource: AvatarFrameStore,
    private val analyticsManager: BeldaVexAnalyticsTracker,
) : BeldaVexManager {
    /**
     * The finish timers and the fire-and-forget calls (sendDialogClosed, onFinishClose) are
     * launched here, so they outlive the caller's coroutine.
     */
    internal val scope: CoroutineScope = appCoroutineScope

    /**
     * Created with no replay and no buffer. emit suspends until every current subscriber has taken
     * the event, and an event emitted with no subscribers is lost.
     */
    private val eventFlow = MutableSharedFlow<TutorialEvent>()
    private val stateMutex = Mutex()
    private val eventMutex = Mutex()
    private val checkMutex = Mutex()

    /**
     * Display rewards built after a successful buyPremium. Kept only in memory, returned by
     * getBuyTicketRewards and cleared by onTicketRewardsClaimed.
     */
    private var cachedItems: List<IdentifiedReward>? = null
    /**
     * Set as a side effect of each getBeldaVexData call that finds both data and config, so
     * getTicketSku returns null until that has happened once.
     */
    private var cachedDialogId: String? = null
    /**
     * The pending finish-timer job. initFinishTimer cancels it before arming a new one, so each
     * re-arm replaces the previous timer rather than adding another.
     */
    private var cachedConfig: Job? = null

    /**
     * Guards checkState and changeState. kotlinx Mutex is not reentrant, so code already holding
     * it must call changeStateNoLock instead of changeState.
     */
    private val eventChecker = Mutex()

    /**
     * Applies each non-null bucket of the server's reward DTO to its own manager and sends one
     * analytics event per granted item. The buckets are independent: a DTO that holds only coins
     * touches only the coins manager. rewards is the configured card content and is used only to
     * label products for analytics.
     */
    private suspend fun handleRewards(
        eventName: String,
        stepIndex: Int,
        isPremium: Boolean,
        rewards: List<BeldaVexReward>,
        hasTicket: Boolean,
        rewardsDto: BeldaVexCollectRewardsDto,
        staticServer: String,
        cardType: RewardType?
    ) {
        // Card type is reported as 1..3; other or missing types are reported as null
        val cardIndex = when (cardType) {
            RewardType.CHEST_BRONZE -> 1
            RewardType.CHEST_SILVER -> 2
            RewardType.CHEST_GOLD -> 3
            else -> null
        }
        val ctx = RewardReceivedEventData(eventName, stepIndex, isPremium, hasTicket, cardIndex)
        // The manager receives the server's running total, not the delta. The delta value is used
        // only for the analytics events.
        rewardsDto.coins?.let { value ->
            coinsManager.setServerCoins(rewardsDto.total.coins)
            analyticsManager.sendCoinsBalanceChanged(value, rewardsDto.total.coins)
            analyticsManager.sendRewardReceived(ctx, "Coins", value)
        }
        rewardsDto.magnets?.let { value ->
            val magnetsCount = rewardsDto.total.magnets
            boostsManager.setServerMagnets(magnetsCount)
            analyticsManager.sendMagnetsBalanceChanged(value, magnetsCount)
            analyticsManager.sendRewardReceived(ctx, "Magnet", value)
        }
        if (rewardsDto.multiplier != null) {
            // The multiplier is decoded with Gson into a ratio and a duration in minutes. For
            // example, duration 30 becomes 1,800,000 ms for the TalmeTro and 1800 seconds in the
            // analytics event.
            val mul = GsonFactory.createGson().fromJson(rewardsDto.multiplier, MultiplierValueDto::class.java)
            val multiplier = TalmeTro(mul.ratio, TimeUnit.MINUTES.toMillis(mul.duration))
            talmeTroManager.addMultiplier(multiplier, RewardedVideoPlacement.SEASON_PASS)
            analyticsManager.sendRewardReceived(
                ctx,
                "Multiplier",
                TimeUnit.MINUTES.toSeconds(mul.duration).toInt(),
                mul.ratio.toString()
            )
        }
        // Image entries are resolved against staticServer, saved through timeProvider (the
        // ShopRepository), and each one is reported as a SingleImage with its id.
        rewardsDto.images?.map { url -> with(ShowcaseMapper) { url.toDomain(staticServer) } }?.let { images ->
            timeProvider.saveAccountSinglePuzzles(images)
            images.forEach { analyticsManager.sendRewardReceived(ctx, "SingleImage", 1, it.id.toString()) }
        }
        rewardsDto.products?.let { products ->
            products.forEach { product ->
                val downloadRequest = PrepareInfoGenerator.generatePurchasePrepareInfo(product.code, BillingHelper.PurchaseType.FREE)
                // Each product is queued for download as a FREE purchase tagged with the
                // SEASON_PASS category and the event name. All downloads are queued before any
                // product analytics are sent.
                resourceProvider.prepareDownloadPackage(
                    null,
                    downloadRequest,
                    EventAnalyticsData(
                        RewardCategory.SEASON_PASS,
                        eventName
                    )
                )
            }
            // The analytics source is found by matching the product code against the configured
            // card rewards. If no reward matches, or the match is not one of the two product
            // types, the label falls back to "PackPaid".
            products.forEach { product ->
                val sourceName = rewards.firstOrNull { it.value == product.code }
                    ?.let {
                        when (it.type) {
                            BeldaVexRewardType.PRODUCT -> "PackBeldaVex"
                            BeldaVexRewardType.AD_REWARDED_PRODUCT -> "PackRewarded"
                            else -> "PackPaid"
                        }
                    }
                    ?: "PackPaid"
                analyticsManager.sendRewardReceived(ctx, sourceName, 1, product.code)
            }
        }
        // The tunes are stored through analytics (the MusicRepository). Only the first tune is
        // downloaded right away, but every tune is reported.
        rewardsDto.sounds?.map { sound -> sound.mapToMusic(staticServer) }?.let { sounds ->
            analytics.insertMusic(sounds)
            sounds.firstOrNull()?.let { sound -> analytics.downloadMusic(sound.id) }
            sounds.forEach { sound ->
                analyticsManager.sendCosmeticReceived(ProfileItemType.TUNE, sound.id.toString(), sound.name)
                analyticsManager.sendRewardReceived(ctx, "Tune", 1, sound.id.toString())
            }
        }
        // The backgrounds are inserted before downloadImages is called, so the download can see
        // the new entries.
        rewardsDto.backgrounds?.map { url -> url.toDomain(staticServer) }?.let { backgrounds ->
            backgroundsManager.insert(backgrounds)
            backgroundsManager.downloadImages()
            backgrounds.forEach { background ->
                analyticsManager.sendCosmeticReceived(ProfileItemType.BACKGROUND, background.id.toString(), background.name)
                analyticsManager.sendRewardReceived(ctx, "Background", 1, background.id.toString())
            }
        }
        // Avatars and frames arrive as plain ids and are stored and reported as they are.
        rewardsDto.avatars?.let { avatars ->
            avatarsDataSource.insertAvatars(avatars)
            avatars.forEach { id ->
                analyticsManager.sendCosmeticReceived(ProfileItemType.AVATAR, id)
                analyticsManager.sendRewardReceived(ctx, "Avatar", 1, id)
            }
        }
        rewardsDto.avatarsFrames?.let { frames ->
            avatarsDataSource.insertFrames(frames)
            frames.forEach { id ->
                analyticsManager.sendCosmeticReceived(ProfileItemType.FRAME, id)
                analyticsManager.sendRewardReceived(ctx, "Frame", 1, id)
            }
        }
    }

    /**
     * The resource gate used by checkState before moving to START or ACTIVE. It is true only when
     * the game config has an entry for eventName, a skin is stored, and that entry's skinId equals
     * the stored skin's id.
     */
    private suspend fun haveResources(eventName: String): Boolean {
        val localConfig = getConfig(eventName)
        if (localConfig == null) {
            logger.log("No config available")
            return false
        }
        val skin = fetchSkin()
        if (skin == null) {
            logger.log("No skin available")
            return false
        }

        // Both are read again so the stored config is checked against the current skin.
        val currentConfig = getConfig(eventName)
        val validSkin = fetchSkin()
        if (currentConfig != null && validSkin != null && currentConfig.skinId != validSkin.id) {
            logger.log("Skin id mismatch")
            return false
        }

        return true
    }

    /**
     * Arms a job that calls finishEvent at the end date given by getBeldaVexData. For example, an
     * end time 60,000 ms after the current server time gives delay(60000). If the end time has
     * already passed, no job is armed and nothing is called here.
     */
    private suspend fun initActiveFinishTimer() {
        val passData = getBeldaVexData()
        if (passData != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val delayMillis = passData.endDate.timeInMillis - current
            if (delayMillis >= 0) {
                cachedConfig = scope.launch {
                    delay(delayMillis)
                    finishEvent()
                }
            }
        }
    }

    /**
     * Only START and ACTIVE get a timer. In any other state the old job is cancelled and none
     * replaces it. The state is read separately for each check.
     */
    private suspend fun initFinishTimer() {
        cachedConfig?.cancel()
        if (getState() == BeldaVexState.START) {
            initStartFinishTimer()
            return
        }
        if (getState() == BeldaVexState.ACTIVE) {
            initActiveFinishTimer()
        }
    }

    /**
     * Chooses which event's skin to fetch from the current state. In INIT it prefers the available
     * event name and falls back to the stored event if that event has started. In START it uses
     * the available name, and in ACTIVE the stored event's name. In the finish states it downloads
     * nothing, and it also stops when the chosen name has no config entry.
     */
    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        logger.log("Init skin")
        val skinName = when (getState()) {
            BeldaVexState.INIT -> dataStore.getAvailableEventName()
                ?: dataStore.getServerData()?.takeIf { it.isStarted() }?.name
            BeldaVexState.START -> dataStore.getAvailableEventName()
            BeldaVexState.ACTIVE -> dataStore.getServerData()?.name
            else -> null
        }

        val sName = skinName ?: return
        val cfg = getConfig(sName) ?: return
        downloadSkin(sName, cfg.skinId, resourcesScale)
    }

    /**
     * Uses the config end time of the available (not yet started) event. A wait of exactly 0 still
     * launches a timer with zero delay. A negative wait calls finishEvent immediately in the
     * caller's coroutine.
     */
    private suspend fun initStartFinishTimer() {
        val localSkinName = dataStore.getAvailableEventName() ?: return
        val config = getConfig(localSkinName)
        if (config != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val endTime = config.endCal.timeInMillis
            val waitTime = endTime - current
            if (waitTime >= 0) {
                cachedConfig = scope.launch {
                    delay(waitTime)
                    finishEvent()
                }
            } else {
                finishEvent()
            }
        }
    }

    /**
     * Decides whether incoming data belongs to the stored event. With nothing stored, any incoming
     * value counts as actual. A stored event with no incoming data does not. When both exist, they
     * must match on name and startDate: stored "A" with start X against incoming "A" with start Y
     * gives false, and the caller then finishes the event.
     */
    private suspend fun isServerDataActual(serverData: BeldaVexServerData?): Boolean {
        val current = dataStore.getServerData()
        if (current != null && serverData == null) return false
        if (current != null && serverData != null) {
            return current.name == serverData.name && current.startDate == serverData.startDate
        }
        return true
    }

    /**
     * True only when the progress points are exactly 0 and the storage flag is not true. A null
     * flag counts as not yet shown.
     */
    private suspend fun needShowTutorialStep2(): Boolean {
        val data = getBeldaVexData() ?: return false
        if (data.progress?.points == 0) {
            return dataStore.isTutorialStep2Shown() != true
        }
        return false
    }

    /**
     * Called from changeStateNoLock on FINISH, so it runs while eventChecker is held.
     */
    private suspend fun reloadState() {
        sendEventFinished()
    }

    /**
     * Clears only the start-tutorial flag. Other stored data is left as it is.
     */
    private suspend fun clearStoredState() {
        dataStore.setNeedShowStartTutorial(false)
    }

    /**
     * Any status other than COMPLETED, including a missing or expired status, is reported as
     * TIMEOUT. Because eventFlow has no buffer, the emit waits for subscribers while the caller
     * still holds eventChecker.
     */
    private suspend fun sendEventFinished() {
        val eventServerData = repository.getServerData() ?: return
        if (eventServerData.statusType != BeldaVexStatus.COMPLETED) {
            getEvent().emit(TutorialEvent.OnSeasonFinished(BeldaVexEndReason.TIMEOUT))
            analyticsManager.sendEventFinished(
                eventName = eventServerData.name,
                reason = EventOutcome.TIMEOUT
            )
        } else {
            getEvent().emit(TutorialEvent.OnSeasonFinished(BeldaVexEndReason.COMPLETED))
            analyticsManager.sendEventFinished(
                eventName = eventServerData.name,
                reason = EventOutcome.COMPLETED
            )
        }
    }

    /**
     * HTTP failures and non-runtime throwables are logged and end the update with nothing changed.
     * Cancellation and other runtime exceptions propagate to the caller.
     */
    internal suspend fun updateFromServer() {
        logger.log("Update server data request")
        val serverDataResponse = try {
            evritoApi.shopServer.beldaVexGet()
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            logger.log(exception)
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            logger.log(e)
            null
        } ?: return

        if (serverDataResponse.isSuccess()) {

            // An empty name from the server is stored as null, so later null checks treat it as no
            // offered event.
            val eventName = serverDataResponse.availableEventName.ifEmpty { null }

            val eventData = serverDataResponse.event?.toData()

            val status = getState()

            // Before the server's offer is stored, a locally known event that has not started is
            // dropped through finishEvent in two cases: the server offers nothing at all, or it
            // offers another name. For example, a stored "spring" against an offered "summer"
            // finishes it. The two conditions need opposite nullness of eventName, so at most one
            // of them runs.
            if (status == BeldaVexState.INIT || getState() == BeldaVexState.START) {
                val currentSkin = repository.getAvailableEventName()
                if (currentSkin != null && eventName == null && eventData == null) {
                    finishEvent()
                }
                if (currentSkin != null && eventName != null && currentSkin != eventName) {
                    finishEvent()
                }
            }

            // Order matters: the new name is stored first, then checkServerData may finish a stale
            // active event, and then the new data is stored and re-checked. The synced flag is set
            // last, so canStart passes only after a full successful sync.
            repository.setAvailableEventName(eventName)
            logger.log("Available event name updated: $eventName")
            checkServerData(eventData)
            updateServerData(eventData)
            repository.setIsSynced(true)
        } else {
            logger.log(
                BeldaVexServerException("Get server data error", serverDataResponse.error)
            )

        }
    }

    /**
     * Every successful server change ends here. checkState may move the state based on the new
     * data, and initFinishTimer then re-arms the timer for the resulting state.
     */
    private suspend fun updateServerData(serverData: BeldaVexServerData?) {
        repository.setServerData(serverData)
        logger.log("Server data updated: $serverData")
        checkState()
        initFinishTimer()
    }

    /**
     * Builds the value shown on a card. Coins and magnets show the first reward's raw value, so
     * those types need at least one reward. A multiplier shows whole hours from its minutes,
     * truncated, so 90 minutes gives "1". Every other type shows "1".
     */
    private fun getCardValue(type: RewardType, cardConfig: BeldaVexConfig.CardConfig): String {
        return when (type) {
            RewardType.COINS, RewardType.MAGNETS -> cardConfig.rewards[0].value
            RewardType.MULTIPLIER -> {
                val gson = GsonFactory.createGson()
                val multiplierValue =
                    gson.fromJson(cardConfig.rewards[0].value, MultiplierValueDto::class.java)
                val hours = TimeUnit.MINUTES.toHours(multiplierValue.duration)
                hours.toString()
            }
            else -> "1"
        }
    }

    /**
     * Derives the UI progress from the step thresholds. Example: thresholds [0, 100, 250] with 160
     * points at index 1 give a next index of 2, pointsForLevel 150, nextStepCost 60, progress 0.4
     * and an offset of 1/3. nextStepCost holds the points earned past the current threshold, not a
     * remaining cost.
     */
    private fun buildProgress(
        currentPoints: Int,
        currentStepIndex: Int,
        steps: List<BeldaVexStep>,
    ): BeldaVexProgress {
        val nextStepIndex: Int
        val pointsForLevel: Int
        val nextStepCost: Int

        // The last step has no next one, so it is reported as fully reached.
        if (currentStepIndex == steps.lastIndex) {
            // On the last step the previous step's threshold is read, so this branch needs at
            // least two steps. It reports a cost equal to the level size, which makes progress 1.0
            // and the offset 1.
            nextStepIndex = currentStepIndex
            pointsForLevel = steps[currentStepIndex].points - steps[currentStepIndex - 1].points
            nextStepCost = pointsForLevel
        } else {
            nextStepIndex = currentStepIndex + 1
            pointsForLevel = steps[nextStepIndex].points - steps[currentStepIndex].points
            nextStepCost = currentPoints - steps[currentStepIndex].points
        }

        val progress = nextStepCost.toFloat() / pointsForLevel

        // Each step's share of the progress line. With 3 steps each gets about 0.333, and the
        // offset is that share times the current index.
        val showLineLength = 1F / steps.size.toFloat()

        val showLineOffset =
            if (currentStepIndex == steps.lastIndex) 1F else showLineLength * (currentStepIndex)

        return BeldaVexProgress(
            currentPoints,
            currentStepIndex,
            nextStepIndex,
            pointsForLevel,
            nextStepCost,
            progress,
            showLineOffset
        )
    }

    /**
     * Checked in this order: start conditions, a completed server sync (a null flag counts as not
     * synced), then server time sync. The first failing check is logged and returns false.
     */
    private suspend fun canStart(): Boolean {
        if (!startConditions.isBeldaVexMet()) {
            logger.log("Start conditions not met")
            return false
        }

        if (repository.getIsSynced() != true) {
            logger.log("Not synced yet")
            return false
        }

        if (!ServerTimeUtils.isServerTimeSynced()) {
            logger.log("Server time is not synced")
            return false
        }

        return true
    }

    // Expects the caller to hold eventChecker.
    private suspend fun changeStateNoLock(toState: BeldaVexState) {
        val currentState = getState()
        logger.log("Change state: ${currentState.name} -> ${toState.name}")
        // Allowed moves: INIT to START or ACTIVE; START to INIT or ACTIVE; ACTIVE to INIT,
        // FINISH_CONFIRM or FINISH; FINISH_CONFIRM to INIT, ACTIVE or FINISH; FINISH only to INIT.
        // Any other move, including a move to the same state, throws before anything is stored.
        when (currentState) {
            BeldaVexState.INIT -> {
                when (toState) {
                    BeldaVexState.START,
                    BeldaVexState.ACTIVE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            BeldaVexState.START -> {
                when (toState) {
                    BeldaVexState.INIT,
                    BeldaVexState.ACTIVE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            BeldaVexState.ACTIVE -> {
                when (toState) {
                    BeldaVexState.INIT,
                    BeldaVexState.FINISH_CONFIRM,
                    BeldaVexState.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            BeldaVexState.FINISH_CONFIRM -> {
                when (toState) {
                    BeldaVexState.INIT,
                    BeldaVexState.ACTIVE,
                    BeldaVexState.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            BeldaVexState.FINISH -> {
                when (toState) {
                    BeldaVexState.INIT -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        // Runs only after the new state is stored. The hook clears the start-tutorial flag, and
        // FINISH additionally emits and reports the season-finished event.
        onStateChanged(toState)
        if (toState == BeldaVexState.FINISH) {
            reloadState()
        }
    }

    /**
     * When the incoming data is not for the stored event, the whole local event is finished and
     * reset before the caller stores the new data.
     */
    private suspend fun checkServerData(serverData: BeldaVexServerData?) {
        val isActual = isServerDataActual(serverData)
        if (isActual) {
            return
        }

        finishEvent()
    }

    /**
     * The locked entry point for transitions. It must not be called from code that already holds
     * eventChecker, because the lock would wait on itself.
     */
    internal suspend fun changeState(toState: BeldaVexState) {
        eventChecker.withLock {
            changeStateNoLock(toState)
        }
    }

    // Turns the season pass rewards into the reward items shown on the back of the pass.
    // Rewards whose resources or texts are not available are left out.
    private suspend fun createBackRewards(rewards: List<BeldaVexReward>): List<IdentifiedReward> {
        return rewards.mapNotNull { seasonReward ->
            when (seasonReward.type) {
                // Coins and magnets parse the reward value with toInt, so a non-numeric value
                // throws NumberFormatException and aborts the whole list.
                BeldaVexRewardType.COINS -> TypedValueReward(
                    id = -1L,
                    type = RewardKind.COINS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                BeldaVexRewardType.MAGNETS -> TypedValueReward(
                    id = -1L,
                    type = RewardKind.MAGNETS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                // Every icon-based reward is kept only when both the skin resources and the
                // localization are present; otherwise it is dropped from the result. A missing
                // icon key does not drop it.
                BeldaVexRewardType.BACKGROUND -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardA(
                            icon = resources.cardIcon["background_${seasonReward.value}"] ?: File(""),
                            value = localization.cardTextBackground
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.AVATAR -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardB(
                            icon = resources.cardIcon["avatar_${seasonReward.value}"] ?: File(""),
                            value = localization.cardTextAvatar
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.AVATAR_FRAME -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardC(
                            icon = resources.cardIcon["avatar_frame_${seasonReward.value}"] ?: File(
                                ""
                            ),
                            value = localization.cardTextAvatarFrame
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.SOUND -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardD(
                            icon = resources.cardIcon["sound"] ?: File(""),
                            value = localization.cardTextSound
                        )
                    } else {
                        null
                    }
                }

                // Both product kinds produce IconValueRewardE with the product text and differ
                // only in the icon key.
                BeldaVexRewardType.AD_REWARDED_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardE(
                            icon = resources.cardIcon["ad_rewarded_product"] ?: File(""),
                            value = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardE(
                            icon = resources.cardIcon["product"] ?: File(""),
                            value = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.RANDOM_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardD(
                            icon = resources.cardIcon["random_product"] ?: File(""),
                            value = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                BeldaVexRewardType.IMAGE -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueRewardF(
                            icon = resources.cardIcon["image"] ?: File(""),
                            value = localization.cardTextImage
                        )
                    } else {
                        null
                    }
                }

                // A multiplier needs no skin resources, so it is produced even when resources or
                // localization are missing. Its value is decoded the same way as in handleRewards.
                BeldaVexRewardType.MULTIPLIER -> {
                    val multiplierValue = GsonFactory.createGson()
                        .fromJson(seasonReward.value, MultiplierValueDto::class.java)
                    MultiplierReward(
                        id = -1L,
                        multiplier = TalmeTro(
                            ratio = multiplierValue.ratio,
                            duration = TimeUnit.MINUTES.toMillis(multiplierValue.duration)
                        )
                    )
                }
            }
        }
    }

    /**
     * Both ids must resolve to known enums, or an IllegalArgumentException is thrown, which aborts
     * the whole getBeldaVexData call.
     */
    private fun buildCard(cardConfig: CardConfig, rewardStatusId: Int): BeldaVexCard {
        val type = RewardType.byId(cardConfig.type)
            ?: throw IllegalArgumentException("Unknown card type id: ${cardConfig.type}")
        val status = GrandRewardStatus.byId(rewardStatusId)
            ?: throw IllegalArgumentException("Unknown reward status id: $rewardStatusId")
        val rewards = buildRewards(cardConfig.rewards)
        return BeldaVexCard(
            type = type,
            icon = cardConfig.icon,
            value = getCardValue(type, cardConfig),
            status = status,
            rewards = rewards
        )
    }

    /**
     * The step position indexes both the free and the premium status lists from the server, so
     * each list must be at least as long as the configured steps.
     */
    private fun buildCardPair(
        id: Int,
        cardsConfig: CardsConfig,
        serverData: BeldaVexRewardsServerData
    ): BeldaVexCards = BeldaVexCards(
        free = buildCard(cardsConfig.free, serverData.free[id]),
        premium = buildCard(cardsConfig.premium, serverData.premium[id])
    )

    /**
     * Reward entries with an unknown type id are skipped instead of failing the card.
     */
    private fun buildRewards(
        rewardsConfig: List<RewardConfig>
    ): List<BeldaVexReward> = rewardsConfig.mapNotNull { reward ->
        val rewardType = BeldaVexRewardType.byId(reward.type) ?: return@mapNotNull null
        BeldaVexReward(rewardType, reward.value)
    }

    /**
     * Holds eventFlow2 so a delete cannot interleave with downloadSkin. The provider forgets the
     * skin before its directory is removed, and with no skin stored it does nothing.
     */
    private suspend fun deleteSkin() {
        eventFlow2.withLock {
            val currentSkin = fetchSkin() ?: return
            skinProvider.deleteSkin()
            FileUtils.deleteDirectory(currentSkin.directory)
            logger.log("Skin ${currentSkin.id} deleted")
        }
    }

    /**
     * The current skin is passed to the downloader. A null result keeps the current skin
     * untouched. The provider is switched to the new skin before the old directory is deleted.
     */
    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: ScreenDensity) {
        eventFlow2.withLock {
            val currentSkin = fetchSkin()
            val newSkin = skinDownloader.download(
                eventName,
                skinId,
                resourcesScale,
                currentSkin
            ) ?: return@withLock
            skinProvider.updateSkin(newSkin)
            logger.log("Skin ${newSkin.id} saved")
            if (currentSkin != null) {
                FileUtils.deleteDirectory(currentSkin.directory)
                logger.log("Old skin ${currentSkin.id} deleted")
            }
        }
    }
    /**
     * The INIT check avoids the INIT to INIT move that changeState would reject. It then deletes
     * the skin and resets storage. It is reached from the finish timers, from server data
     * mismatches and from onFinishClose.
     */
    internal suspend fun finishEvent() {
        logger.log("Finish event")
        if (getState() != BeldaVexState.INIT) changeState(BeldaVexState.INIT)
        deleteSkin()
        repository.reset()
    }

    // ================= Config =================

    private suspend fun loadConfig(): BeldaVexConfig? {
        return gameConfigsManager.getBeldaVexConfig()
    }

    /**
     * Keyed by event name. Returns null when the game config or the entry for that name is
     * missing.
     */
    private suspend fun getConfig(key: String): EventConfig? {
        return loadConfig()?.events?.get(key)
    }

    /**
     * Maps every difficulty level to its points field in the event config. GRANDMASTER reads
     * expert and DIFF_41x29 reads ultimate.
     */
    private fun getDifficultyValue(
        difficulty: Difficulty,
        config: EventConfig
    ): Int = with(config.pointsReward) {
        when (difficulty.difficultyLevel) {
            DifficultyLevel.KIDS -> kids
            DifficultyLevel.BEGINNER -> beginner
            DifficultyLevel.ADVANCED -> advanced
            DifficultyLevel.PROFESSIONAL -> professional
            DifficultyLevel.MASTER -> master
            DifficultyLevel.GRANDMASTER -> expert
            DifficultyLevel.DIFF_41x29 -> ultimate
            DifficultyLevel.DIFF_4 -> circle4
            DifficultyLevel.DIFF_5 -> circle5
            DifficultyLevel.DIFF_6 -> circle6
            DifficultyLevel.DIFF_7 -> circle7
            DifficultyLevel.DIFF_8 -> circle8
            DifficultyLevel.DIFF_10 -> circle10
            DifficultyLevel.DIFF_12 -> circle12
        }
    }

    // ================= Skins helper =================

    private suspend fun  fetchSkin(): SkinData? {
        return skinProvider.getSkin()
    }

    // DOMAIN

    private suspend fun getTutorialModel(config: BeldaVexConfig.EventConfig): TutorialModel {
        val progress = config.tutorial.scrollTo
        val index = progress.stepIndex
        val prefix = if (progress.isPremium) "paid_card_" else "free_card_"

        val steps = listOf(
            TutorialStep(
                id = "step1",
                description = getLocalization()!!.tutorialText1,
                bubbleSide = BubbleSide.Top,
                targetKeys = listOf("rewards_list"),
                trigger = TutorialTrigger.ClickOrTimeout(5000)
            ),

            TutorialStep(
                id = "step2",
                description = getLocalization()!!.tutorialText2,
                bubbleSide = BubbleSide.Right,
                targetKeys = listOf(prefix + index),
                trigger = TutorialTrigger.ClickOrTimeout(5000),
                scrollIndex = index
            ),

            TutorialStep(
                id = "step4",
                description = getLocalization()!!.tutorialText2,
                bubbleSide = BubbleSide.Left,
                targetKeys = listOf("grand_prize"),
                trigger = TutorialTrigger.ClickOrTimeout(5000),
                scrollIndex = 31
            )
        )

        // The model is enabled only when needShowTutorialStep2 is true; otherwise it carries no
        // steps.
        val show = needShowTutorialStep2()

        return TutorialModel(
            isTutorialEnabled = show,
            steps = if (show) steps else emptyList()
        )
    }


    // API

    override suspend fun start(): Boolean {
        logger.log("Start request")

        val cardType = repository.getAvailableEventName() ?: return false
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.shopServer
            Result.success(api.beldaVexStart(cardType))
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
        if (response == null) {
            result.exceptionOrNull()?.let { logger.log(it) }
            return false
        }
        if (!response.isSuccess()) {
            logger.log(BeldaVexServerException("Start error", response.error))
            return false
        }

        logger.log("Start success")
        val data = response.event.toData()
        updateServerData(data)

        analyticsManager.sendEventStarted(data.name)
        return true
    }

    override fun sentTutorialAnalytics(tutorial: BeldaVexTutorial) {
        analyticsManager.sendTutorialStarted(tutorial = tutorial)
    }

    override suspend fun collect(step: Int, isPremium: Boolean): List<IdentifiedReward>? {
        logger.log("Collect reward $step ${if (isPremium) "premium" else "free"} request")

        // Returns null when there is no event data, the call fails or the server reports an error.
        // Rewards are returned only after the server has accepted the collect.
        val beldaVexData = getBeldaVexData() ?: return null
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.shopServer
            val eventName = beldaVexData.name
            Result.success(api.beldaVexCollectReward(eventName, step, isPremium))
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
        if (response == null) {
            result.exceptionOrNull()?.let { logger.log(it) }
            return null
        }
        if (!response.isSuccess()) {
            logger.log(BeldaVexServerException("Collect reward error", response.error))
            return null
        }

        logger.log("Collect reward success")
        val data = response.event.toData()
        checkServerData(data)
        updateServerData(data)

        // beldaVexData was read before updateServerData, so the rewards come from the
        // pre-collect data. step must be a valid index into steps; the server call has already
        // succeeded by this point.
        val beldaVexStep = beldaVexData.steps[step].cards
        val card = if (isPremium) beldaVexStep.premium else beldaVexStep.free
        val rewards = card.rewards

        // hasTicket comes from the data returned after the collect, while the configured rewards
        // come from the data read before it.
        handleRewards(
            eventName = data.name,
            stepIndex = step,
            isPremium = isPremium,
            rewards = rewards,
            hasTicket = data.progress.hasPremium,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = card.type
        )

        // The returned list is built from the configured card rewards, not from the server DTO, so
        // items whose skin resources are missing are left out of the UI list even though
        // handleRewards granted them.
        return createBackRewards(rewards)
    }

    /**
     * Before the event has started there is no event data, so the available event name is used.
     * When neither exists, nothing is sent.
     */
    override suspend fun sendDialogOpened(dialogName: String, from: AdPlacement) {
        val dialogId = getBeldaVexData()?.name ?: repository.getAvailableEventName()
        dialogId?.let { analyticsManager.sendDialogOpened(it, dialogName, from) }
    }

    /**
     * Launched in the manager's scope because this override cannot suspend. The event is sent some
     * time after the call returns.
     */
    override fun sendDialogClosed(dialogName: String, isContinue: Boolean) {
        scope.launch {
            val dialogId = getBeldaVexData()?.name ?: repository.getAvailableEventName()
            dialogId?.let {
                analyticsManager.sendDialogClosed(
                    eventName = it,
                    dialogName = dialogName,
                    isContinue = isContinue,
                )
            }
        }
    }

    override suspend fun progress(points: Int, source: ContentSource) {
            logger.log("Progress by $points points request")

            // Points are sent only while the state is ACTIVE and the stored status is not EXPIRED.
            when {
                !isActive() -> {
                    logger.log("Progress skipped: event is not active")
                    return
                }

                isExpired() -> {
                    logger.log("Progress skipped: event is not active")
                    return
                }
            }

            val oldData = repository.getServerData() ?: return
            // HTTP errors and checked throwables become a failure; other runtime exceptions propagate
            val response = try {
                Result.success(evritoApi.shopServer.beldaVexProgress(oldData.name, points))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            val body = response.getOrNull() ?: run {
                response.exceptionOrNull()?.let { logger.log(it) }
                return
            }

            if (!body.isSuccess()) {
                logger.log(
                    BeldaVexServerException("Progress error", body.error)
                )
                return
            }

            logger.log("Progress success")

            val serverData = body.event.toData()

            checkServerData(serverData)

            // Read after checkServerData but before updateServerData, so it holds the step index
            // from before this progress. It is 0 when nothing is stored.
            val previousData = repository
                .getServerData()
                ?.progress
                ?.stepIndex ?: 0

            updateServerData(serverData)

            analyticsManager.sendPointsAdded(
                eventName = serverData.name,
                amount = points,
                total = serverData.progress.points,
                source = source,
            )

            // Level-up events are sent only when the server returns a step duration, one per step
            // crossed. Going from step 2 to step 4 sends steps 3 and 4, and no advance gives an
            // empty range.
            body.stepDuration?.toLong()?.let { seasonTime ->
                (previousData + 1..serverData.progress.stepIndex).forEach { stepNumber ->
                    analyticsManager.sendLevelUp(
                        eventName = serverData.name,
                        stepIndex = stepNumber,
                        isPremium = serverData.progress.hasPremium,
                        duration = seasonTime,
                    )
                }
            }
    }

    override suspend fun onTutorialStep2Finished() {
        repository.setTutorialStep2Shown(true)
    }

    /**
     * Picks the highest step whose threshold is at or below points. With thresholds [0, 100, 250]
     * and 120 points the index is 1; with no threshold reached it is -1.
     */
    override suspend fun calcProgress(
        points: Int,
        steps: List<BeldaVexStep>,
    ): BeldaVexProgress {
        val index = steps.indices.findLast { steps[it].points <= points } ?: -1
        return buildProgress(points, index, steps)
    }

    /**
     * Uses the available event's config, so it is null when no event is offered or the offered
     * event has no config entry.
     */
    override suspend fun getEndDate(): Calendar? {
        val skin = repository.getAvailableEventName() ?: return null
        val config = getConfig(skin) ?: return null
        return config.endCal
    }

    /**
     * ACTIVE and both finish states clear the start-tutorial flag; INIT and START keep it.
     */
    suspend fun onStateChanged(state: BeldaVexState) {
        when (state) {
            BeldaVexState.ACTIVE,
            BeldaVexState.FINISH_CONFIRM,
            BeldaVexState.FINISH,
                -> clearStoredState()
            else -> Unit
        }
    }

    /**
     * Comes from the stored skin, so it is null until a skin has been downloaded.
     */
    override suspend fun getResources(): BeldaVexResources? {
        return fetchSkin()?.resources
    }

    /**
     * No stored state yet maps to INIT.
     */
    override fun getStateFlow(): Flow<BeldaVexState> =
        repository.stateFlow.map { state: BeldaVexState? -> state ?: BeldaVexState.INIT }

    /**
     * Serializes init and initAfterLogin so the two sequences never overlap. Other calls do not
     * take it.
     */
    private val downloadingFlag = Mutex()

    /**
     * Works without the network: it re-evaluates the stored data and re-arms the finish timer.
     */
    override suspend fun init() {
        downloadingFlag.withLock {
            logger.log("Init")

            val currentState = getState()
            logger.log("Current state: ${currentState.name}")

            checkState()
            initFinishTimer()
        }
    }

    /**
     * updateFromServer already runs checkState through updateServerData, but the skin may be
     * missing at that point. The second checkState after initSkin lets a freshly downloaded skin
     * satisfy haveResources.
     */
    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        downloadingFlag.withLock {
            logger.log("Init after login")

            val currentState = getState()
            logger.log("Current state: ${currentState.name}")

            updateFromServer()

            initSkin(resourcesScale)

            checkState()
            initFinishTimer()
        }
    }

    /**
     * Null when no skin is stored or the skin has no localization.
     */
    override suspend fun getLocalization() : BeldaVexTexts? {
        return fetchSkin()?.localization?.let {
            BeldaVexTexts(it)
        }
    }

    /**
     * With stored data: an ACTIVE or FINISH_CONFIRM event that has finished moves to FINISH; an
     * INIT or START event that has started moves to ACTIVE only when canStart and haveResources
     * pass, and either way the check ends there. For example, START with a started event but a
     * mismatched skin stays START. Otherwise INIT with an offered event that passes both checks
     * moves to START.
     */
    override suspend fun checkState() {
        eventChecker.withLock {
            logger.log("Check state")
            val beldaVexData = repository.getServerData()
            val stage = getState()
            if (beldaVexData != null) {
                if (((stage == BeldaVexState.ACTIVE) || (stage == BeldaVexState.FINISH_CONFIRM)) && beldaVexData.isFinished()) {
                    changeStateNoLock(BeldaVexState.FINISH)
                    return
                } else if (((stage == BeldaVexState.INIT) || (stage == BeldaVexState.START)) && beldaVexData.isStarted()) {
                    if (canStart() && haveResources(beldaVexData.name)) {
                        changeStateNoLock(BeldaVexState.ACTIVE)
                    }
                    return
                }
            }
            if (stage == BeldaVexState.INIT) {
                val skinName = repository.getAvailableEventName()
                if (canStart() && skinName != null && haveResources(skinName)) {
                    changeStateNoLock(BeldaVexState.START)
                }
            }
        }

    }
    /**
     * Reads one value from the storage flow, with no stored state mapped to INIT.
     */
    override suspend fun getState(): BeldaVexState = getStateFlow().first()

    override suspend fun getColors(): BeldaVexColors? {
        val data = dataStore.getServerData()
        return data?.let {
            getConfig(it.name)?.let { cfg ->
                BeldaVexColors(separator = cfg.colors.separator)
            }
        }
    }

    /**
     * Each CardValue kind picks its own rate from the event config and the result is rounded up. A
     * Points value of 25 with spforcoins 0.3 gives 7.5, which becomes 8. Returns 0 when there is
     * no stored event or no config entry.
     */
    override suspend fun calcPackPurchasePointsReward(type: CardValue): Int {
        val data = dataStore.getServerData()
        return data?.let {
            getConfig(it.name)?.let { config ->
                val referenceValue = when (type) {
                    is CardValue.Percentage -> config.spforusd.toDouble()
                    is CardValue.Points -> config.spforcoins.toDouble()
                    is CardValue.Multiplier -> config.spforgift.toDouble()
                }
                return ceil(referenceValue * type.value).toInt()
            }
        } ?: 0
    }

    override suspend fun onTicketPurchasedScreenClosed() {
        getEvent().emit(TutorialEvent.Skipped)
    }

    /**
     * Returns the sku cached by the last getBeldaVexData call, not a fresh lookup.
     */
    override fun getTicketSku(): String? = cachedDialogId

    /**
     * Null when there is no stored event or no config entry; otherwise it covers every difficulty
     * returned by getAllDifficulties.
     */
    override suspend fun getPointsRewards(): Map<Difficulty, Int>? {
        val data = dataStore.getServerData()
        return data?.let {
            val cfg = getConfig(it.name) ?: return null
            Difficulty.getAllDifficulties().associateWith { getDifficultyValue(it, cfg) }
        }
    }

    override fun getBuyTicketRewards() = cachedItems

    /**
     * A zero or negative amount is not sent. A positive one still goes through the ACTIVE and
     * expiry checks in progress.
     */
    override suspend fun progressForPackPurchase(type: CardValue) {
        val points = calcPackPurchasePointsReward(type)
        if (points <= 0) return
        progress(points, ContentSource.PACK)
    }

    /**
     * True when any step has an AVAILABLE free or premium card, or the grand reward is AVAILABLE.
     * False when there is no event data.
     */
    override suspend fun isAnyRewardAvailableForClaim(): Boolean {
        val passData = getBeldaVexData()
        return passData?.let {
            it.steps.any { value ->
                val leftAvailable = value.cards.free.status == GrandRewardStatus.AVAILABLE
                val rightAvailable = value.cards.premium.status == GrandRewardStatus.AVAILABLE

                leftAvailable || rightAvailable
            } || it.grandRewardStatus == GrandRewardStatus.AVAILABLE
        } ?: false
    }

    override fun onTicketRewardsClaimed() {
        cachedItems = null
    }

    /**
     * These getters return the constructor dependencies under other names, so each one is the same
     * instance as its source field.
     */
    private val repository get() = dataStore
    private val configStore get() = skinDownloader
    private val clock get() = gameConfigsManager
    private val analytics get() = musicRepository
    private val timeProvider get() = dataController
    private val resourceProvider get() = downloadManager
    /**
     * Serializes downloadSkin and deleteSkin.
     */
    private val eventFlow2 = Mutex()
    /**
     * A transport failure only logs. A server error logs and emits Started. Success stores the new
     * data, grants the golden ticket rewards, caches their display items for getBuyTicketRewards
     * and emits Dismissed.
     */
    override suspend fun buyPremium(receipt: String, signature: String) {
        logger.log("Buy premium request")
        val localBeldaVex = getBeldaVexData() ?: return

        // HTTP errors and non-runtime throwables become a failure; other runtime exceptions propagate.
        val result = try {
            Result.success(
                evritoApi.shopServer.beldaVexBuyPremium(
                    eventName = localBeldaVex.name,
                    receipt = receipt,
                    signature = signature
                )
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
        if (response == null) {
            result.exceptionOrNull()?.let { error -> logger.log(error) }
            return
        }

        if (!response.isSuccess()) {
            logger.log(BeldaVexServerException("Buy premium error", response.error))
            eventFlow.emit(TutorialEvent.Started)
            return
        }

        logger.log("Buy premium success")
        val passStatus = response.event.toData()
        checkServerData(passStatus)
        updateServerData(passStatus)

        // Reported with step index 0 and no card type, since the ticket is not tied to a step
        // card.
        handleRewards(
            eventName = passStatus.name,
            isPremium = true,
            rewards = localBeldaVex.goldenTicketRewards,
            stepIndex = 0,
            hasTicket = passStatus.progress.hasPremium,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = null,
        )
        cachedItems = createBackRewards(
            localBeldaVex.goldenTicketRewards
        )
        eventFlow.emit(TutorialEvent.Dismissed)
    }

    /**
     * Joins the stored server data with the config entry of the same name, and returns null if
     * either is missing. Steps are numbered by their position in the config, and their statuses
     * are looked up in the server progress at that position. An unknown grand reward status
     * throws.
     */
    override suspend fun getBeldaVexData(): BeldaVexData? {
        val localBeldaVex = repository.getServerData() ?: return null
        val adService = getConfig(localBeldaVex.name) ?: return null
        val startTime = adService.startCal
        val endTime = adService.endCal
        val steps = adService.steps.mapIndexed { index, step ->
            BeldaVexStep(
                id = index,
                index = step.index,
                points = step.points,
                cards = buildCardPair(
                    id = index,
                    cardsConfig = step.cards,
                    serverData = localBeldaVex.progress.rewards
                ),
            )
        }

        val state = GrandRewardStatus.byId(localBeldaVex.progress.grandReward)
            ?: throw IllegalArgumentException("Unknown reward status id: ${localBeldaVex.progress.grandReward}")
        cachedDialogId = adService.goldenTicketSku
        return BeldaVexData(
            name = localBeldaVex.name,
            startDate = startTime,
            endDate = endTime,
            goldenTicketSku = adService.goldenTicketSku,
            progress = buildProgress(
                currentPoints = localBeldaVex.progress.points,
                currentStepIndex = localBeldaVex.progress.stepIndex,
                steps = steps,
            ),
            hasPremium = localBeldaVex.progress.hasPremium,
            steps = steps,
            grandRewardStatus = state,
            grandRewards = buildRewards(adService.grandReward),
            goldenTicketRewards = buildRewards(adService.goldenTicket.rewards),
        )
    }

    /**
     * Without stored data, or without a config entry for it, a disabled model with no steps is
     * returned.
     */
    override suspend fun getTutorialModel(): TutorialModel {
        val localBeldaVex = repository.getServerData()
        if (localBeldaVex == null) {
            return TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
        }

        return getConfig(localBeldaVex.name)?.let { config -> getTutorialModel(config) }
            ?: TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
    }

    private var lastEventName: String? = null
    private val apiProvider get() = evritoApi
    /**
     * The analytics step index is steps.size, one past the last step index. It returns null both
     * for a transport failure and for a server error, and only a transport failure has an
     * exception to log.
     */
    override suspend fun collectGrandReward(): List<IdentifiedReward>? {
        logger.log("Collect grand reward request")
        val grandReward = getBeldaVexData() ?: return null
        // HTTP and other checked failures become a failed result; cancellation and other runtime errors propagate.
        val result = try {
            Result.success(apiProvider.shopServer.beldaVexCollectGrandReward(grandReward.name))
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
        if (response != null) {
            val rewards = if (!response.isSuccess()) {
                logger.log(BeldaVexServerException("Collect grand reward error", response.error))
                null
            } else {
                logger.log("Collect grand reward success")
                val serverData = response.event.toData()
                checkServerData(serverData)
                updateServerData(serverData)
                handleRewards(
                    serverData.name,
                    grandReward.steps.size,
                    true,
                    grandReward.grandRewards,
                    serverData.progress.hasPremium,
                    response.rewards,
                    response.staticServer,
                    null
                )
                createBackRewards(grandReward.grandRewards)
            }
            if (rewards != null) return rewards
        }
        result.exceptionOrNull()?.let { logger.log(it) }
        return null
    }

    override suspend fun onStartClicked() {
        repository.setNeedShowStartTutorial(false)
    }

    /**
     * A missing flag counts as false.
     */
    override suspend fun getNeedShowTutorial(): Boolean = repository.getNeedShowStartTutorial() == true

    /**
     * Launched in the manager's scope because this override cannot suspend, so the reset finishes
     * after the call returns.
     */
    override fun onFinishClose() {
        scope.launch {
            finishEvent()
        }
    }

    /**
     * Returns the mutable flow itself, so callers can both collect and emit tutorial events.
     */
    override fun getEvent(): MutableSharedFlow<TutorialEvent> = eventFlow

    override suspend fun isActive(): Boolean = getState() == BeldaVexState.ACTIVE

    /**
     * False when nothing is stored; only an explicit EXPIRED status counts.
     */
    override suspend fun isExpired(): Boolean {
        val serverData = repository.getServerData()
        return serverData != null && serverData.statusType == BeldaVexStatus.EXPIRED
    }

    /**
     * 0 when there is no stored event or no config entry for it.
     */
    override suspend fun getPointsReward(difficulty: Difficulty): Int {
        val serverData = repository.getServerData() ?: return 0
        return getConfig(serverData.name)?.let { getDifficultyValue(difficulty, it) } ?: 0
    }
}
