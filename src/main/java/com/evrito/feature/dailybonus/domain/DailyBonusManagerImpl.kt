/*
 * Manages the daily bonus flow. After login it downloads the configured skin, fetches the player's
 * bonus progress from the shop server and caches it in the data store. It then builds the
 * seven-day view only when every gate passes. isActive gates getData and needDailyBonus on the A/B
 * group, the config, the skin, cached server data and start conditions, so that data exists only
 * after initAfterLogin or a claim has stored it. claimReward sends the claim, refreshes the cached
 * server data through the same updateServerData path, and pushes the server's coin and magnet
 * totals to their managers.
 */
package com.evrito.feature.dailybonus.domain

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.evrito.api.ApiServers
import com.evrito.feature.dailybonus.data.DailyBonusData
import com.evrito.feature.dailybonus.data.DailyBonusDataStore
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.evrito.feature.dailybonus.data.DailyBonusServerData
import com.evrito.feature.dailybonus.data.skin.DailyBonusResources
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkin
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProvider
import com.evrito.feature.dailybonus.data.skin.SkinDownloader
import app.config.DailyBonusConfig
import dailybonus.ClaimRewardResponse
import dailybonus.DailyBonusDto
import dailybonus.DailyBonusResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.puzzle.mode.ShowcaseMapper
import retrofit2.HttpException

/**
 * Besides the two mutexes it keeps no state of its own. Server data lives in dataStore and the
 * skin in skinProvider, so every read goes back to them.
 */
