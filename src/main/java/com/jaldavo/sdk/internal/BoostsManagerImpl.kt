package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import com.rentania.mpuzzle.android.boosts.BoostType

/**
 * Default Manager Implementation for managing Boosts, like Magnets etc.
 */
class BoostsManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val configProvider: GameConfigProvider2,
    private val repository: BoostRepository,
    private val evritoApi: BackendApi,
    private val dataStore: BoostsRepository,
    private val boostsAnalytics: BoostsAnalytics,
    private val evritoAnalytics: AnalyticsManager,
    private val coinsManager: CoinsManager
) : BoostsManager {

    private val mutex = Mutex()

    override val boostsSubject: BooleanSubject<Boosts> = BooleanSubject.create()

    private val config: BoostsConfig
        get() = configProvider.config

    private fun getBoostCount(type: BoostType) = when (type) {
        BoostType.MAGNET -> config.ids.magnet
        BoostType.FIREWORKS -> config.ids.fireworks
        BoostType.EDGES -> config.ids.edges
        BoostType.GHOST -> config.ids.ghost
        BoostType.PREVIEW -> config.ids.preview

    }

    private suspend fun getLocalBoosts(): Boosts = repository.getBoosts()

    private suspend fun getServerBoosts(): Boosts {
        val dbre = dataStore.getBoosts()
        // Only the magnet entry is read; a missing entry counts as 0.
        val magnets = dbre.firstOrNull {
            it.id == config.ids.magnet
        }?.count ?: 0
        return Boosts(magnets)
    }

    private fun toBoostEntry(it: BoostRequest) = BoostEntry(it.id, it.count)

    /**
     * Zero or positive counts as rewarded; the count sent is always positive, so -1 becomes
     * "boost_consumed" with 1.
     */
    private fun toBoostUpdate(it: BoostChange) = BoostUpdate(
        if (it.value >= 0) "boost_rewarded" else "boost_consumed",
        BoostRequest(getBoostCount(it.type), abs(it.value))
    )

    override suspend fun sync() {
        // The mutex keeps two syncs from sending the same pending changes twice.
        mutex.withLock {
            val upd = repository.getPendingChanges()
            val c = try {
                val r = evritoApi.getSettings()
                r.submitBehaviours(upd.map(::toBoostUpdate))
            } catch (e: Throwable) {
                null
            }
            // Any error leaves the changes pending for the next sync; only the snapshot sent is
            // removed, so changes added meanwhile stay queued.
            if (c != null && c.success) {
                // The server's list replaces every stored entry.
                val replace = c.data.boosts.map(::toBoostEntry)
                dataStore.saveBoosts(replace)
                // if success remove all from local storage
                repository.removeChanges(upd)
            }
        }
    }

    override suspend fun getBoosts(): Boosts {
        val localBoosts = getLocalBoosts()
        val serverBoosts = getServerBoosts()
        // Pending local changes are added on top of the last server counts.
        return localBoosts + serverBoosts
    }

    override suspend fun setServerMagnets(magnets: Int) {
        val current = dataStore.getBoosts().toMutableList()
        val old = config.ids.magnet
        // Replaces the magnet entry in place, or appends it, keeping other entries.
        val i = current.indexOfFirst { it.id == old }
        if (i != -1) {
            current[i] = BoostEntry(old, magnets)
        } else {
            current.add(BoostEntry(old, magnets))
        }
        dataStore.saveBoosts(current)
    }

    /**
     * retrofit2.HttpException is a RuntimeException, so its clause must stay ahead of the
     * RuntimeException one to become a failure instead of being rethrown.
     */
    override suspend fun buyBoostForCoins(type: BoostType, amount: Int): Result<Boosts> {

        val boost = BoostRequest(getBoostCount(type), amount)

        val r = try {
            val resp = evritoApi.getSettings()
            resp.uploadDeviceInfo(listOf(boost))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            return Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            return Result.failure(e)
        }

        if (!r.success) {
            return Result.failure(ApiException(r.error))
        }

        val replace = r.boosts.map(::toBoostEntry)
        dataStore.saveBoosts(replace)
        coinsManager.updateCoins(r.coins)
        // The price is negated so the change is recorded as a spend.
        evritoAnalytics.trackCoinsChangedSimple("Boost", -r.price, null, r.coins)

        // Update game state locally
        val b = getBoosts() // get updated local and global data
        boostsSubject.onNext(b)
        boostsAnalytics.trackBoostChanged(type, amount, b.magnetsCount, BoostsActionData(BoostActionType.COINS))

        return Result.success(b)
    }

    override fun getBoostSettings(boostType: BoostType): BoostSettings {
        return when (boostType) {
            BoostType.MAGNET -> {
                config.settings.magnet
            }
            else -> {
                // Only magnet settings exist; other types throw.
                throw IllegalArgumentException()
            }
        }
    }

    override suspend fun addBoost(type: BoostType, value: Int, actionData: BoostsActionData): Boosts {
        repository.addChange(type, value)
        val b = getBoosts() // get updated local and global data
        boostsSubject.onNext(b)
        boostsAnalytics.trackBoostChanged(type, value, b.magnetsCount, actionData)
        // Sync runs in the app scope, so it outlives the caller and this returns before the server
        // answers.
        appCoroutineScope.launch { sync() }
        return b
    }

    override fun getDefaultBoostValue(boostType: BoostType): Int {
        return when (boostType) {
            BoostType.MAGNET -> config.defaults.magnet
            BoostType.FIREWORKS -> config.defaults.fireworks
            BoostType.EDGES -> config.defaults.edges
            BoostType.GHOST -> config.defaults.ghost
            BoostType.PREVIEW -> config.defaults.preview
        }.entries.first().value.toInt()
    }

    override suspend fun useBoost(type: BoostType): Boosts {
        repository.addChange(type, -1)
        val b = getBoosts() // get updated local and global data
        boostsSubject.onNext(b)
        boostsAnalytics.trackBoostUsed(type)
        boostsAnalytics.trackBoostChanged(type, -1, b.magnetsCount, BoostsActionData(BoostActionType.BOOST_USED))
        appCoroutineScope.launch { sync() }
        return b
    }

    override suspend fun addBoostWithValue(type: BoostType, value: RewardValue, actionData: BoostsActionData) = addBoost(
        type,
        value.count,
        actionData
    )
}
