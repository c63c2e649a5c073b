/*
 * Keeps boost balances as the sum of locally recorded operations and a stored snapshot of server
 * counts, and sends those operations to the shop server. Adding or using a boost saves a signed
 * operation, recomputes the total, emits it on the subject, reports analytics and then starts a
 * background sync. Sync sends every pending operation while holding a mutex, replaces the stored
 * snapshot with the server's counts, and deletes only the operations it sent. Coin purchases go
 * straight to the server and overwrite the snapshot and the coin balance without saving a local
 * operation.
 */
package com.rentania.mpuzzle.android.boosts

import app.config.BoostExchangeData
import app.config.BoostsConfig
import com.rentania.mpuzzle.android.api.ApiException
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostActionType
import com.rentania.mpuzzle.android.boosts.data.BoostServerData
import com.rentania.mpuzzle.android.boosts.data.BoostsDataStore
import com.rentania.mpuzzle.android.boosts.data.Boosts
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.level.BoostOperationRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.runCatchingCancelable
import com.evrito.api.ApiServers
import boosts.Boost
import boosts.BoostSyncItem
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

class BoostsManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val configProvider: BoostsConfigProvider,
    private val repository: BoostOperationRepository,
    private val evritoApi: ApiServers,
    private val dataStore: BoostsDataStore,
    private val boostsAnalytics: BoostsAnalyticsManager,
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val coinsManager: CoinsManager
) : BoostsManager {

    companion object {
        private const val ACTION_BOOST_REWARDED = "boost_rewarded"
        private const val ACTION_BOOST_CONSUMED = "boost_consumed"
    }

    /**
     * Each access asks the provider again, so the newest config is used for type ids and prices.
     */
    private val config: BoostsConfig
        get() = configProvider.getConfig()

    /**
     * Keeps overlapping launched syncs from sending the same pending operations twice before
     * either one deletes them.
     */
    private val mutex: Mutex = Mutex()

    /**
     * A PublishSubject gives subscribers only emissions made after they subscribe, with no replay
     * of the last total.
     */
    private val boostsAmountSubject = PublishSubject.create<Boosts>()
    override val onBoostsAmountChanged: PublishSubject<Boosts>
        get() = boostsAmountSubject

    /**
     * The returned total already includes the new operation before the server confirms it, because
     * local operations are added to the snapshot.
     */
    override suspend fun addBoost(type: BoostType, value: Int, actionData: BoostsActionData): Boosts {
        repository.saveOperation(type, value)
        val boosts = getBoosts().also {
            boostsAmountSubject.onNext(it)
        }
        boostsAnalytics.sendBoostBalanceChange(
            boostType = type,
            amountToAdd = value,
            boostAmount = boosts.total,
            action = actionData
        )
        // Launched in the app scope so the sync is not awaited. If it fails, the operations stay
        // stored and a later sync sends them.
        appCoroutineScope.launch {
            sync()
        }
        return boosts
    }

    /**
     * Both a thrown error and an unsuccessful response come back as a failure, and nothing is
     * stored in either case.
     */
    override suspend fun buyBoostForCoins(type: BoostType, amount: Int): Result<Boosts> {
        val typeId = getBoostTypeId(type)
        val item = Boost(type = typeId, count = amount)
        val result = runCatchingCancelable {
            evritoApi.shopServer.buyBoosts(listOf(item))
        }
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        val response = result.getOrNull()!!
        if (!response.isSuccess()) {
            return Result.failure(ApiException(response.error))
        }

        // Replaces the whole stored snapshot with the server's list, along with the coin balance
        // reported in the same response.
        dataStore.saveServerBoosts(response.boosts.map { it.toBoostData() })
        coinsManager.setServerCoins(response.coins)
        evritoAnalytics.sendCoinsBalanceChangedEvent(
            action = "Boost",
            amount = -response.coinsSpent,
            packId = null,
            total = response.coins
        )

        val boosts = getBoosts()
        boostsAmountSubject.onNext(boosts)
        boostsAnalytics.sendBoostBalanceChange(
            boostType = type,
            amountToAdd = amount,
            boostAmount = boosts.total,
            action = BoostsActionData(BoostActionType.COINS)
        )

        return Result.success(boosts)
    }

    override fun getBoostCoinsPrice(boostType: BoostType): Int {
        val prices = when (boostType) {
            BoostType.MAGNET -> config.pricesCoins.magnet
            BoostType.FIREWORKS -> config.pricesCoins.fireworks
            BoostType.EDGES -> config.pricesCoins.edges
            BoostType.GHOST -> config.pricesCoins.ghost
            BoostType.PREVIEW -> config.pricesCoins.preview
        }
        // Uses the first entry of the configured price map, so the result depends on that map's
        // order. An empty map makes first() throw.
        return prices.entries.first().value
    }

    /**
     * Only MAGNET has exchange data. Any other type throws IllegalArgumentException.
     */
    override fun getBoostExchangeData(boostType: BoostType): BoostExchangeData = when (boostType) {
        BoostType.MAGNET -> config.packetSize.magnet
        else -> throw IllegalArgumentException()
    }

    /**
     * For example, a snapshot of 5 magnets plus one pending use (-1) gives 4.
     */
    override suspend fun getBoosts(): Boosts = getLocalBoosts() + getServerBoosts()

    /**
     * Adds or replaces only the magnet entry and keeps other types. For example, [(fireworksId,2)]
     * with 7 becomes [(fireworksId,2),(magnetId,7)].
     */
    override suspend fun setServerMagnets(magnets: Int) {
        dataStore.run {
            val data = loadServerBoosts().toMutableList()
            val typeId = config.types.magnet
            val index = data.indexOfFirst { it.type == typeId }
            if (index == -1) {
                data.add(BoostServerData(typeId, magnets))
            } else {
                data[index] = BoostServerData(type = typeId, count = magnets)
            }

            saveServerBoosts(data)
        }
    }

    // Pushes pending local operations to the server; they are deleted only after the server accepts them.
    override suspend fun sync() {
        mutex.withLock {
            val operations = repository.getOperations()

            // Any exception or null result returns without deleting anything. The return leaves
            // withLock, which releases the mutex. An empty operation list is still sent and
            // refreshes the snapshot.
            val response = runCatching {
                val shopServer = evritoApi.shopServer
                // The sign picks the action and the count is sent unsigned: -1 becomes consumed
                // with 1, and 0 becomes rewarded with 0.
                val request = operations.map { operation ->
                    BoostSyncItem(
                        action = if (operation.amount >= 0) ACTION_BOOST_REWARDED else ACTION_BOOST_CONSUMED,
                        boost = Boost(getBoostTypeId(operation.type), abs(operation.amount))
                    )
                }
                shopServer.syncBoosts(request)
            }.getOrNull() ?: return

            if (!response.isSuccess()) {
                return
            }

            dataStore.saveServerBoosts(response.data.boosts.map { it.toBoostData() })
            // Deletes only the list read at the start, so operations saved during the request wait
            // for the next sync.
            repository.delete(operations)
        }
    }

    override suspend fun useBoost(type: BoostType): Boosts {
        // Records the use of a single unit as a -1 operation, which sync later sends as consumed.
        repository.saveOperation(type, -1)
        val boosts = getBoosts().also {
            boostsAmountSubject.onNext(it)
        }
        boostsAnalytics.sendBoostUsed(type)
        boostsAnalytics.sendBoostBalanceChange(
            boostType = type,
            amountToAdd = -1,
            boostAmount = boosts.total,
            action = BoostsActionData(BoostActionType.BOOST_USED)
        )
        appCoroutineScope.launch {
            sync()
        }
        return boosts
    }

    override suspend fun addBoost(
        type: BoostType,
        value: RewardValue,
        actionData: BoostsActionData
    ): Boosts {
        return addBoost(type = type, value = value.count, actionData = actionData)
    }

    /**
     * The when covers every BoostType and maps each to its server id from the current config.
     */
    private  fun getBoostTypeId(type: BoostType): Int {
        val idsTypes = config.types

        return when (type) {
            BoostType.MAGNET -> idsTypes.magnet
            BoostType.FIREWORKS -> idsTypes.fireworks
            BoostType.EDGES -> idsTypes.edges
            BoostType.GHOST -> idsTypes.ghost
            BoostType.PREVIEW -> idsTypes.preview
        }
    }

    private suspend fun getLocalBoosts(): Boosts = repository.getBoosts()

    /**
     * Reads only the magnet entry from the snapshot. A missing entry counts as 0.
     */
    private suspend fun getServerBoosts(): Boosts {
        return dataStore.run {
            val boosts = loadServerBoosts()
            Boosts(
                magnets = boosts.find { it.type == config.types.magnet }?.count ?: 0
            )
        }
    }

    private fun Boost.toBoostData() = BoostServerData(type = type, count = count)
}
