/*
 * Keeps the player's coin balance as a server figure plus locally earned coin operations that the
 * server has not yet confirmed, and pushes those operations to the server. Each add method that
 * gets a non-null operation from RewardFactory4 adds its coins to localCoins, stores it in the
 * pending set, saves state to preferences and starts a sync. A sync sends a snapshot of the
 * pending set. On success it drops the sent operations, stores the server's coins and day limit,
 * and notifies queued listeners and coinsSubject. getCoins reports localCoins plus serverCoins.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import com.rentania.mpuzzle.android.user.coins.CoinOperationDeserializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import io.reactivex.disposables.CompositeDisposable
import app.levels.LevelReward
import com.rentania.mpuzzle.android.api.events.ErrorEvent
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinOperation
import com.rentania.utils.AppContext
import achievement.AchievementCoinsEvent
import app.api.dto.CoinsSyncResponse
import app.leaderboard.TournamentReward
import com.evrito.api.ApiServers

class CoinsManager(
    private val evritoApi: ApiServers,
    private val rewardsManager: RewardsManager?,
    private val fileLogger: FileLogger.TaggedLogger,
    private val achievementsNotifier: EventSource,
    private val evritoAnalyticsManager: AnalyticsManager
) : RewardListener5 {


    /**
     * Resolved from the AppContext singleton on every access; only getPrefs uses it, when it first
     * creates the store.
     */
    private val appContext: Context
        get() = AppContext.getInstance().appContext
    /**
     * Stream of balance change events, fed after each successful sync and by setServerCoins when
     * an event is requested.
     */
    private val coinsSubject: ClickSubject<CoinsChangedEvent> = BooleanSubject.create()
    /**
     * Created lazily by getPrefs on first use.
     */
    private var prefs: PreferenceStore? = null
    /**
     * Operations earned locally and not yet confirmed by a sync; the sum of their coins is
     * localCoins. loadOperations creates it from the init block.
     */
    private var coinOperations: MutableSet<CoinOperation>? = null

    /**
     * Stops syncs from overlapping: sync sets it, and only notifyCoinsChanged and notifyFailure
     * clear it; volatile because callers and the main-thread callbacks may be on different
     * threads.
     */
    @Volatile
    private var isSyncing: Boolean = false

    /**
     * Passed to TopBarPresenter2.postBalanceChanged on the next successful sync and then cleared;
     * resetFirstSync sets it again.
     */
    private var firstSync = true

    /**
     * Listeners waiting for a sync result; each is polled, called once and dropped.
     */
    private var requestListeners: Queue<CoinsRequestListener>? = null

    /**
     * Sum of coins in coinOperations, kept in step by the add methods and rebuilt in
     * applyServerSync.
     */
    private var localCoins: Int = 0
    /**
     * Last balance reported by the server, persisted under KEY_SERVER_COINS.
     */
    private var serverCoins: Int = 0
    private var dayLimitCoins: Int = 0

    /**
     * Holds the running sync subscription; sync clears it before subscribing again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Must run before any other method, because loadOperations creates requestListeners and
     * coinOperations, which the rest of the class dereferences with !!.
     */
    init {
        loadOperations()
    }

    /**
     * Builds a fresh Gson on each call with CoinOperationDeserializer registered, so CoinOperation
     * values are read through that deserializer, which receives rewardsManager.
     */
    private fun createGson(): Gson {
        return GsonFactory.newGsonBuilder()
            .registerTypeAdapter(CoinOperation::class.java, CoinOperationDeserializer(rewardsManager))
            .create()
    }

    private fun getPrefs(): PreferenceStore {
        if (prefs == null) {
            prefs = PreferenceStore(appContext, "coins_prefs")
        }
        return prefs!!
    }

    /**
     * Every queued listener gets onSuccess, including any that joined while this sync was in
     * flight. The event is then emitted on coinsSubject, and only after that is isSyncing cleared
     * so a new sync can start.
     */
    private fun notifyCoinsChanged(requestResult: CoinsChangedEvent) {
        while (!requestListeners!!.isEmpty()) {
            val poll = requestListeners!!.poll()!!
            poll.onSuccess(requestResult)
        }
        coinsSubject.onNext(requestResult)
        isSyncing = false
    }

    /**
     * Drains the listener queue with onFailure and emits nothing on coinsSubject; pending
     * operations are left untouched, so the next sync sends them again.
     */
    private fun notifyFailure(requestResult: ErrorEvent<*>?) {
        while (!requestListeners!!.isEmpty()) {
            val poll = requestListeners!!.poll()!!
            poll.onFailure(requestResult)
        }
        isSyncing = false
    }

    /**
     * Restores what saveState wrote: it parses the operations JSON into a set, recreates the
     * listener queue and pending set, and rebuilds localCoins by summing the loaded operations.
     * Example: stored operations worth 40 and 25 with a stored server figure of 100 give
     * localCoins 65 and a balance of 165.
     */
    private fun loadOperations() {
        val localJson = getPrefs().getString(KEY_OPERATIONS, "")
        fileLogger.log("Load \n local json $localJson")
        // A null JSON string or a null parse result leaves the pending set empty and localCoins at
        // 0.
        val localList: Set<CoinOperation>? = localJson?.let {
            createGson().fromJson<Set<CoinOperation>?>(
                it, object : TypeToken<Set<CoinOperation>>() {}.type
            )
        }
        requestListeners = ConcurrentLinkedQueue<CoinsRequestListener>()
        coinOperations = newConcurrentSet<CoinOperation>().toMutableSet()

        var newLocalCoins = 0
        localList?.forEach { coinOperation ->
            newLocalCoins += coinOperation.coins
            coinOperations!!.add(coinOperation)
        }

        localCoins = newLocalCoins
        // Missing keys default to 0.
        serverCoins = getPrefs().getInt(KEY_SERVER_COINS, 0)
        dayLimitCoins = getPrefs().getInt(KEY_DAY_LIMIT, 0)
    }

    /**
     * Writes the pending operations as JSON along with both server figures. Each add method calls
     * it before syncing, so an earned reward is kept across restarts even when the sync does not
     * complete.
     */
    private fun saveState() {
        Logger5.debug("CoinsManager save %s", coinOperations)
        val localJson = createGson().toJson(coinOperations)
        getPrefs().putString(KEY_OPERATIONS, localJson)
        getPrefs().putInt(KEY_SERVER_COINS, serverCoins)
        getPrefs().putInt(KEY_DAY_LIMIT, dayLimitCoins)
    }

    /**
     * Method for syncing local state with server state
     * Send all coins operations,
     * then apply "server coins" to our local state
     */
    override fun sync(requestListener : CoinsRequestListener?) {
        // The listener is queued even while a sync is running, and the result of that in-flight
        // sync then answers it.
        requestListener?.let {
            requestListeners!!.add(it)
        }
        // Only one sync runs at a time; operations added meanwhile stay pending until a later sync
        // call.
        if (isSyncing) {
            return
        }

        isSyncing = true
        val json = "Start sync coins with server\n" +
                " count coins: ${getCoins()}\n" +
                " localCoins :${localCoins}\n" +
                " serverCoins ${serverCoins}\n" +
                " startSync operations${getOperationsJson()}"
        fileLogger.log(json)

        // Snapshot of the pending set: this same copy is sent and later removed in
        // applyServerSync, so operations added during the request are not removed.
        val coinOperations = HashSet(coinOperations!!)
        // Drops any earlier subscription before adding the new one.
        disposables.clear()
        // Fetches settings first, then sends the snapshot through CoinsSyncRequests; the work runs
        // on a background scheduler and the result handlers run on the Android main thread.
        disposables.add(
            evritoApi.getSettings()
                .flatMap(CoinsSyncRequests.create(coinOperations))
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CoinsSyncResponse -> onSyncResponse(coinOperations, response) },
                    { throwable: Throwable ->
                        onSyncError(throwable)
                    }
                )
        )
    }

    /**
     * Any error becomes a failure notification with a null ErrorEvent, and the pending operations
     * stay for the next sync.
     */
    private fun onSyncError(throwable: Throwable) {
        notifyFailure(null)
    }

    /**
     * Applies the server figures before notifying listeners, so listeners see the updated balance;
     * an unsuccessful response is handled like an error.
     */
    private fun onSyncResponse(
        coinOperations: HashSet<CoinOperation>,
        response: CoinsSyncResponse
    ) {
        if (response.isSuccess) {
            val syncResponse = response.data
            applyServerSync(coinOperations, syncResponse.serverCoins, syncResponse.dayLimitCoins)
            notifyCoinsChanged(CoinsChangedEvent(null, serverCount = syncResponse.serverCoins))

        } else {
            notifyFailure(null)
        }
    }

    override fun syncWithServer() {
        sync(null)
    }

    /**
     * Reports the spent amount as a negative change, then takes coinsTotal as the new server
     * figure and emits a change event.
     */
    override fun syncSingleImages(coinsTotal: Int, coinsSpent: Int) {
        evritoAnalyticsManager.trackCoinsChangedSimple("SingleImages", -coinsSpent, null, serverCount = coinsTotal)
        updateServerCoins(coinsTotal)
    }

    /**
     * Method for applying data from server to own local state
     * @param operations local operations which are synced to our local data
     * @param serverCoins coins count reported by the server
     * @param dayLimitCoins coins day limit reported by the server
     */
    @Synchronized
    private fun applyServerSync(operations: Set<CoinOperation>, serverCoins: Int, dayLimitCoins: Int) {
        // Only the sent operations leave the pending set; localCoins is rebuilt from the operations
        // still pending and added to the server figure.
        coinOperations!!.removeAll(operations)
        // Example: operations worth 50 and 20 were sent, and one worth 30 was added during the
        // request; after removal localCoins is 30, and with serverCoins 170 getCoins returns 200.
        localCoins = coinOperations!!.sumOf { it.coins }

        this.serverCoins = serverCoins
        this.dayLimitCoins = dayLimitCoins
        // Persists the reduced pending set and the new server figures before the balance change is
        // posted.
        saveState()
        // Receives true on the first sync after construction or after resetFirstSync, and false
        // afterwards.
        TopBarPresenter2.postBalanceChanged(firstSync)
        firstSync = false
    }

    /**
     * Only adjusts the running total; callers also add the operation to coinOperations so that the
     * recount in applyServerSync agrees.
     */
    private fun addLocalCoins(rewardCoins: Int) {
        localCoins += rewardCoins
    }

    /**
     * Get all coins operation in JSON
     * @return JSON with coins operation list
     */
    fun getOperationsJson(): String? {
        return createGson().toJson(coinOperations)
    }

    /**
     * Replaces the server figure in memory only; preferences get it at the next saveState. With
     * needEvent, the same event goes to AppEventBus and to coinsSubject.
     */
    @Synchronized
    override fun setServerCoins(serverCoins: Int, needEvent: Boolean) {
        this.serverCoins = serverCoins
        if (needEvent) {
            val event = CoinsChangedEvent(null, serverCount = serverCoins)
            AppEventBus.getInstance().post(event)
            coinsSubject.onNext(event)
        }
    }

    /**
     * Counts the coins locally, queues the operation, persists, syncs and then reports analytics
     * with the new balance; most add methods below follow this order.
     */
    override fun addCheckpointReward(rewardValue: RewardValue) {
        val coinOperation: CoinOperation? = RewardFactory4.createEventCheckpointReward(rewardValue)
        val rewardCoins = coinOperation!!.coins
        addLocalCoins(rewardCoins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChangedSimple("GardenerCheckPoint", rewardCoins, null, serverCount = getCoins())
    }

    /**
     * Does nothing when RewardFactory4 builds no operation.
     */
    override fun addBonusReward(rewardValue: RewardValue, networkName: String?) {
        fileLogger.log("addBonusReward")
        val coinOperation: CoinOperation? = RewardFactory4.createCardBonusReward(rewardValue)
        if(coinOperation != null) {
            Logger5.debug("CoinsManager coins before %s", getCoins())
            addLocalCoins(coinOperation.coins)
            Logger5.debug("CoinsManager coins after %s", getCoins())
            coinOperations!!.add(coinOperation)
            saveState()
            syncWithServer()
            evritoAnalyticsManager.trackCoinsChanged("RVAfterGame", rewardValue.count, null, null, serverCount = getCoins(), networkName = networkName)
            AnalyticsLogger2.logEarnVirtualCurrency("RVAfterGame", rewardValue.count, getCoins())
            achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
        }
    }

    /**
     * The coins of the operation built for this ratio are both counted and reported.
     */
    override fun addRewardedVideo(ratio: Float, networkName: String?) {
        fileLogger.log("addRewardedVideo")
        val coinOperation = RewardFactory4.createVideoReward(ratio)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChanged("VideoAds", rewardCoins, null, null, serverCount = getCoins(), networkName = networkName)
        AnalyticsLogger2.logEarnVirtualCurrency("VideoAds", rewardCoins, getCoins())

        achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
    }

    override fun addMissionReward(coinsReward: RewardValue) {
        val coinOperation = RewardFactory4.createMissionReward(coinsReward)
        addLocalCoins(coinOperation.coins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChangedSimple("Mission", coinsReward.count, null, serverCount = getCoins())
        AnalyticsLogger2.logEarnVirtualCurrency("Mission", coinsReward.count, getCoins())

        achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
    }

    override fun updateServerCoins(serverCoins: Int) {
        setServerCoins(serverCoins, true)
    }

    override fun resetFirstSync() {
        firstSync = true
    }

    /**
     * Reports through AnalyticsManager.getInstance() rather than the injected analytics manager.
     */
    override fun addCoinsRewardToBuyPack() {
        val coinOperation = RewardFactory4.createDravaVo()
        val coins = coinOperation.coins
        addLocalCoins(coins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        AnalyticsManager.getInstance().trackCoinsChangedSimple("CoinsRewardToBuyPack", coins, null, serverCount = getCoins())
    }

    /**
     * Resetting firstSync makes the next successful sync post the balance change with true; this
     * method sends no analytics.
     */
    override fun addBuyReward(rewardValue: RewardValue) {
        val coinOperation: CoinOperation? = RewardFactory4.createConvertOfferReward(rewardValue)
        addLocalCoins(coinOperation!!.coins)
        coinOperations!!.add(coinOperation)
        resetFirstSync()
        saveState()
        syncWithServer()
    }

    /**
     * MAGICCARD rewards are reported as MonthlyVideoReward and every other type as VideoAds; a
     * null operation skips everything.
     */
    override fun addVideoAdsReward(type: RewardType5, rewardValue: RewardValue, networkName: String?) {
        fileLogger.log("addVideoAdsReward")
        val coinOperation: CoinOperation? = RewardFactory4.createRewardForOffer(type, rewardValue)
        if (coinOperation != null) {
            Logger5.debug("CoinsManager coins before %s", getCoins())
            addLocalCoins(coinOperation.coins)
            Logger5.debug("CoinsManager coins after %s", getCoins())
            coinOperations!!.add(coinOperation)
            saveState()
            syncWithServer()
            val source: String = if (type == RewardType5.MAGICCARD) "MonthlyVideoReward" else "VideoAds"
            evritoAnalyticsManager.trackCoinsChanged(source, rewardValue.count, null, null, serverCount = getCoins(), networkName = networkName)
            AnalyticsLogger2.logEarnVirtualCurrency(source, rewardValue.count, getCoins())

            achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
        }
    }

    /**
     * Example: localCoins 30 and serverCoins 170 give 200. The sum rises as soon as a reward is
     * added, before any server confirmation.
     */
    override fun getCoins(): Int {
        return localCoins + serverCoins
    }

    override fun getCoinsSubject(): ClickSubject<CoinsChangedEvent> {
        return coinsSubject
    }
    /**
     * The check is inclusive, so a balance of 200 can afford a price of 200.
     */
    override fun canAfford(price: Int): Boolean {
        return getCoins() >= price
    }

    override fun canAffordProduct(product: StoreProduct): Boolean {
        return canAfford(product.effectiveCoins)
    }

    override fun addLevelReward(reward: LevelReward) {
        val coinOperation = RewardFactory4.createLevelReward(reward.rewardValue)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChangedSimple("LevelReward", rewardCoins, null, serverCount = getCoins())
        AnalyticsLogger2.logEarnVirtualCurrency("LevelReward", rewardCoins, getCoins())
        achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
    }

    override fun addChampionshipReward(reward: TournamentReward) {
        val coinOperation = RewardFactory4.createTournamentReward(reward.rewardValue)
        val rewardCoins = coinOperation.coins
        addLocalCoins(rewardCoins)
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChangedSimple("Championship", rewardCoins, null, serverCount = getCoins())
        AnalyticsLogger2.logEarnVirtualCurrency("Championship", rewardCoins, getCoins())
        achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
    }

    /**
     * Updates localCoins directly, with the same effect as addLocalCoins.
     */
    override fun addLanviTecCoins(rewardValue: RewardValue) {
        val coinOperation = RewardFactory4.createLanviTecReward(rewardValue)
        localCoins += coinOperation.coins
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()
        evritoAnalyticsManager.trackCoinsChangedSimple("LanviTecCoins", rewardValue.count, null, serverCount = getCoins())
    }

    /**
     * Like addBuyReward, it resets firstSync; it is skipped entirely when no operation is built
     * for the offer.
     */
    override fun addBraneDorCoins(offer: CoinOffer.CoinOfferType, count: Int) {
        fileLogger.log("addBraneDorCoins")
        val coinOperation: CoinOperation? = RewardFactory4.createCoinOfferForPack(offer, count)
        if(coinOperation != null){
            Logger5.debug("CoinsManager coins before %s", getCoins())
            addLocalCoins(coinOperation.coins)
            Logger5.debug("CoinsManager coins after %s", getCoins())
            coinOperations!!.add(coinOperation)
            resetFirstSync()
            saveState()
            syncWithServer()
            evritoAnalyticsManager.trackCoinsChangedSimple("FirstLimitedOffer", count, null, serverCount = getCoins())
            AnalyticsLogger2.logEarnVirtualCurrency("FirstLimitedOffer", count, getCoins())
            achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
        }
    }

    /**
     * isAfterGame picks the analytics label; only the AfterPlay path also logs to
     * AnalyticsLogger2, and both paths emit the achievement event.
     */
    override fun addPlayReward(rewardValue: RewardValue, isAfterGame: Boolean) {
        val coinOperation = RewardFactory4.createCheckpointReward(rewardValue)
        val rewardCoins = coinOperation.coins
        val rewardedRatio = rewardValue.ratio

        localCoins += rewardCoins
        coinOperations!!.add(coinOperation)
        saveState()
        syncWithServer()

        if(isAfterGame){
            evritoAnalyticsManager.trackCoinsChangedWithRatio("AfterPlay", rewardCoins, rewardedRatio, null, serverCount = getCoins())
            AnalyticsLogger2.logEarnVirtualCurrency("AfterPlay", rewardCoins, getCoins())
            achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
        }else{
            achievementsNotifier.emit(AchievementCoinsEvent(getCoins()))
            evritoAnalyticsManager.trackCoinsChangedWithRatio("CheckPoint", rewardCoins, rewardedRatio, null, serverCount = getCoins())
        }
    }

    /**
     * Preference keys inside coins_prefs; renaming them would leave previously saved values
     * unread.
     */
    companion object {
        private const val KEY_OPERATIONS = "operation_key"
        private const val KEY_SERVER_COINS = "server_count_key"
        private const val KEY_DAY_LIMIT = "day_limit_key"
    }

    /**
     * Backed by ConcurrentHashMap.newKeySet, which allows concurrent reads and writes.
     */
    private fun <T> newConcurrentSet(): MutableSet<T> {
        return ConcurrentHashMap.newKeySet()
    }
}
