/*
 * Keeps the coin balance as a server-confirmed count plus a set of locally earned operations the
 * server has not yet confirmed, and persists both in preferences. Every reward method builds an
 * operation through CoinOperationFactory, adds its coins to the local part, stores the set, starts
 * a sync, and most then report analytics and an achievement event. A sync sends a snapshot of the
 * pending operations; on success that snapshot is dropped, the local part is rebuilt from what
 * remains, the server count is replaced, and queued listeners and coinSyncSubject are notified.
 * Only one sync request runs at a time, and listeners that arrive meanwhile wait for it.
 * Construction restores saved state before registering the instance with CoinsManager.
 */
package com.rentania.mpuzzle.android.user.coins

import achievement.AchievementCoinsEvent
import app.achievements.EventBus
import android.content.Context
import app.api.dto.CoinsSyncResponse
import app.core.MainThreadPoster
import com.rentania.logging.FileLogger.TaggedLogger
import com.rentania.mpuzzle.android.api.ApiRequestListener
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrito.api.ApiServers
import io.reactivex.disposables.CompositeDisposable
import app.model2.CountValue
import com.rentania.mpuzzle.android.api.events.BaseEvent
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.json.GsonProvider
import app.leaderboard.TournamentReward
import app.levels.LevelUpReward
import timber.log.Timber
import app.puzzle.model.Product
import rewards.RewardCalculator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.store.StoreOffer.OfferType
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

