package com.jaldavo.sdk.internal

import kotlin.math.ceil

internal class BeldaVexManagerImpl(
    private val uiCrystals: SkinResolver,
    private val canCheckZone: LocationStateSource,
    private val getCurrentGameTime: GameConfigsManager,
    private val initBirdSkinDistribution: BoostsManager,
    private val rewardProvider: SkinStore2,
    private val resourceProvider: PurchaseManager,
    private val database: MusicRepository2,
    private val validate: RemoteApi,
    private val analytics: ShopRepository,
    private val uiAssets: BackgroundStore,
    private val getCampaignData: FrameAvatarStorage,
    private val loadUserProfileColors: AnalyticsTracker,
    private val balance: AnalyticsPlugin2
) : BeldaVexManager {

    private var cachedDialogId: String? = null
    private var cachedItems: List<Reward4>? = null

    override suspend fun getColors(): BeldaVexConfig2? {
        val data = rewardProvider.loadBeldaVexData()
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
        val data = rewardProvider.loadBeldaVexData()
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
        val data = rewardProvider.loadBeldaVexData()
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

    override suspend fun isBeldaVexAvailable(): Boolean = rewardProvider.isAvailable()

}
