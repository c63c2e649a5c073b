package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex

internal class BeldaVexManagerImpl(
    private val configStore: KeyValueConfigManager,
    private val resourceProvider: ContentResourceProvider,
    private val logger: BeldaVexManager6,
    private val coinWallet: PuzzlePanelService,
    private val configProvider: SkinLifecycleManager,
    private val timeProvider: TimeProvider,
    private val stateStore: TierManager,
    private val clock: DateTimeProvider,
    private val logger2: GameItemData,
    private val backgroundRepository: StartConditionsInteractor5,
    private val analytics: AnalyticsController,
    private val analytics2: RewardTracker,
    private val analytics3: PuzzleRewardController,
    private val analytics4: BeldaVexStateData
) : BeldaVexManager {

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
            configProvider.applyTransition(multiplier, ContentSourceType.SEASON_PASS)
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
}