internal class CoinsManager2(
    private val evritoApi: ApiServers,
    private val rewardsManager: RewardCalculator?,
    private val fileLogger: TaggedLogger,
    private val achievementsNotifier: EventBus,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : CoinsManager {

    companion object {}

    /**
     * Resolved from the AppContext singleton on every access; it is only read when the preferences
     * object is first created.
     */
    private val appContext2: Context
        get() = AppContext.getInstance().getAppContext()

    /**
     * Holds at most one sync subscription, because it is cleared before each new request is added.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set when a request starts and cleared only after every queued listener has been called, so
     * calls made meanwhile queue their listener and return.
     */
    @Volatile
    private var syncInProgress = false

    /**
     * Assigned in loadState, which init calls, so the non-null assertions below rely on
     * construction having finished.
     */
    private var requestListeners: Queue<ApiRequestListener>? = null
    /**
     * Operations earned on this device and not yet confirmed; after loading and after each
     * successful sync, localCoins equals the sum of their coins.
     */
    private var operations: MutableSet<CoinsOperation>? = null
    private var localCoins = 0
    private var serverCoins = 0
    /**
     * Copied from the sync response and persisted, but not read elsewhere in this class.
     */
    private var dayLimitCoins = 0
    private var prefs: Settings2? = null

    /**
     * Passed to TopBarView.update after a successful sync and then cleared; it starts true, so the
     * first sync after launch passes true.
     */
    private var needsUpdate = true

    /**
     * Created lazily over the "coins_prefs" store on first access and reused afterwards.
     */
    private val prefsInstance: Settings2
        get() {
            if (this.prefs == null) {
                this.prefs = Settings2(appContext2, "coins_prefs")
            }
            return this.prefs!!
        }

    /**
     * Builds a new Gson on each access, with a deserializer that needs rewardsManager to rebuild
     * CoinsOperation values; both loading and saving use it, so the stored JSON round-trips.
     */
    private val createGson: Gson
        get() {
            return GsonProvider.baseGsonBuilder
                .registerTypeAdapter(CoinsOperation::class.java, CoinOperationDeserializer(rewardsManager))
                .create()
        }

    /**
     * Includes coins not yet confirmed: serverCoins 100 with pending operations of 20 and 5 gives
     * 125.
     */
    override val coinsCount: Int
        get() = localCoins + serverCoins

    /**
     * Emits a CountValue carrying the server count, both from setServerCoins with an event and
     * after each successful sync.
     */
    override val coinSyncSubject: Subject<CountValue> = PublishSubject.create()

    /**
     * loadState runs before registration, so the registered instance already holds the restored
     * balance.
     */
    init {
        loadState()
        CoinsManager.register(this)
    }

    private fun <T> newConcurrentSet(): MutableSet<T> {
        return ConcurrentHashMap.newKeySet()
    }

    /**
     * Drains the queue so that each waiting listener receives exactly one failure callback; the
     * shown callers always pass null.
     */
    private fun notifyRequestsFailed(event: BaseEvent<*>?) {
        while (!requestListeners!!.isEmpty()) {
            val requestListener = requestListeners!!.poll()!!
            requestListener.onRequestFailed(event)
        }
        syncInProgress = false
    }

    /**
     * Listeners are called before the subject emits, and the in-progress flag is cleared last.
     */
    private fun notifyRequestsSucceeded(event: CountValue) {
        while (!requestListeners!!.isEmpty()) {
            val requestListener = requestListeners!!.poll()!!
            requestListener.onRequestSuccess(event)
        }
        coinSyncSubject.onNext(event)
        syncInProgress = false
    }

    private fun addLocalCoins(rewardCoins: Int) {
        localCoins += rewardCoins
    }

    /**
     * Restores pending operations and the two stored counts; localCoins is not stored but rebuilt
     * from the operations.
     */
    private fun loadState() {
        val jsonOp = prefsInstance.load("operation_key", "")
        fileLogger.write("Load \n local json $jsonOp")
        var restoredOperations: Set<CoinsOperation>? = null
        if (jsonOp != null) {
            restoredOperations = createGson.fromJson<Set<CoinsOperation>>(
                    jsonOp,
                    object : TypeToken<Set<CoinsOperation>>() {

                    }.type
            )
        }

        // The listener queue is never persisted, so it always starts empty.
        requestListeners = ConcurrentLinkedQueue()
        operations = newConcurrentSet<CoinsOperation>().toMutableSet()
        // Restored operations of 50 and 10 give localCoins 60; with nothing restored it stays 0.
        var sumLocalCoins = 0
        if (restoredOperations != null) {
            for (coinsOperation in restoredOperations) {
                sumLocalCoins += coinsOperation.coins
                this.operations!!.add(coinsOperation)
            }
        }
        this.localCoins = sumLocalCoins
        // Both counts fall back to 0 when nothing has been saved yet.
        this.serverCoins = prefsInstance.load("server_count_key", 0)
        this.dayLimitCoins = prefsInstance.load("day_limit_key", 0)
    }

    /**
     * Only sets the flag; the next successful sync passes it to TopBarView and then resets it.
     */
    override fun needUpdateCoins() {
        needsUpdate = true
    }

    /**
     * Writes the operation set, server count and day limit; localCoins is left out because
     * loadState derives it from the operations.
     */
    private fun saveState() {
        Timber.v("CoinsManager save %s", operations)
        val jsonOperations = createGson.toJson(operations)
        prefsInstance.save("operation_key", jsonOperations)
        prefsInstance.save("server_count_key", serverCoins)
        prefsInstance.save("day_limit_key", dayLimitCoins)
    }

    /**
     * Always emits the change event.
     */
    override fun setServerCoins(serverCoins: Int) {
        setServerCoins(serverCoins, true)
    }

    /**
     * Replaces only the server part, so pending local coins still count towards coinsCount; with
     * needEvent the new value is posted to MainThreadPoster and emitted on coinSyncSubject.
     */
    @Synchronized
    override fun setServerCoins(serverCoins: Int, needEvent: Boolean) {
        this.serverCoins = serverCoins
        if (needEvent) {
            val countValue = CountValue(null, serverCoins)
            MainThreadPoster.getInstance().post(countValue)
            coinSyncSubject.onNext(countValue)
        }
    }

    /**
     * Guarded by a GameSettings flag that is set only after the reward is stored and a sync
     * started, so later calls return at once.
     */
    override fun addFirstLaunchReward() {
        if (GameSettings.getInstance().getHaveFirstLaunchReward()) {
            return
        }
        val coinOperation = CoinOperationFactory.firstLaunch()
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()

        GameSettings.getInstance().setHaveFirstLaunchReward(true)
    }

    /**
     * After a game the analytics label is "AfterPlay" and a Firebase earn event is also sent;
     * otherwise the label is "CheckPoint" with no Firebase event. Both branches report coinsCount,
     * which already includes the new coins.
     */
    override fun addCheckpointReward(rewardValue: RewardValue, isAfterGame: Boolean) {
        val coinOperation = CoinOperationFactory.checkpoint(rewardValue)
        val rewardCoins = coinOperation.coins
        val ratio = rewardValue.ratio
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        if (isAfterGame) {
            evritoAnalyticsManager.sendCoinsBalanceWithRatioChangedEvent(
                    "AfterPlay",
                    rewardCoins,
                    ratio,
                    null,
                    coinsCount
            )
            FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                    "AfterPlay",
                    rewardCoins,
                    coinsCount
            )
            achievementsNotifier.registerEvent(AchievementCoinsEvent(coinsCount))
        } else {
            achievementsNotifier.registerEvent(AchievementCoinsEvent(coinsCount))
            evritoAnalyticsManager.sendCoinsBalanceWithRatioChangedEvent(
                    "CheckPoint",
                    rewardCoins,
                    ratio,
                    null,
                    coinsCount
            )
        }
    }

    /**
     * The tournament coins go through the factory, and analytics reports the coins of the
     * operation it returns.
     */
    override fun addTournamentReward(reward: TournamentReward) {
        val coinOperation = CoinOperationFactory.addTournamentReward(reward.coins)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "Championship",
                rewardCoins,
                null,
                coins
        )
        FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                "Championship",
                rewardCoins,
                coins
        )
        achievementsNotifier.registerEvent(AchievementCoinsEvent(coins))
    }

    override fun addLevelUpReward(reward: LevelUpReward) {
        val operation = CoinOperationFactory.addLevelReward(reward.coins)
        val coins = operation.coins
        addLocalCoins(coins)
        operations!!.add(operation)
        saveState()
        syncWithServer()
        val coinsCount = this.coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "LevelReward",
                coins,
                null,
                coinsCount
        )
        FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                "LevelReward",
                coins,
                coinsCount
        )
        achievementsNotifier.registerEvent(AchievementCoinsEvent(coinsCount))
    }

    /**
     * The balance grows by the operation's coins, while both analytics events report
     * coinsReward.count as the amount.
     */
    override fun addMissionReward(coinsReward: RewardValue) {
        val coinOperation = CoinOperationFactory.addMissionReward(coinsReward)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "Mission",
                coinsReward.count,
                null,
                coins
        )
        FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                "Mission",
                coinsReward.count,
                coins
        )
        achievementsNotifier.registerEvent(AchievementCoinsEvent(coins))
    }

    /**
     * The ratio is given to the factory to size the operation; networkName only reaches the
     * analytics event.
     */
    override fun addRewardedVideo(ratio: Float, networkName: String?) {
        fileLogger.write("addRewardedVideo")
        val coinOperation = CoinOperationFactory.video(ratio)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "VideoAds",
                rewardCoins,
                null,
                null,
                coins,
                networkName
        )
        FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                "VideoAds",
                rewardCoins,
                coins
        )
        achievementsNotifier.registerEvent(AchievementCoinsEvent(coins))
    }

    /**
     * Reports only to the injected analytics manager, with no Firebase or achievement event.
     */
    override fun addLanviTecActionReward(rewardValue: RewardValue) {
        val coinOperation = CoinOperationFactory.addLanviTecActionReward(rewardValue)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "LanviTecCoins",
                rewardValue.count,
                null,
                coins
        )
    }

    override fun addEventCheckpointPrizeCoins(rewardValue: RewardValue) {
        val coinOperation = CoinOperationFactory.addEventCheckpointCoinsReward(rewardValue)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "GardenerCheckPoint",
                rewardCoins,
                null,
                coins
        )
    }

    /**
     * The factory may return null, in which case the balance, pending set and analytics are left
     * unchanged. When an operation is returned, needsUpdate is set so the next successful sync
     * passes true to TopBarView.
     */
    override fun addBraneDorCoins(offer: OfferType, count: Int) {
        fileLogger.write("addBraneDorCoins")
        val coinOperation: CoinsOperation? = CoinOperationFactory.addBraneDor(offer, count)
        if (coinOperation != null) {
            Timber.v("CoinsManager coins before %s", coinsCount)
            addLocalCoins(coinOperation.coins)
            Timber.v("CoinsManager coins after %s", coinsCount)
            operations!!.add(coinOperation)
            needUpdateCoins()
            saveState()
            syncWithServer()
            val coins = coinsCount
            evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                    "FirstLimitedOffer",
                    count,
                    null,
                    coins
            )
            FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                    "FirstLimitedOffer",
                    count,
                    coins
            )
            achievementsNotifier.registerEvent(AchievementCoinsEvent(coins))
        }
    }

    /**
     * Sets needsUpdate like addBraneDorCoins but sends no analytics or achievement event.
     */
    override fun addBraneDorNewReward(rewardValue: RewardValue) {
        val coinOperation = CoinOperationFactory.addBraneDorNewReward(rewardValue)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        needUpdateCoins()
        saveState()
        syncWithServer()
    }

    /**
     * Analytics goes through the EvritoAnalyticsManager singleton instead of the injected
     * instance.
     */
    override fun addDravaVo() {
        val coinOperation = CoinOperationFactory.addDravaVo()
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        operations!!.add(coinOperation)
        saveState()
        syncWithServer()
        val coins = coinsCount
        EvritoAnalyticsManager.getInstance()
                .sendCoinsBalanceChangedEvent(
                        "CoinsRewardToBuyPack",
                        rewardCoins,
                        null,
                        coins
                )
    }

    /**
     * A null operation from the factory leaves everything unchanged. MAGICCARD is reported as
     * "MonthlyVideoReward" and every other type as "VideoAds"; coinsBefore is only logged.
     */
    override fun addCardReward(type: RewardType, rewardValue: RewardValue, networkName: String?) {
        fileLogger.write("addVideoAdsReward")
        val coinOperation: CoinsOperation? = CoinOperationFactory.addCardBonus(type, rewardValue)
        if (coinOperation != null) {
            val coinsBefore = coinsCount
            Timber.v("CoinsManager coins before %s", coinsBefore)
            addLocalCoins(coinOperation.coins)
            val coinsAfter = coinsCount
            Timber.v("CoinsManager coins after %s", coinsAfter)
            operations!!.add(coinOperation)
            saveState()
            syncWithServer()
            val isDailyReward = type == RewardType.MAGICCARD
            val eventValue = if (isDailyReward) "MonthlyVideoReward" else "VideoAds"
            evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                    eventValue,
                    rewardValue.count,
                    null,
                    null,
                    coinsAfter,
                    networkName
            )
            FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                    eventValue,
                    rewardValue.count,
                    coinsAfter
            )
            achievementsNotifier.registerEvent(AchievementCoinsEvent(coinsAfter))
        }
    }

    /**
     * A null operation leaves everything unchanged; otherwise it is reported under "RVAfterGame"
     * with the balance after the change.
     */
    override fun addBonusReward(rewardValue: RewardValue, networkName: String?) {
        fileLogger.write("addBonusReward")
        val coinOperation: CoinsOperation? = CoinOperationFactory.addBonusReward(rewardValue)
        if (coinOperation != null) {
            val coinsBefore = coinsCount
            Timber.v("CoinsManager coins before %s", coinsBefore)
            addLocalCoins(coinOperation.coins)
            val coinsAfter = coinsCount
            Timber.v("CoinsManager coins after %s", coinsAfter)
            operations!!.add(coinOperation)
            saveState()
            syncWithServer()
            evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                    "RVAfterGame",
                    rewardValue.count,
                    null,
                    null,
                    coinsAfter,
                    networkName
            )
            FirebaseAnalyticsHelper.sendCoinsEarnEvent(
                    "RVAfterGame",
                    rewardValue.count,
                    coinsAfter
            )
            achievementsNotifier.registerEvent(AchievementCoinsEvent(coinsAfter))
        }
    }

    /**
     * Compares against the total including unconfirmed coins, and an equal balance passes: 100
     * coins and price 100 give true.
     */
    override fun canBuyForCoins(price: Int): Boolean {
        return coinsCount >= price
    }

    override fun canBuyForCoins(product: Product): Boolean {
        return this.canBuyForCoins(product.actualCoins)
    }

    override fun syncWithServer() {
        syncWithServer(null)
    }

    /**
     * The listener is queued before the in-progress check, so a caller arriving during a sync is
     * answered by the request already running.
     */
    override fun syncWithServer(requestListener: ApiRequestListener?) {
        if (requestListener != null) {
            requestListeners!!.add(requestListener)
        }

        // Operations added while a request is running stay pending and are sent by a later sync.
        if (syncInProgress) {
            return
        }

        syncInProgress = true

        val jsonOperations = operationSetJson
        val countCoins = coinsCount
        fileLogger.write(
                "Start sync coins with server" +
                        "\n count coins: $countCoins" +
                        "\n localCoins :$localCoins" +
                        "\n serverCoins $serverCoins" +
                        "\n startSync operations$jsonOperations"
        )

        // A copy of the set is sent, so operations added while the request is in flight are not
        // removed when its response is applied.
        val startSync = HashSet(operations!!)
        // Disposes any previous subscription before the new request is tracked.
        disposables.clear()
        // The request runs on the io scheduler and its result is handled on the Android main
        // thread, where listeners and the subject are called.
        disposables.add(
                evritoApi.shopServer.coinsSync(CoinsOperationMapper.map(startSync))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response -> onSyncResponse(startSync, response) },
                                { throwable -> onSyncError(throwable) }
                        )
        )
    }

    /**
     * The spend is reported as a negative amount, e.g. 30 coins spent is sent as -30, and
     * coinsTotal then replaces the server count with an event.
     */
    override fun updateCoinsSinglePuzzlePurchase(coinsTotal: Int, coinsSpent: Int) {
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                "SingleImages",
                -coinsSpent,
                null,
                coinsTotal
        )
        setServerCoins(coinsTotal)
    }

    /**
     * An unsuccessful response leaves the pending operations and counts untouched and fails all
     * queued listeners.
     */
    private fun onSyncResponse(startSync: Set<CoinsOperation>, response: CoinsSyncResponse) {
        if (response.isSuccess()) {
            val syncResponse = response.data
            applyServerSync(startSync, syncResponse.coins, syncResponse.dayLimit)
            notifyRequestsSucceeded(CountValue(null, syncResponse.coins))
        } else {
            notifyRequestsFailed(null)
        }
    }

    /**
     * The throwable is not passed on; every queued listener gets a failure with a null event.
     */
    private fun onSyncError(throwable: Throwable) {
        notifyRequestsFailed(null)
    }

    @Synchronized
    private fun applyServerSync(
        coinOperations: Set<CoinsOperation>,
        serverCoinsCount: Int,
        dayLimit: Int
    ) {

        // The server count returned is expected to already include the operations sent. They are
        // dropped here and the local part is rebuilt from the operations still pending, so the
        // same coins are not counted twice.
        this.operations!!.removeAll(coinOperations)
        // If {A=10} was sent and B=5 was added during the request, localCoins becomes 5 and the
        // total is the new server count plus 5.
        this.localCoins = this.operations!!.sumOf { it.coins }
        this.serverCoins = serverCoinsCount
        this.dayLimitCoins = dayLimit
        saveState()
        // The top bar receives the flag's current value, and the flag is then cleared until
        // needUpdateCoins sets it again.
        TopBarView.update(needsUpdate)
        needsUpdate = false
    }

    /**
     * Serializes the current pending set with the same Gson used for saving; the sync log uses it.
     */
    override val operationSetJson: String?
        get() = createGson.toJson(operations)
}
