package com.jaldavo.sdk.internal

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
import com.jaldavo.sdk.internal.BeldaVexConfig.CardConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.CardsConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.EventConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.RewardConfig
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
import audio.MusicLogger
import tutorial.TutorialModel

internal class BeldaVexManagerImpl internal constructor(
    appCoroutineScope: CoroutineScope,
    private val dataStore: SkinStore2,
    private val logger: MusicLogger,
    private val skinProvider: SkinStore,
    private val skinDownloader: SkinResolver,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditions: StartConditionsInteractor,
    private val evritoApi: BackendApi,
    private val coinsManager: RewardListener5,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: LocationStateSource,
    private val dataController: ShopRepository,
    private val downloadManager: PurchaseManager,
    private val musicRepository: MusicRepository2,
    private val backgroundsManager: BackgroundStore,
    private val avatarsDataSource: FrameAvatarStorage,
    private val analyticsManager: AnalyticsTracker,
) : BeldaVexManager {
    /**
     * The constructor parameter is not a property, so it is kept here for the class's members to
     * use.
     */
    private val scope: CoroutineScope = appCoroutineScope

    private val eventFlow: EventFlow2<PurchaseResult2> = MutableEventFlow2()
    /**
     * Each of the three fields gets its own instance from the same call, so none of them is shared
     * with another.
     */
    private val stateMutex: tH2 = zH2.b(false, 1, null)
    private val eventMutex: tH2 = zH2.b(false, 1, null)
    private val checkMutex: tH2 = zH2.b(false, 1, null)

    /**
     * All three caches start as null, before any value has been stored.
     */
    private var cachedItems: List<Reward4>? = null
    private var cachedDialogId: String? = null
    private var cachedConfig: Job? = null

    private val eventChecker = Mutex()

    /**
     * Applies every reward kind present in the DTO and reports each item. Kinds whose field is
     * null are skipped, and an empty list saves nothing and sends no events.
     */
    private suspend fun handleRewards(
        eventName: String,
        stepIndex: Int,
        isPremium: Boolean,
        rewards: List<BeldaVexReward2>,
        hasTicket: Boolean,
        rewardsDto: BeldaVexCollectRewardsDto,
        staticServer: String,
        cardType: RewardType3?
    ) {
        // Card type is reported as 1..3; other or missing types are reported as null
        val cardIndex = when (cardType) {
            RewardType3.BRONZE -> 1
            RewardType3.SILVER -> 2
            RewardType3.GOLD -> 3
            else -> null
        }
        // One context is shared by every event in this batch, so all items carry the same step,
        // tier and card index.
        val ctx = RewardsBatch(eventName, stepIndex, isPremium, hasTicket, cardIndex)
        rewardsDto.coins?.let { value ->
            coinWallet.setBalance(rewardsDto.total.coins)
            analytics2.trackReward(value, rewardsDto.total.coins)
            analytics2.sendRewardReceived(ctx, "Coins", value)
        }
        rewardsDto.magnets?.let { value ->
            val magnetsCount = rewardsDto.total.magnets
            logger2.updateMagnets(magnetsCount)
            analytics2.trackRewardSuspend(value, magnetsCount)
            analytics2.sendRewardReceived(ctx, "Magnet", value)
        }
        if (rewardsDto.multiplier != null) {
            val mul = GsonFactory.createGson().fromJson(rewardsDto.multiplier, MultiplierValue2::class.java)
            // The duration arrives in minutes. 30 minutes becomes 1,800,000 ms for the multiplier
            // and 1,800 s for analytics.
            val multiplier = TalmeTro(mul.ratio, TimeUnit.MINUTES.toMillis(mul.duration))
            configProvider.applyTransition(multiplier, RewardedVideoPlacement.SEASON_PASS)
            analytics2.sendRewardReceived(
                ctx,
                "Multiplier",
                TimeUnit.MINUTES.toSeconds(mul.duration).toInt(),
                mul.ratio.toString()
            )
        }
        rewardsDto.images?.map { url -> url.toSectionModel(staticServer) }?.let { images ->
            timeProvider.saveItemList(images)
            images.forEach { analytics2.sendRewardReceived(ctx, "SingleImage", 1, it.id.toString()) }
        }
        rewardsDto.products?.let { products ->
            products.forEach { product ->
                val downloadRequest = DownloadRequestFactory.create(product.id, Offers.AccessType.FREE)
                resourceProvider.purchaseWithOffer(
                    null,
                    downloadRequest,
                    DialogParams(
                        AnalyticsCategory.SEASON_PASS,
                        eventName
                    )
                )
            }
            // This runs only after every product request above has been issued. The source is
            // found by matching a reward's value to the product id, and an unmatched id is
            // reported as "PackPaid".
            products.forEach { product ->
                val sourceName = rewards.firstOrNull { it.value == product.id }
                    ?.let {
                        when (it.type) {
                            RewardType.PRODUCT -> "PackBeldaVex"
                            RewardType.AD_REWARDED_PRODUCT -> "PackRewarded"
                            else -> "PackPaid"
                        }
                    }
                    ?: "PackPaid"
                analytics2.sendRewardReceived(ctx, sourceName, 1, product.id)
            }
        }
        rewardsDto.sounds?.map { sound -> sound.toDownloadRequest(staticServer) }?.let { sounds ->
            analytics.saveTunes(sounds)
            // Only the first tune in the batch is selected; the rest are just saved.
            sounds.firstOrNull()?.let { sound -> analytics.selectTune(sound.id) }
            sounds.forEach { sound ->
                analytics2.sendCosmeticReceived(RewardTarget.TUNE, sound.id.toString(), sound.name)
                analytics2.sendRewardReceived(ctx, "Tune", 1, sound.id.toString())
            }
        }
        rewardsDto.backgrounds?.map { url -> url withStaticServer staticServer }?.let { backgrounds ->
            backgroundRepository.updateBackgrounds(backgrounds)
            // Release follows the update, once the new backgrounds are stored.
            backgroundRepository.release()
            backgrounds.forEach { background ->
                analytics2.sendCosmeticReceived(RewardTarget.BACKGROUND, background.id.toString(), background.name)
                analytics2.sendRewardReceived(ctx, "Background", 1, background.id.toString())
            }
        }
        rewardsDto.avatars?.let { avatars ->
            analytics3.saveAvatars(avatars)
            avatars.forEach { id ->
                analytics2.sendCosmeticReceived(RewardTarget.AVATAR, id)
                analytics2.sendRewardReceived(ctx, "Avatar", 1, id)
            }
        }
        rewardsDto.avatarsFrames?.let { frames ->
            analytics3.saveFrames(frames)
            frames.forEach { id ->
                analytics2.sendCosmeticReceived(RewardTarget.FRAME, id)
                analytics2.sendRewardReceived(ctx, "Frame", 1, id)
            }
        }
    }

    private val stateStore = StartConditionsInteractor(skinProvider)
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
        // A mismatch fails only when both re-read values are non-null, so a config or skin that
        // disappears between the reads still returns true.
        if (currentConfig != null && validSkin != null && currentConfig.skinId != validSkin.id) {
            logger.log("Skin id mismatch")
            return false
        }

        return true
    }

    private suspend fun initActiveFinishTimer() {
        val passData = getBeldaVexData()
        if (passData != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val delayMillis = passData.endDate.timeInMillis - current
            // Unlike the Start path, an end date already passed schedules nothing and does not
            // call finishEvent; zero still launches.
            if (delayMillis >= 0) {
                cachedConfig = scope.launch {
                    delay(delayMillis)
                    finishEvent()
                }
            }
        }
    }

    private suspend fun initFinishTimer() {
        // Cancelling first keeps at most one pending finish job, and for states other than START
        // or ACTIVE none is rescheduled.
        cachedConfig?.cancel()
        if (getState() == GameStage.START) {
            initStartFinishTimer()
            return
        }
        if (getState() == GameStage.ACTIVE) {
            initActiveFinishTimer()
        }
    }

    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        logger.log("Init skin")
        val skinName = when (getState()) {
            // In INIT the stored skin name wins, and pass data is used only once isStarted accepts
            // it.
            GameStage.INIT -> skinProvider.getSkinName()
                ?: skinProvider.loadBeldaVexData()?.takeIf { isStarted(it) }?.skinName
            GameStage.START -> skinProvider.getSkinName()
            GameStage.ACTIVE -> skinProvider.loadBeldaVexData()?.skinName
            else -> null
        }

        val sName = skinName ?: return
        val cfg = getConfig(sName) ?: return
        downloadSkin(sName, cfg.skinId, resourcesScale)
    }

    private suspend fun initStartFinishTimer() {
        val localSkinName = skinProvider.getSkinName() ?: return
        val config = getConfig(localSkinName)
        if (config != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val endTime = toEndCalendar(config).timeInMillis
            val waitTime = endTime - current
            // The Start timer is either scheduled or fires at once, e.g. end 10_000 and now 9_000
            // waits 1_000 ms, while end 8_000 calls finishEvent immediately.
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

    private suspend fun isServerDataActual(serverData: PassStatusInfo?): Boolean {
        val current = skinProvider.loadBeldaVexData()
        // Stored data with no server data counts as stale, and with no stored data any server data
        // counts as current.
        if (current != null && serverData == null) return false
        if (current != null && serverData != null) {
            return current.skinName == serverData.skinName && current.version == serverData.version
        }
        return true
    }

    private suspend fun needShowTutorialStep2(): Boolean {
        val data = getBeldaVexData() ?: return false
        // A null progress returns false, so only exactly zero points can lead to step 2.
        if (data.progress?.points == 0) {
            return !skinProvider.isSkinUnlocked()
        }
        return false
    }

    private suspend fun reloadState() {
        sendEventFinished()
    }

    private suspend fun clearStoredState() {
        skinProvider.setSoundEnabled(false)
    }

    private suspend fun sendEventFinished() {
        val eventServerData = repository.loadBeldaVexData() ?: return
        // Any status other than COMPLETED is reported as a timeout.
        if (eventServerData.toStatus() != PassStatus.COMPLETED) {
            getEvent().emit(BeldaVexEvent.EventStatusChanged(EventStatus.TIMEOUT))
            analyticsManager.trackEventWithReason(
                eventName = eventServerData.getEventName(),
                waitResult = WaitResult.TIMEOUT
            )
        } else {
            getEvent().emit(BeldaVexEvent.EventStatusChanged(EventStatus.COMPLETED))
            analyticsManager.trackEventWithReason(
                eventName = eventServerData.getEventName(),
                waitResult = WaitResult.COMPLETED
            )
        }
    }

    private suspend fun updateFromServer() {
        logger.log("Update server data request")
        // CancellationException is rethrown so coroutine cancellation is not swallowed.
        // HttpException extends RuntimeException, so it must stay above the RuntimeException
        // clause. HTTP and checked failures are logged and end the update; other runtime errors
        // propagate.
        val serverDataResponse = try {
            api.getSettings().fetchPlayerStats()
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            logger.logException(exception)
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            logger.logException(e)
            null
        } ?: return

        if (serverDataResponse.isSuccessful()) {

            val eventName = nullIfEmpty(serverDataResponse.getEventName())

            val eventData = serverDataResponse.getEventData()?.toPassStatusInfo()

            val status = fetchState()

            if (status == GameStage.INIT || fetchState() == GameStage.START) {
                val currentSkin = repository.getSkinName()
                // Finish the stored event when the server no longer offers any event.
                if (currentSkin != null && eventName == null && eventData == null) {
                    finishEvent()
                }
                // Finish it also when the server now names a different event.
                if (currentSkin != null && eventName != null && currentSkin != eventName) {
                    finishEvent()
                }
            }

            // Saved only after the comparisons above, which need the previous name.
            repository.setSkinName(eventName)
            logger.log("Available event name updated: $eventName")
            checkServerData(eventData)
            updateServerData(eventData)
            repository.setVibrationEnabled(true)
        } else {
            logger.logException(
                BeldaVexServerException("Get server data error", serverDataResponse.getErrorMessage())
            )

        }
    }

    private suspend fun updateServerData(serverData: PassStatusInfo?) {
        repository.saveBeldaVexData(serverData)
        logger.log("Server data updated: $serverData")
        refreshState()
        initFinishTimer()
    }

    private fun getCardValue(type: RewardType, cardConfig: BeldaVexConfig.CardConfig): String {
        return when (type) {
            // Reads only the first reward; an empty reward list throws.
            RewardType.COINS, RewardType.MAGNETS -> cardConfig.getRewards()[0].getValue()
            RewardType.MULTIPLIER -> {
                val gson = GsonFactory.createGson()
                val multiplierValue =
                    gson.fromJson(cardConfig.getRewards()[0].getValue(), MultiplierValue::class.java)
                // The duration is in minutes and is truncated to whole hours, e.g. 90 becomes "1".
                val hours = TimeUnit.MINUTES.toHours(multiplierValue.getDuration())
                hours.toString()
            }
            else -> "1"
        }
    }

    private fun buildProgress(
        currentPoints: Int,
        currentStepIndex: Int,
        steps: List<BeldaVexStep>,
    ): PointsProgress {
        val nextStepIndex: Int
        val pointsForLevel: Int
        val nextStepCost: Int

        // The last step has no next one, so it is reported as fully reached.
        if (currentStepIndex == steps.lastIndex) {
            nextStepIndex = currentStepIndex
            // Needs at least two steps, because the previous step's points are read.
            pointsForLevel = steps[currentStepIndex].getPoints() - steps[currentStepIndex - 1].getPoints()
            nextStepCost = pointsForLevel
        } else {
            nextStepIndex = currentStepIndex + 1
            // Example: step points [0, 100, 250], index 1, 160 points gives next index 2, 150 per
            // level, 60 earned, progress 0.4 and line offset 1/3.
            pointsForLevel = steps[nextStepIndex].getPoints() - steps[currentStepIndex].getPoints()
            nextStepCost = currentPoints - steps[currentStepIndex].getPoints()
        }

        val progress = nextStepCost.toFloat() / pointsForLevel

        val showLineLength = 1F / steps.size.toFloat()

        val showLineOffset =
            if (currentStepIndex == steps.lastIndex) 1F else showLineLength * (currentStepIndex)

        return PointsProgress(
            currentPoints,
            currentStepIndex,
            nextStepIndex,
            pointsForLevel,
            nextStepCost,
            progress,
            showLineOffset
        )
    }

    private suspend fun canStart(): Boolean {
        // All three checks must pass, and the first one that fails is logged.
        if (!startConditions.isMet()) {
            logger.log("Start conditions not met")
            return false
        }

        if (!repository.isSoundEnabled()) {
            logger.log("Not synced yet")
            return false
        }

        if (!ServerTimeUtils.hasServerTime()) {
            logger.log("Server time is not synced")
            return false
        }

        return true
    }

    // Expects the caller to hold eventChecker.
    private suspend fun changeStateNoLock(toState: GameStage) {
        // Allowed moves are listed per current state. Anything else, including a move to the same
        // state such as PLAY_BASE -> PLAY_BASE, throws before setState, so the stored state stays
        // unchanged and onStateChanged is not called.
        val currentState = getState()
        logger.log("Change state: ${currentState.name} -> ${toState.name}")
        when (currentState) {
            GameStage.INITIALIZATION -> {
                when (toState) {
                    GameStage.PREDEPARTURE,
                    GameStage.PLAY_BASE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PREDEPARTURE -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BASE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PLAY_BASE -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BONUS,
                    GameStage.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PLAY_BONUS -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BASE,
                    GameStage.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.FINISH -> {
                when (toState) {
                    // FINISH is terminal except for a restart through INITIALIZATION.
                    GameStage.INITIALIZATION -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        onStateChanged(toState)
        // The reload runs only after listeners have seen FINISH, and while the lock is still held.
        if (toState == GameStage.FINISH) {
            reloadState()
        }
    }

    private suspend fun checkServerData(serverData: PassStatusInfo) {
        val isActual = isServerDataActual(serverData)
        if (isActual) {
            return
        }

        finishEvent()
    }

    private suspend fun changeState(toState: GameStage) {
        // withLock releases the lock even when a rejected transition throws.
        eventChecker.withLock {
            changeStateNoLock(toState)
        }
    }

    // Turns the season pass rewards into the reward items shown on the back of the pass.
    // Rewards whose resources or texts are not available are left out.
    private suspend fun createBackRewards(rewards: List<BeldaVexReward>): List<PassReward> {
        // Rewards that map to null are dropped, so the result keeps input order but can be shorter
        // than the input list.
        return rewards.mapNotNull { seasonReward ->
            when (seasonReward.type) {
                RewardType.COINS -> CurrencyReward(
                    id = -1L,
                    type = BrineTixType.COINS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                RewardType.MAGNETS -> CurrencyReward(
                    id = -1L,
                    type = BrineTixType.MAGNETS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                RewardType.BACKGROUND -> {
                    // Resources and localization are fetched again for every icon reward, and if
                    // either is null only that reward is skipped.
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // The key is built from the reward value, so a value of 3 looks up
                        // "background_3". A missing key still yields the reward, holding File("")
                        // as its icon.
                        BackgroundReward(
                            value = resources.cardIcon["background_${seasonReward.value}"] ?: File(""),
                            text = localization.cardTextBackground
                        )
                    } else {
                        null
                    }
                }

                RewardType.AVATAR -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // Uses the same key scheme as backgrounds, with the prefix "avatar_".
                        IconEntry(
                            value = resources.cardIcon["avatar_${seasonReward.value}"] ?: File(""),
                            text = localization.cardTextAvatar
                        )
                    } else {
                        null
                    }
                }

                RewardType.AVATAR_FRAME -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // Uses the prefix "avatar_frame_" with the reward value appended.
                        FileIconValueItem(
                            value = resources.cardIcon["avatar_frame_${seasonReward.value}"] ?: File(
                                ""
                            ),
                            text = localization.cardTextAvatarFrame
                        )
                    } else {
                        null
                    }
                }

                RewardType.SOUND -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // This reward uses the fixed key "sound" and ignores the reward value.
                        SoundReward(
                            value = resources.cardIcon["sound"] ?: File(""),
                            text = localization.cardTextSound
                        )
                    } else {
                        null
                    }
                }

                RewardType.AD_REWARDED_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // This reward and PRODUCT both show localization.cardTextProduct, but they
                        // look up different icon keys.
                        IconFileItem(
                            value = resources.cardIcon["ad_rewarded_product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconFileItem(
                            value = resources.cardIcon["product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.RANDOM_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        SoundReward(
                            value = resources.cardIcon["random_product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.IMAGE -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueItem(
                            value = resources.cardIcon["image"] ?: File(""),
                            text = localization.cardTextImage
                        )
                    } else {
                        null
                    }
                }

                RewardType.MULTIPLIER -> {
                    // The value holds JSON for a MultiplierValue and is parsed anew with a fresh
                    // Gson instance for each multiplier reward; this branch needs no resources or
                    // localization.
                    val multiplierValue = GsonFactory.createGson()
                        .fromJson(seasonReward.value, MultiplierValue::class.java)
                    // The duration is read as minutes and stored in milliseconds, so a duration of
                    // 15 gives durationMs 900000.
                    MultiplierReward(
                        id = -1L,
                        value = TalmeTro(
                            ratio = multiplierValue.ratio,
                            durationMs = TimeUnit.MINUTES.toMillis(multiplierValue.duration)
                        )
                    )
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException on an unknown card type or reward status id, whereas
     * buildRewards silently drops unknown reward types.
     */
    private fun buildCard(cardConfig: CardConfig, rewardStatusId: Int): BeldaVexCard {
        val type = CardType.fromId(cardConfig.type)
            ?: throw IllegalArgumentException("Unknown card type id: ${cardConfig.type}")
        val status = CollectionStatus.fromId(rewardStatusId)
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
     * The same id indexes both the free and premium status lists, so it must be in range for both.
     */
    private fun buildCardPair(
        id: Int,
        cardsConfig: CardsConfig,
        serverData: BeldaVexRewards
    ): CardPair = CardPair(
        free = buildCard(cardsConfig.free, serverData.free[id]),
        premium = buildCard(cardsConfig.premium, serverData.premium[id])
    )

    private fun buildRewards(
        rewardsConfig: List<RewardConfig>
    ): List<BeldaVexReward> = rewardsConfig.mapNotNull { reward ->
        val rewardType = RewardType.fromId(reward.type) ?: return@mapNotNull null
        BeldaVexReward(rewardType, reward.value)
    }

    private suspend fun deleteSkin() {
        eventFlow.withLock {
            // withLock is inline, so this return leaves deleteSkin and releases the lock; with no
            // stored skin nothing is cleared.
            val currentSkin = fetchSkin() ?: return
            skinProvider.clearSkins()
            currentSkin.file.removeFile()
            logger.log("Skin ${currentSkin.id} deleted")
        }
    }

    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: ScreenDensity) {
        eventFlow.withLock {
            val currentSkin = fetchSkin()
            // A null result keeps the current skin untouched.
            val newSkin = skinDownloader.resolveSkin(
                eventName = eventName,
                skinId = skinId,
                resourcesScale = resourcesScale,
                currentSkin = currentSkin
            ) ?: return@withLock
            // The new skin is saved before the old file is removed, so some skin stays stored
            // throughout.
            skinProvider.saveSkin(newSkin)
            logger.log("Skin ${newSkin.id} ${newSkin.name} saved")
            if (currentSkin != null) {
                currentSkin.file.removeFile()
                logger.log("Old skin ${currentSkin.id} ${currentSkin.name} deleted")
            }
        }
    }
    private suspend fun finishEvent() {
        logger.log("Finish event")
        if (getState() != GameStage.INIT) changeState(GameStage.INIT)
        // deleteSkin takes the lock itself, so finishEvent must not already hold it; the Mutex is
        // not reentrant.
        deleteSkin()
        repository.reset()
    }

    // ================= Config =================

    private suspend fun loadConfig(): BeldaVexConfig? {
        return gameConfigsManager.getBeldaVexConfig()
    }

    private suspend fun getConfig(key: String): EventConfig? {
        // Null when no config is loaded or it has no event under this key.
        return loadConfig()?.events?.get(key)
    }

    private fun getDifficultyValue(
        difficulty: Difficulty,
        config: EventConfig
    ): Int = with(config.pointsReward) {
        // This when has no else branch, so a new DifficultyLevel must be mapped here before the
        // code compiles.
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

    private suspend fun  fetchSkin(): Skin? {
        // Takes no lock, so it can run inside eventFlow.withLock.
        return skinProvider.loadSkin()
    }

    // DOMAIN

    private suspend fun getTutorialModel(config: BeldaVexConfig.EventConfig): TutorialModel {
        val progress = config.tutorial.progress
        val index = progress.stepIndex
        // Example: a premium progress at step 3 highlights "paid_card_3".
        val prefix = if (progress.isPremium) "paid_card_" else "free_card_"

        val steps = listOf(
            TutorialStep(
                id = "step1",
                descriptionId = getLocalization().tutorialStep1,
                arrowDirection = Side.Top,
                tutorialItems = listOf("rewards_list"),
                stepDuration = TutorialStepDuration.StepDuration(5000)
            ),

            TutorialStep(
                id = "step2",
                descriptionId = getLocalization().tutorialStep2,
                arrowDirection = Side.Right,
                tutorialItems = listOf(prefix + index),
                stepDuration = TutorialStepDuration.StepDuration(5000),
                marketingSpotIndex = index
            ),

            TutorialStep(
                id = "step4",
                descriptionId = getLocalization().tutorialStep2,
                arrowDirection = Side.Left,
                tutorialItems = listOf("grand_prize"),
                stepDuration = TutorialStepDuration.StepDuration(5000),
                marketingSpotIndex = 31
            )
        )

        val show = needShowTutorialStep2()

        // When the tutorial is hidden, the step list is empty.
        return TutorialModel(
            show = show,
            steps = if (show) steps else emptyList()
        )
    }


    // API

    override suspend fun start(): Boolean {
        logger.log("Start request")

        // Without a skin name, no request is made and start fails.
        val cardType = repository.getSkinName() ?: return false
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.api
            Result.success(api.trackEvent(cardType))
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
        // A null response means the call failed; its cause is logged and start reports false.
        if (response == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return false
        }
        if (!response.isSuccess) {
            logger.logError(BeldaVexServerException("Start error", response.error))
            return false
        }

        logger.log("Start success")
        val data = response.data.toPassStatusInfo()
        updateServerData(data)

        // The event is tracked only after the server data has been stored.
        analyticsManager.trackEvent(data.eventName)
        return true
    }

    override fun setTutorial(tutorial: BeldaVexTutorial) {
        analyticsManager.trackTutorial(tutorial = tutorial)
    }

    override suspend fun collect(step: Int, isPremium: Boolean): List<Reward4>? {
        logger.log("Collect reward $step ${if (isPremium) "premium" else "free"} request")

        // Without cached season pass data, collect returns null before any request.
        val beldaVexData = getBeldaVexData() ?: return null
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.api
            val eventName = beldaVexData.eventName
            Result.success(api.logEventStep(eventName, step, isPremium))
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
            result.exceptionOrNull()?.let { logger.logError(it) }
            return null
        }
        if (!response.isSuccess) {
            logger.logError(BeldaVexServerException("Collect reward error", response.error))
            return null
        }

        logger.log("Collect reward success")
        val data = response.data.toPassStatusInfo()
        checkServerData(data)
        updateServerData(data)

        // beldaVexData was read before updateServerData, so the rewards come from the
        // pre-collect data. step must be a valid index into steps; the server call has already
        // succeeded by this point.
        val beldaVexStep = beldaVexData.steps[step].cards
        val card = if (isPremium) beldaVexStep.premium else beldaVexStep.free
        val rewards = card.rewards

        handleRewards(
            eventName = data.eventName,
            stepIndex = step,
            isPremium = isPremium,
            rewards = rewards,
            hasTicket = data.status.hasTicket,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = card.cardType
        )

        return createBackRewards(rewards)
    }

    override suspend fun sendDialogOpened(dialogName: String, from: EntryPoint) {
        // Falls back to the repository skin name; no event is sent when both are null.
        val dialogId = getBeldaVexData()?.skinName() ?: repository.getSkinName()
        dialogId?.let { analytics.trackDialogOpened(it, dialogName, from) }
    }

    override fun sendDialogClosed(dialogName: String, isContinue: Boolean) {
        // The caller does not wait for this, and it is dropped if the scope is cancelled.
        scope.launch {
            val dialogId = getBeldaVexData()?.skinName() ?: repository.getSkinName()
            dialogId?.let {
                analytics.trackDialogContinue(
                    dialogId = it,
                    dialogType = dialogName,
                    isContinue = isContinue,
                )
            }
        }
    }

    override suspend fun progress(points: Int, source: SourceType) {
            logger.log("Progress by $points points request")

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

            val oldData = repository.loadBeldaVexData() ?: return
            // HTTP errors and checked throwables become a failure; other runtime exceptions propagate
            val response = try {
                Result.success(api.getSettings().addEventPoints(oldData.eventId(), points))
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
                response.exceptionOrNull()?.let { logger.logException(it) }
                return
            }

            if (!body.isSuccess()) {
                logger.logException(
                    BeldaVexServerException("Progress error", body.error())
                )
                return
            }

            logger.log("Progress success")

            val serverData = body.status().toPassStatusInfo()

            checkServerData(serverData)

            // This must be read before updateServerData overwrites the stored step. Otherwise the
            // tracking range below would start past the new step and be empty.
            val previousData = repository
                .loadBeldaVexData()
                ?.progressInfo()
                ?.currentStep() ?: 0

            updateServerData(serverData)

            analytics.trackResourceChanged(
                id = serverData.eventId(),
                resource = points,
                total = serverData.progressInfo().currentPoints(),
                source = source,
            )

            // Step events are sent only when the server returns a season time. Each newly reached
            // step is tracked: old step 2 and server step 5 give steps 3, 4 and 5. If the step did
            // not rise, nothing is sent.
            body.seasonTime()?.toLong()?.let { seasonTime ->
                (previousData + 1..serverData.progressInfo().currentStep()).forEach { stepNumber ->
                    analytics.trackTutorialStep(
                        dialogId = serverData.eventId(),
                        step = stepNumber,
                        total = serverData.progressInfo().stepsCount(),
                        remainingTime = seasonTime,
                    )
                }
            }
    }

    override suspend fun updateActiveState() {
        repository.setBannerShown(true)
    }

    override suspend fun resolveStep(
        points: Int,
        steps: List<BeldaVexStep>,
    ): PointsProgress {
        // Takes the last index whose required points fit, scanning every step, so the list need
        // not be sorted. For required [0, 100, 250] and 150 points, the index is 1. An empty list
        // or no match gives -1.
        val index = steps.indices.findLast { steps[it].requiredPoints() <= points } ?: -1
        return buildProgress(points, index, steps)
    }

    override suspend fun getEndDate(): Calendar? {
        val skin = repository.getSkinName() ?: return null
        val config = getConfig(skin) ?: return null
        return config.toEndCalendar()
    }

    suspend fun onStateChanged(state: GameStage) {
        when (state) {
            GameStage.ACTIVE,
            GameStage.FINISH_CONFIRM,
            GameStage.FINISH,
                -> clearStoredState()
            else -> Unit
        }
    }

    override suspend fun getResources(): BeldaVexResources? {
        return fetchSkin()?.resources()
    }

    /**
     * IDLE maps to ACTIVE, and every other stage maps to IDLE.
     */
    override fun getStateFlow(): Flow<GameStage> =
        repository.getStateFlow().map { state: GameStage ->
            when (state) {
                GameStage.ACTIVE,
                GameStage.FINISH_CONFIRM,
                GameStage.FINISH,
                    -> GameStage.IDLE
                GameStage.IDLE -> GameStage.ACTIVE
            }
        }

    /**
     * Shared by init and initAfterLogin so their steps never interleave. Kotlin's Mutex is not
     * reentrant, so calling either from inside the other would suspend forever.
     */
    private val downloadingFlag = Mutex()

    override suspend fun init() {
        downloadingFlag.withLock {
            logger.log("Init")

            val currentState = getCurrentState()
            logger.log("Current state: ${currentState.name}")

            updateServerData()
            initFinishTimer()
        }
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        // Waits for any running init to finish before starting.
        downloadingFlag.withLock {
            logger.log("Init after login")

            val currentState = getCurrentState()
            logger.log("Current state: ${currentState.name}")

            updateFromServer()

            initSkin(resourcesScale)

            updateServerData()
            initFinishTimer()
        }
    }

    override suspend fun getLocalization() : BeldaVexStrings? {
        // Returns null when there is no skin or it has no localization. This does not take the
        // lock.
        return fetchSkin()?.getLocalization()?.let {
            BeldaVexStrings(it)
        }
    }

    override suspend fun checkState() {
        eventChecker.withLock {
            logger.log("Check state")
            val beldaVexData = repository.loadBeldaVexData()
            val stage = getState()
            if (beldaVexData != null) {
                // A finished season moves ACTIVE or FINISH_CONFIRM to FINISH; a started one moves
                // INIT or START only to ACTIVE.
                if (((stage == GameStage.ACTIVE) || (stage == GameStage.FINISH_CONFIRM)) && beldaVexData.isFinished()) {
                    changeStateNoLock(GameStage.FINISH)
                    return
                } else if (((stage == GameStage.INIT) || (stage == GameStage.START)) && beldaVexData.isStarted()) {
                    if (canStart() && haveResources(beldaVexData.eventName)) {
                        changeStateNoLock(GameStage.ACTIVE)
                    }
                    // Returns even when the pass cannot start, so a started season never falls
                    // through to the INIT to START step.
                    return
                }
            }
            // Reached when data is null or neither branch matched.
            if (stage == GameStage.INIT) {
                val skinName = repository.getSkinName()
                if (canStart() && skinName != null && haveResources(skinName)) {
                    changeStateNoLock(GameStage.START)
                }
            }
        }

    }
    override suspend fun getState(): GameStage = getStateFlow().first()

    override suspend fun getColors(): BeldaVexConfig2? {
        val data = dataStore.loadBeldaVexData()
        return data?.let {
            getConfig(it.id)?.let { cfg ->
                BeldaVexConfig2(colors = cfg.colors.values)
            }
        }
    }

    /**
     * Returns 0 when there is no season pass data or no config for its id.
     */
    override suspend fun calcPackPurchasePointsReward(type: Dimension): Int {
        val data = dataStore.loadBeldaVexData()
        return data?.let {
            getConfig(it.id)?.let { config ->
                val referenceValue = when (type) {
                    is Dimension.Usd -> config.spforusd.toDouble()
                    is Dimension.Coins -> config.spforcoins.toDouble()
                    is Dimension.Gift -> config.spforgift.toDouble()
                }
                // Rounds up so any fractional share earns a whole point, e.g. a rate of 10 and a
                // value of 1.99 gives 19.9, returned as 20. This return exits the whole function.
                return ceil(referenceValue * type.value).toInt()
            }
        } ?: 0
    }

    override suspend fun emitRefresh() {
        getEvent().emit(BeldaVexEvent.Refresh)
    }

    override fun getLabel(): String? = cachedDialogId

    override suspend fun getPointsRewards(): Map<Difficulty2, Int>? {
        val data = dataStore.loadBeldaVexData()
        return data?.let {
            // A missing config makes the whole call return null, not an empty map.
            val cfg = getConfig(it.id) ?: return null
            Difficulty2.allLevels.associateWith { getDifficultyValue(it, cfg) }
        }
    }

    override fun getRewards() = cachedItems

    override suspend fun progressForPackPurchase(type: Dimension) {
        val points = calcPackPurchasePointsReward(type)
        // Zero or less means no data, no config or no reward, so progress is skipped.
        if (points <= 0) return
        progress(points, SourceType.PACK)
    }

    override suspend fun isAnyRewardAvailableForClaim(): Boolean {
        val passData = getBeldaVexData()
        return passData?.let {
            // True if either card of any step, or the pass itself, is available. False without
            // pass data.
            it.steps.any { value ->
                val leftAvailable = value.cards.first.status == CollectionStatus.AVAILABLE
                val rightAvailable = value.cards.second.status == CollectionStatus.AVAILABLE

                leftAvailable || rightAvailable
            } || it.status == CollectionStatus.AVAILABLE
        } ?: false
    }

    override fun clearRewards() {
        cachedItems = null
    }

    override suspend fun isBeldaVexAvailable(): Boolean = dataStore.isAvailable()

    private lateinit var repository: SkinStore2
    private lateinit var configStore: SkinResolver
    private lateinit var clock: GameConfigsManager
    private lateinit var analytics: ApiClientProvider
    private lateinit var timeProvider: ShopRepository
    private lateinit var resourceProvider: PurchaseManager
    private lateinit var eventFlow2: tH2
    override suspend fun buyPremium(receipt: String, signature: String) {
        logger.log("Buy premium request")
        // Without stored season pass data or its config, the purchase is dropped without logging
        // or emitting anything.
        val localBeldaVex = getBeldaVexData() ?: return

        // HTTP errors and non-runtime throwables become a failure; other runtime exceptions propagate.
        val result = try {
            Result.success(
                analytics.getSettings().verifyPurchaseReceipt(
                    id = localBeldaVex.id,
                    receipt = receipt,
                    signature = signature
                )
            )
        } catch (e: CancellationException) {
            // This CancellationException is a RuntimeException too; rethrowing it keeps coroutine
            // cancellation from being turned into a failure result.
            throw e
        } catch (e: HttpException) {
            // retrofit2.HttpException is itself a RuntimeException, so this branch must stay above
            // the RuntimeException rethrow or HTTP errors would propagate instead of being logged.
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val response = result.getOrNull()
        // A caught failure is only logged; no event is emitted, so callers get no signal.
        if (response == null) {
            result.exceptionOrNull()?.let { error -> logger.logException(error) }
            return
        }

        if (!response.isSuccess) {
            logger.logException(BeldaVexServerException("Buy premium error", response.error))
            event.emit(BeldaVexEvent.ShowLoading)
            return
        }

        logger.log("Buy premium success")
        val passStatus = response.event.toPassStatusInfo()
        checkServerData(passStatus)
        updateServerData(passStatus)

        handleRewards(
            eventName = passStatus.id,
            isPremium = true,
            rewards = localBeldaVex.premiumPassRewards,
            stepIndex = 0,
            hasTicket = passStatus.status.hasTicket,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = null,
        )
        cachedItems = createBackRewards(
            localBeldaVex.premiumPassRewards
        )
        event.emit(BeldaVexEvent.ShowResult)
    }

    /**
     * Null when nothing is stored or no config exists for the stored id.
     */
    override suspend fun getBeldaVexData(): BeldaVexData? {
        val localBeldaVex = repository.loadBeldaVexData() ?: return null
        val adService = getConfig(localBeldaVex.id) ?: return null
        val startTime = adService.toStartCalendar()
        val endTime = adService.toEndCalendar()
        // The step id is its position in the config list, while index is copied from the config,
        // so the two can differ.
        val steps = adService.steps.mapIndexed { index, step ->
            BeldaVexStep(
                id = index,
                index = step.index,
                points = step.points,
                cards = buildCardPair(
                    id = index,
                    cardsConfig = step.cards,
                    serverData = localBeldaVex.status.rewards
                ),
            )
        }

        // An unrecognised status id throws rather than returning null, unlike the missing-data
        // cases.
        val state = CollectionStatus.fromId(localBeldaVex.status.statusId)
            ?: throw IllegalArgumentException("Unknown reward status id: ${localBeldaVex.status.statusId}")
        // Each call overwrites cachedDialogId with the current config's SKU.
        cachedDialogId = adService.goldenTicketSku
        return BeldaVexData(
            id = localBeldaVex.id,
            startTime = startTime,
            endTime = endTime,
            goldenTicketSku = adService.goldenTicketSku,
            step = buildProgress(
                points = localBeldaVex.status.points,
                stepIndex = localBeldaVex.status.stepIndex,
                steps = steps,
            ),
            isPremium = localBeldaVex.status.hasTicket,
            steps = steps,
            collectionStatus = state,
            finalRewards = buildRewards(adService.grandReward),
            premiumPassRewards = buildRewards(adService.goldenTicket.free),
        )
    }

    /**
     * The tutorial is disabled when either the stored data or its config is absent.
     */
    override suspend fun getTutorialModel(): TutorialModel {
        val localBeldaVex = repository.loadBeldaVexData()
        if (localBeldaVex == null) {
            return TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
        }

        return getConfig(localBeldaVex.id)?.let { config -> getTutorialModel(config) }
            ?: TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
    }

    private var lastEventName: String? = null
    private lateinit var apiProvider: BeldaVexApiProvider
    override suspend fun collectGrandReward(): List<Reward4>? {
        logger.log("Collect grand reward request")
        // When there is no grand reward, the server is never called and the result is null.
        val grandReward = getGrandReward() ?: return null
        // HTTP and other checked failures become a failed result; cancellation and other runtime errors propagate.
        val result = try {
            Result.success(apiProvider.getApi().collectGrandReward(grandReward.id))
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
            val rewards = if (!response.isSuccess) {
                logger.logError(BeldaVexServerException("Collect grand reward error", response.error))
                null
            } else {
                logger.log("Collect grand reward success")
                val serverData = response.data.toServerData()
                saveServerData(serverData)
                updateServerState(serverData)
                sendRewardEvent(
                    serverData.eventName,
                    serverData.progress.track.steps.size,
                    true,
                    grandReward.rewards,
                    serverData.progress.hasTicket,
                    response.rewards,
                    response.staticServer,
                    null
                )
                // The returned list is mapped from the locally read grand reward, not from the
                // rewards in the server response.
                mapRewards(grandReward.rewards)
            }
            // A server-reported failure leaves rewards null. The result is then a success, so the
            // line below logs nothing more and null is returned.
            if (rewards != null) return rewards
        }
        result.exceptionOrNull()?.let { logger.logError(it) }
        return null
    }

    override suspend fun resetStorage() {
        repository.setFlag(false)
    }

    override fun onFinishClose() {
        // This returns before the close finishes. The caller does not wait for the work and is not
        // told if it fails.
        scope.launch {
            internalFinishClose()
        }
    }

    override fun getEvent(): EventFlow<PurchaseResult> = eventFlow

    override suspend fun isActive(): Boolean = getState() == BeldaVexState.ACTIVE

    override suspend fun isExpired(): Boolean {
        val serverData = repository.getServerData()
        // Missing server data counts as not expired.
        return serverData != null && serverData.status() == SeasonStatus.EXPIRED
    }

    override suspend fun getPointsReward(difficulty: Difficulty2): Int {
        val serverData = repository.getServerData() ?: return 0
        // Points are 0 when there is no server data or no points config for the event.
        return getPointsConfig(serverData.eventName)?.let { calculatePoints(difficulty, it) } ?: 0
    }
}
