package com.jaldavo.sdk.internal

import com.jaldavo.sdk.internal.BeldaVexConfig.CardConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.CardsConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.EventConfig
import com.jaldavo.sdk.internal.BeldaVexConfig.RewardConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BeldaVexManagerImpl(
    private val repository: BeldaVexDataSource,
    private val logger: Logger,
    private val skinProvider: SkinStore,
    private val configStore: SkinResolver,
    private val clock: GameConfigsManager,
    private val stateStore: StartConditionsInteractor,
    private val analytics: RemoteApi,
    private val timeProvider: ShopRepository,
    private val resourceProvider: DownloadManager,
) : BeldaVexManager {

    // Serializes loading, saving and deleting of the stored skin.
    private val eventFlow = Mutex()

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

    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: DensityBucket) {
        eventFlow.withLock {
            val currentSkin = fetchSkin()
            // A null result keeps the current skin untouched.
            val newSkin = configStore.resolveSkin(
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
        return clock.getBeldaVexConfig()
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
}
