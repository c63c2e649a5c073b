/*
 * Manages a daily bonus feature: it decides whether the bonus can be shown, builds a seven-day
 * reward calendar, claims rewards from the server and keeps a downloaded skin and cached server
 * state up to date. After login, initAfterLogin downloads the configured skin and then fetches
 * server data, which updateServerData turns into a saved puzzle plus a stored day and time-left
 * record. getData and needDailyBonus read that stored state back together with the remote config,
 * the skin and the behaviour config, and return nothing while any piece is missing. claimReward
 * refreshes the same stored state from the claim response before granting coins, boosts or an
 * avatar item.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.evrito.feature.dailybonus.domain.DailyBonusServerException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.evrito.feature.dailybonus.data.DailyBonusData
import dailybonus.DailyBonusDto
import com.evrito.feature.dailybonus.data.DailyBonusServerData
import com.rentania.mpuzzle.android.market.api.DataController
import audio.MusicLogger
import com.evrito.api.ApiServers
import tournament.SkinDownloader

/**
 * Length of one calendar row; getData also uses it to derive the week index and a fixed month
 * length of four rows.
 */
const val DAILY_BONUS_DAYS = 7

internal class DailyBonusManagerImpl(
    private val dataStore: SkinRepository,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditions: StartConditionsInteractor,
    private val logger: MusicLogger,
    private val skinProvider: SkinRepository2,
    private val skinDownloader: SkinDownloader,
    private val evritoApi: ApiServers,
    private val dataController: DataController,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val dailyBonusAnalytics: RewardListener,
    private val behaviourManager: BehaviourManager,
) : ProfileSource {

    /**
     * Serializes initAfterLogin so that concurrent logins do not interleave the skin download and
     * the server request.
     */
    private val initLock = Mutex()

    /**
     * Serializes skin replacement, so two callers cannot both read the same old skin and then each
     * apply a new one and delete that old one.
     */
    private val skinLock = Mutex()

    override suspend fun getResources(): ResourceBundle? {
        return fetchSkin()?.resources
    }

    override suspend fun getData(): DailyBonusData? {
        // isActive checks the config, skin, server data and start conditions in turn and logs the
        // first missing piece; the same values are then read again below.
        if (!isActive()) return null

        val config = fetchConfig()
        val skin = getResources()
        val serverData = dataStore.fetchServerData()
        val behaviourConfig = behaviourManager.getConfig()

        if (config == null || skin == null || serverData == null || behaviourConfig == null) {
            return null
        }

        val timeLeft = serverData.timeLeft
        // A positive time left means the next day is not reached yet; zero or a negative value
        // lets the calendar be built.
        if (timeLeft > 0L) {
            logger.log("Not available yet")
            return null
        }

        val puzzle = dataController.getPuzzle(serverData.id)
        if (puzzle == null) {
            return null
        }

        val day = serverData.day
        // Integer division picks the current row, e.g. day 9 gives week 1, so the loop below
        // produces month days 8 to 14.
        val week = day / DAILY_BONUS_DAYS
        val calendar = mutableListOf<DailyBonusDay>()

        for (index in 1..DAILY_BONUS_DAYS) {
            val regularDay = index
            val monthDay = week * DAILY_BONUS_DAYS + index

            // A reward keyed by the absolute month day wins; otherwise the reward for the same
            // weekday position (1 to 7) is used, and a day with neither gets an empty list.
            val reward = config.rewards[monthDay.toString()]?.toSectionModelList() ?: config.rewards[regularDay.toString()]?.toSectionModelList() ?: emptyList()

            calendar.add(DailyBonusDay(regularDay, monthDay, reward))
        }

        val dailyBonus = DailyBonusData(
            currentDay = serverData.day,
            monthDays = DAILY_BONUS_DAYS * 4,
            puzzle = puzzle,
            days = calendar,
            behaviour = behaviourConfig,
        )

        return dailyBonus
    }

    override suspend fun isDailyBonusPuzzle(id: Long): Boolean {
        val config = fetchConfig()

        return config?.images?.contains(id) ?: false
    }

    override suspend fun initAfterLogin(resourcesScale: PL3) {
        // The skin is downloaded before server data is requested, so by the time getData can
        // succeed the skin is normally already stored.
        initLock.withLock {
            logger.log("Init after login")

            val isInGroup = isInAbTestGroup()
            if (!isInGroup) {
                return@withLock
            }

            initSkin(resourcesScale)
            requestServerData()
        }
    }

    override suspend fun claimReward(): Boolean {
        logger.log("Claim reward")

        // HTTP errors and checked failures are logged; cancellation and other runtime errors propagate
        val response = try {
            // HttpException is itself a RuntimeException, so its catch must come before the
            // RuntimeException one, and CancellationException, also a runtime exception, must come
            // first of all so coroutine cancellation is rethrown.
            Result.success(evritoApi.getSettings().getVipStatus())
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            Result.failure(error)
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }

        val result = response.onFailure { error ->
            logger.logException(error)
        }.getOrNull()

        if (result == null) {
            return false
        }

        if (!result.isSuccess) {
            logger.logException(DailyBonusServerException("Claim reward error", result.error))
            return false
        }

        // The stored day and time left are replaced before any reward is granted, so getData
        // reflects the new day even if a later step throws.
        updateServerData(result.dailyBonus, result.staticServer)

        val rewardAvatar = result.reward.avatar
        if (rewardAvatar != null) {
            val newItem = rewardAvatar.toSectionModel(result.staticServer)
            dataController.saveItem(newItem)
        }

        // Reported for every successful claim, whether or not coins or boosts follow.
        dailyBonusAnalytics.onDayChanged(result.dailyBonus.day)

        // Coins and boosts are granted independently; a response may carry both, one or neither,
        // and only the avatar branch above runs without a count check.
        if (result.reward.coins > 0) {
            coinsManager.addCoins(result.reward.coins)
            dailyBonusAnalytics.showReward(result.reward.coins, result.item.itemId)
        }

        if (result.reward.count > 0) {
            boostsManager.activateBoost(result.item.boosts)
            dailyBonusAnalytics.claimReward(result.reward.count, result.item.boosts)
        }

        logger.log("Claim reward success")

        return true
    }

    override suspend fun needDailyBonus(): Boolean {
        val config = getData()

        // True only when the whole calendar can be built, which includes the time left having run
        // out.
        return config != null
    }

    private fun isInAbTestGroup(): Boolean {
        // Having a behaviour config is what counts as membership in the test group here; no other
        // field is checked.
        val config = behaviourManager.getConfig()

        if (config == null) {
            logger.log("Not in ab test group")
            return false
        }

        return true
    }

    private suspend fun fetchConfig(): DailyBonusConfig? {
        return gameConfigsManager.getDailyBonusConfig()
    }

    private suspend fun fetchSkin(): Skin? {
        return skinProvider.getSkin()
    }

    private suspend fun downloadSkin(skinId: Int, resourcesScale: PL3) {
        skinLock.withLock {
            val old = fetchSkin()
            // The previous skin is handed to the downloader; a null result leaves the current skin
            // in place and deletes nothing.
            val skin = skinDownloader.loadSkin(skinId, resourcesScale, old)

            if (skin == null) {
                return
            }

            skinProvider.applySkin(skin)

            logger.log("Skin ${skin.id} ${skin.name} saved")

            if (old != null) {
                // The old files are removed only after the new skin has been applied, so a stored
                // skin exists throughout the swap.
                FileUtils.deleteFile(old.path)

                logger.log("Old skin ${old.id} ${old.name} deleted")
            }
        }
    }

    private suspend fun initSkin(resourcesScale: PL3) {
        logger.log("Init skin")

        val config = fetchConfig()
        if (config != null) {
            downloadSkin(config.skinId, resourcesScale)
        }
    }

    private suspend fun isActive(): Boolean {
        val inAbTestGroup = isInAbTestGroup()
        if (!inAbTestGroup) {
            return false
        }

        val config = fetchConfig()
        if (config == null) {
            logger.log("No config available")
            return false
        }

        val skin = fetchSkin()
        if (skin == null) {
            logger.log("No skin available")
            return false
        }

        val serverData = dataStore.fetchServerData()
        if (serverData == null) {
            logger.log("No server data")
            return false
        }

        val isReady = startConditions.checkConditions()
        if (!isReady) {
            logger.log("Start conditions not met")
            return false
        }

        return true
    }

    private suspend fun requestServerData() {
        logger.log("Request server data")

        // HTTP errors and checked failures are logged; cancellation and other runtime errors propagate
        val response = try {
            Result.success(evritoApi.getSettings().getServerInfo())
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            Result.failure(error)
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }

        val result = response.onFailure { error ->
            logger.logException(error)
        }.getOrNull()

        if (result == null) {
            return
        }

        // A response that arrived but reports failure is logged as a DailyBonusServerException
        // wrapping its error, and the stored state is left unchanged.
        if (!result.isSuccess) {
            logger.logException(DailyBonusServerException("Request server data error", result.error))
            return
        }

        updateServerData(result.dailyBonus, result.staticServer)
    }

    private suspend fun updateServerData(dailyBonus: DailyBonusDto, staticServer: String) {
        val newPuzzle = dailyBonus.puzzle.toPuzzleModel(staticServer)

        // The puzzle is saved before the server data that points to it by id, so getData's
        // getPuzzle lookup can find it once the new record is stored.
        dataController.savePuzzle(newPuzzle)

        val newServerData = DailyBonusServerData(
            id = newPuzzle.id,
            day = dailyBonus.day,
            timeLeft = dailyBonus.timeLeft,
        )

        dataStore.saveServerData(newServerData)

        logger.log("Server data updated: $newServerData")
    }
}