internal class DailyBonusManagerImpl(
    private val dataStore: DailyBonusDataStore,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditions: StartConditionsChecker,
    private val logger: DailyBonusLogger,
    private val skinProvider: DailyBonusSkinProvider,
    private val skinDownloader: SkinDownloader,
    private val evritoApi: ApiServers,
    private val dataController: ShopRepository,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val dailyBonusAnalytics: DailyBonusAnalytics,
    private val behaviourManager: BehaviourConfig
) : DailyBonusRepository {
    /**
     * Makes concurrent initAfterLogin calls run one after another instead of interleaving skin
     * downloads and server requests.
     */
    private val initMutex = Mutex()
    /**
     * Guards the read-old, download, swap and delete sequence so that two downloads cannot both
     * replace or delete the same old skin.
     */
    private val skinMutex = Mutex()

    private suspend fun downloadSkin(skinId: Int, resourcesScale: ScreenDensity) {
        skinMutex.withLock {
            // The current skin is handed to the downloader. When the downloader returns null, the
            // provider keeps the current skin and nothing is deleted.
            val oldSkin = getSkin()
            skinDownloader.download(skinId, resourcesScale, oldSkin)?.let { skin ->
                skinProvider.updateSkin(skin)
                logger.log("Skin ${skin.id} ${skin.lastModified} saved")
                // Deletion happens only after updateSkin, so getSkin never hands out a skin whose
                // directory was already removed.
                if (oldSkin != null) {
                    FileUtils.deleteDirectory(oldSkin.directory)
                    logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
                }
            }
        }
    }

    private suspend fun getConfig(): DailyBonusConfig? {
        return gameConfigsManager.getDailyBonusConfig()
    }

    private suspend fun getSkin(): DailyBonusSkin? {
        return skinProvider.getSkin()
    }

    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        logger.log("Init skin")
        // Without a config there is no skinId, so no download happens, and isActive reports no
        // skin unless one was saved earlier.
        getConfig()?.let { config ->
            downloadSkin(config.skinId, resourcesScale)
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, and only that reason is logged. For
     * example, with no config, the skin and server data are never queried.
     */
    private suspend fun isActive(): Boolean = when {
        !isInAbTestGroup() -> false
        getConfig() == null -> {
            logger.log("No config available")
            false
        }
        getSkin() == null -> {
            logger.log("No skin available")
            false
        }
        dataStore.getServerData() == null -> {
            logger.log("No server data")
            false
        }
        !startConditions.isDailyBonusMet() -> {
            logger.log("Start conditions not met")
            false
        }
        else -> true
    }

    /**
     * Membership is inferred solely from the UI type being non-null. getData passes that same
     * value on to DailyBonusData.
     */
    private fun isInAbTestGroup(): Boolean {
        return if (behaviourManager.getDailyBonusUiType() == null) {
            logger.log("Not in ab test group")
            false
        } else {
            true
        }
    }

    private suspend fun requestServerData() {
        logger.log("Request server data")
        // HTTP and other non-runtime failures become a failed result; cancellation and runtime errors propagate
        val apiResult: Result<DailyBonusResponse> = try {
            Result.success(evritoApi.shopServer.getDailyBonus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A response that arrives but reports an error is logged with its error and leaves the
        // cached server data unchanged, just as a caught failure does.
        apiResult.onSuccess { response ->
            if (!response.isSuccess()) {
                logger.log(DailyBonusServerException("Request server data error", response.error))
            } else {
                updateServerData(response.dailyBonus, response.staticServer)
            }
        }.onFailure {
            logger.log(it)
        }
    }

    /**
     * The puzzle is saved to the shop repository before the server data that refers to it by id,
     * so getData can resolve imageId through getSinglePuzzle.
     */
    private suspend fun updateServerData(dailyBonusDto: DailyBonusDto, staticServer: String) {
        val singlePuzzle = ShowcaseMapper.convert(dailyBonusDto.image, staticServer)
        dataController.saveSinglePuzzle(singlePuzzle)
        val serverData = DailyBonusServerData(
            dailyBonusDto.progress,
            singlePuzzle.id,
            dailyBonusDto.rewardAvailableIn
        )
        dataStore.setServerData(serverData)
        logger.log("Server data updated: $serverData")
    }

    /**
     * Returns true only when the server reports success. On an error response or a caught failure
     * nothing local changes and false is returned.
     */
    override suspend fun claimReward(): Boolean {
        logger.log("Claim reward")
        var rewardGiven = false
        // HTTP and other non-runtime failures become a failed result; cancellation and runtime errors propagate
        val apiResult: Result<ClaimRewardResponse> = try {
            Result.success(evritoApi.shopServer.briteVel())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        apiResult.onSuccess { response ->
            if (!response.isSuccess()) {
                logger.log(DailyBonusServerException("Claim reward error", response.error))
            } else {
                updateServerData(response.dailyBonus, response.staticServer)
                response.reward.installedImage?.let {
                    val accountSinglePuzzle = with(ShowcaseMapper) { it.toDomain(response.staticServer) }
                    dataController.saveAccountSinglePuzzle(accountSinglePuzzle)
                }
                dailyBonusAnalytics.sendDailyBonusReceived(response.dailyBonus.progress)
                // Balances are overwritten with the server totals rather than incremented, and
                // only for reward types with a positive amount. For example, a reward of 50 coins
                // and 0 magnets touches only the coin balance.
                if (response.reward.coins > 0) {
                    coinsManager.setServerCoins(response.total.coins)
                    dailyBonusAnalytics.sendCoinsBalanceChanged(response.reward.coins, response.total.coins)
                }
                if (response.reward.magnets > 0) {
                    boostsManager.setServerMagnets(response.total.magnets)
                    dailyBonusAnalytics.sendMagnetsBalanceChanged(response.reward.magnets, response.total.magnets)
                }
                rewardGiven = true
                logger.log("Claim reward success")
            }
        }.onFailure {
            logger.log(it)
        }
        return rewardGiven
    }

    override suspend fun getData(): DailyBonusData? {
        return when {
            // Config, resources, server data and UI type are read again after isActive because
            // each is still a nullable type here, and any null yields null.
            !isActive() -> null
            else -> {
                val config = getConfig()
                val resources = getResources()
                val serverData = dataStore.getServerData()
                val uiType = behaviourManager.getDailyBonusUiType()
                when {
                    config == null || resources == null || serverData == null || uiType == null -> null
                    // A positive rewardAvailableIn means the reward is not claimable yet, so no
                    // data is returned.
                    serverData.rewardAvailableIn > 0 -> {
                        logger.log("Not available yet")
                        null
                    }
                    else -> {
                        val imageId = serverData.imageId
                        // If the puzzle saved by updateServerData is missing from the repository,
                        // the whole result is null.
                        val puzzle = dataController.getSinglePuzzle(imageId) ?: return null
                        // For example, progress 10 gives currentWeek 1, so indexes 1 to 7 map to
                        // days 8 to 14. Day 8 uses the reward key "8" if present, else "1", else
                        // an empty reward list.
                        val currentWeek = serverData.progress / 7
                        val days = (1..7).map { index ->
                            // rewards are looked up by the overall day first, then by the day of the week
                            val day = currentWeek * 7 + index
                            DailyBonusDay(
                                index,
                                day,
                                config.rewards[day.toString()]?.toData()
                                    ?: config.rewards[index.toString()]?.toData()
                                    ?: emptyList()
                            )
                        }
                        DailyBonusData(
                            serverData.progress,
                            28,
                            puzzle,
                            days,
                            uiType
                        )
                    }
                }
            }
        }
    }

    override suspend fun getResources(): DailyBonusResources? {
        return getSkin()?.resources
    }

    /**
     * Outside the A/B group nothing is downloaded or requested, which leaves isActive false.
     * Inside it, the skin is initialised before server data is requested.
     */
    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        initMutex.withLock {
            logger.log("Init after login")
            if (isInAbTestGroup()) {
                initSkin(resourcesScale)
                requestServerData()
            }
        }
    }

    override suspend fun isDailyBonusPuzzle(id: Long): Boolean {
        // Returns false when there is no config or when its imageIds is null.
        return getConfig()?.imageIds?.contains(id) ?: false
    }

    override suspend fun needDailyBonus(): Boolean {
        // Runs the full getData path, including its logging and puzzle lookup, only to test for a
        // non-null result.
        return getData() != null
    }
}
