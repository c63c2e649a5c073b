/*
 * Runs a coin-accumulating purchase offer whose progress, counters and timestamps live in
 * OffersStorage, while the current level's thresholds are held in memory and persisted when they
 * change. Callers start the offer, feed coins through addCoins and poll checkIsLive, and coin
 * totals map to a MoneyboxProgressState through the level's checkpoint and full values. Each coin
 * change stores a new MoneyboxOfferState with a popup flag and emits on a PublishSubject when the
 * state shifts. Buying resets the offer and advances the level, and config updates can refresh
 * thresholds only while no offer runs.
 */
package moneybox2

import io.reactivex.Observable
import timber.log.Timber
import app.weldedex.codes.OfferListener
import app.config.MoneyboxLevelItemConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.subjects.PublishSubject

class MoneyboxOfferManager(
    private val offersSystemSettings: OffersStorage,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: BehaviourConfig
) : MoneyboxOffer {

    /**
     * Lateinit; loadLevelInfo fills it in init, and every threshold read goes through it via
     * level.
     */
    private lateinit var levelInfo: MoneyboxLevelInfo
    private var offerLifecycleListener: OfferListener? = null

    /**
     * A PublishSubject, so subscribers get only changes emitted after they subscribe, with nothing
     * replayed.
     */
    private val progressStateSubject: PublishSubject<MoneyboxProgressState>

    init {
        progressStateSubject = PublishSubject.create()
        Timber.d("init MoneyboxOfferState ${offersSystemSettings.moneyboxOfferState}")
        gameConfigsManager.gameConfigUpdatedPublisher
            .subscribe { onGameConfigUpdated(it) }
        loadLevelInfo()
    }

    private fun onGameConfigUpdated(success: Boolean) {
        updateLevelFromConfig()
    }

    /**
     * The behaviour config list wins; the game config list is used only when that is null.
     */
    private fun loadMoneyboxLevels(): List<MoneyboxLevelItemConfig>? {
        return behaviourManager.getMoneyboxLevels() ?: gameConfigsManager.moneyboxLevelsList
    }

    /**
     * If no entry exists for level + 1, levelInfo stays unchanged and the current level repeats.
     */
    private fun upgradeToNextLevel() {
        val moneyboxLevelNumber = levelInfo.level + 1
        val configItem = loadMoneyboxLevels()?.find { it.level == moneyboxLevelNumber }?.run {
            MoneyboxLevelInfo(level, sku, checkpoint, full, multiplier)
        } ?: return
        levelInfo = configItem
        offersSystemSettings.moneyboxCurrentLevelInfo = levelInfo
        Timber.d("new moneyboxLevelNumber : ${levelInfo.level}")
    }

    private fun loadLevelInfo() {
        val levelInfoToLoad = offersSystemSettings.moneyboxCurrentLevelInfo
            ?: MoneyboxLevelInfo(
                level = 1,
                sku = "piggybankoffer",
                checkpoint = 3000,
                full = 5000,
                multiplier = 20
            )
        levelInfo = levelInfoToLoad
        Timber.d("loaded moneybox level : ${levelInfo.level}")
    }

    /**
     * The stored state is read before the new MoneyboxOfferState is written, so the emission
     * compares against the pre-change state, while the popup decision compares against
     * lastShownCoins.
     */
    private fun onCoinsChanged(totalAccumulatedCoins: Int) {
        val storedProgressState = moneyboxProgressState
        val prevProgressState = getProgressStateForCoins(lastShownCoins)
        val newProgressState = getProgressStateForCoins(totalAccumulatedCoins)
        // && binds tighter, so a popup is due when the state differs from the shown one, when full
        // with fewer than 4 main popups, or when coins rise above a shown 0. Example: shown 2900
        // and new 3100 with checkpoint 3000 gives STARTED versus COMPLETED_PART, so true.
        val needShowPopup = prevProgressState != newProgressState
                || (newProgressState == MoneyboxProgressState.COMPLETED_FULL
                && offersSystemSettings.moneyboxCompletedFullMainPopupShownCount < 4
                || (lastShownCoins == 0 && totalAccumulatedCoins > 0))

        Timber.d("moneybox onCoinsChanged prevProgressState : $prevProgressState " +
                " newProgressState $newProgressState needShowPopup $needShowPopup")

        offersSystemSettings.moneyboxOfferState = MoneyboxOfferState(
            totalAccumulatedCoins,
            needShowPopup
        )
        if (storedProgressState != newProgressState) {
            progressStateSubject.onNext(newProgressState)
        }
    }

    private fun endOffer() {
        Timber.d("Moneybox offer ended")
        resetOffer()
        offerLifecycleListener?.onOfferEnded()
    }

    /**
     * Half-open ranges: with checkpoint 3000 and full 5000, -1 is INACTIVE, 0..2999 STARTED,
     * 3000..4999 COMPLETED_PART, and 5000 or more COMPLETED_FULL.
     */
    private fun getProgressStateForCoins(coins: Int): MoneyboxProgressState {
        val checkpoint = level.checkpoint
        val full = level.full
        return when {
            // no active offer
            coins == -1 -> MoneyboxProgressState.INACTIVE
            coins in 0 until checkpoint -> MoneyboxProgressState.STARTED
            coins in checkpoint until full -> MoneyboxProgressState.COMPLETED_PART
            else -> MoneyboxProgressState.COMPLETED_FULL
        }
    }

    /**
     * Reports a threshold with prevCoins < threshold <= currentCoins, and the checkpoint wins:
     * going from 2900 to 5000 reports only 3000. The elapsed time is in seconds since startOffer's
     * stamp.
     */
    private fun trackCheckpointAccomplished(prevCoins: Int, currentCoins: Int) {
        var accomplishedValue = 0
        val checkpointToTrack = level.checkpoint
        val fullToTrack = level.full
        if (prevCoins + 1 <= checkpointToTrack && checkpointToTrack <= currentCoins) {
            accomplishedValue = checkpointToTrack
        } else if (prevCoins + 1 <= fullToTrack && fullToTrack <= currentCoins) {
            accomplishedValue = fullToTrack
        }

        if (accomplishedValue > 0) {
            val accomplishedTime =
                (System.currentTimeMillis() - offersSystemSettings.moneyboxOfferStartedDate) / 1000
            evritoAnalyticsManager.sendEventMoneyBoxAccomplished(
                accomplishedValue,
                accomplishedTime,
                levelInfo.level
            )
        }
    }

    /**
     * The counter is incremented before sending, so the event carries the new count, for example 3
     * after two earlier starts.
     */
    private fun trackOfferStarted() {
        val offerId = offersSystemSettings.moneyboxOfferStartedCount + 1
        offersSystemSettings.moneyboxOfferStartedCount = offerId
        offersSystemSettings.moneyboxOfferStartedDate = System.currentTimeMillis()
        evritoAnalyticsManager.sendEventMoneyboxStarted(offerId, levelInfo.level)
    }

    /**
     * Thresholds change only while INACTIVE and only if the same-numbered entry differs, so a
     * running offer keeps the values its coins were measured against.
     */
    private fun updateLevelFromConfig() {
        val currentLevel = levelInfo.level
        val configItem = loadMoneyboxLevels()?.find { it.level == currentLevel }?.run {
            MoneyboxLevelInfo(level, sku, checkpoint, full, multiplier)
        } ?: return
        if ((moneyboxProgressState == MoneyboxProgressState.INACTIVE) && (levelInfo.sku != configItem.sku
                    || levelInfo.checkpoint != configItem.checkpoint || levelInfo.full != configItem.full || levelInfo.multiplier != configItem.multiplier)
        ) {
            levelInfo = configItem
            offersSystemSettings.moneyboxCurrentLevelInfo = levelInfo
            Timber.d("updated config moneybox level : $levelInfo")
        }
    }

    /**
     * Ignored while INACTIVE. The total is capped at full, so 4800 + 500 with full 5000 gives
     * 5000. The completion time is written only while it is 0, keeping the first one for
     * checkIsLive.
     */
    override fun addCoins(moneyboxRewardCoins: Int) {
        val maxValue = level.full
        if (moneyboxProgressState != MoneyboxProgressState.INACTIVE) {
            val prevCoins = offersSystemSettings.moneyboxOfferState.coins
            var newCoins = prevCoins + moneyboxRewardCoins
            if (newCoins >= maxValue) {
                newCoins = maxValue

                if (offersSystemSettings.moneyboxOfferCompletedFullDate == 0L) {
                    offersSystemSettings.moneyboxOfferCompletedFullDate =
                        System.currentTimeMillis()
                }
            }

            Timber.d("moneybox offer onPuzzleSolved : $prevCoins -> $newCoins")
            trackCheckpointAccomplished(prevCoins, newCoins)
            onCoinsChanged(newCoins)
        }
    }

    /**
     * Acts only when full: a box completed one day ago leaves one day and returns, while one
     * completed three days ago gives a negative rest and ends the offer.
     */
    override fun checkIsLive() {
        if (getProgressStateForCoins(accumulatedCoins) != MoneyboxProgressState.COMPLETED_FULL)
            return
        val currentTimerValue = System.currentTimeMillis() - offersSystemSettings.moneyboxOfferCompletedFullDate
        val timeRest = MoneyboxOffer.MONEYBOX_COMPLETED_FULL_TIMER_VALUE - currentTimerValue
        Timber.d("checkIsLive : moneybox timer seconds rest : ${timeRest / 1000}")
        if (timeRest > 0) {
            return
        } else {
            endOffer()
        }
    }

    override val accumulatedCoins: Int
        get() = offersSystemSettings.moneyboxOfferState.coins

    override val coinsMultiplier: Int
        get() = level.multiplier

    override val completedFullTimerValue: Long
        get() = MoneyboxOffer.MONEYBOX_COMPLETED_FULL_TIMER_VALUE

    override var lastShownCoins: Int
        get() = offersSystemSettings.moneyboxOfferLastShownCoins
        set(value) {
            offersSystemSettings.moneyboxOfferLastShownCoins = value
        }

    override val level: MoneyboxLevelInfo
        get() = levelInfo

    override var moneyboxCompletedFullMainPopupShownCount: Int
        get() = offersSystemSettings.moneyboxCompletedFullMainPopupShownCount
        set(count) {
            offersSystemSettings.moneyboxCompletedFullMainPopupShownCount = count
        }

    override var moneyboxCompletedFullRewardPopupShownCount: Int
        get() = offersSystemSettings.moneyboxCompletedFullRewardPopupShownCount
        set(count) {
            offersSystemSettings.moneyboxCompletedFullRewardPopupShownCount = count
        }

    /**
     * Computed on each read, so it follows both stored coins and the current level's thresholds.
     */
    override val moneyboxProgressState: MoneyboxProgressState
        get() = getProgressStateForCoins(offersSystemSettings.moneyboxOfferState.coins)

    override val onOfferProgressStateChangedSubject: Observable<MoneyboxProgressState>
        get() = progressStateSubject

    override val prevMoneyboxProgressState: MoneyboxProgressState
        get() = getProgressStateForCoins(lastShownCoins)

    override val isCanBuyMoneybox: Boolean
        get() = moneyboxProgressState.let {
            it == MoneyboxProgressState.COMPLETED_PART || it == MoneyboxProgressState.COMPLETED_FULL
        }

    override fun needShowFullRewardPopup(): Boolean =
        offersSystemSettings.moneyboxCompletedFullRewardPopupShownCount < 3

    override fun needShowMainPoup(): Boolean = offersSystemSettings.moneyboxOfferState.needShowMainPopup

    /**
     * Reset runs first, emitting INACTIVE; the next level's thresholds apply from the next
     * startOffer.
     */
    override fun onMoneyboxOfferBought() {
        resetOffer()
        offersSystemSettings.moneyboxOfferStatus = MoneyboxOfferStatus.BOUGHT
        upgradeToNextLevel()
    }

    /**
     * Coins of -1 mean INACTIVE; a zero completion date lets addCoins stamp a fresh one.
     */
    override fun resetOffer() {
        offersSystemSettings.moneyboxOfferCompletedFullDate = 0
        offersSystemSettings.moneyboxOfferState = MoneyboxOfferState(-1, true)
        progressStateSubject.onNext(MoneyboxProgressState.INACTIVE)
        offersSystemSettings.isMoneyboxPartCompletedNotificationShown = false
    }

    override fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?) {
        this.offerLifecycleListener = offerLifecycleListener
    }

    /**
     * Skips addCoins' cap and analytics, stamping completion when at or above full.
     */
    override fun setTestCoins(coins: Int) {
        if (coins >= level.full) {
            offersSystemSettings.moneyboxOfferCompletedFullDate = System.currentTimeMillis()
        }
        onCoinsChanged(coins)
    }

    /**
     * Starts only from INACTIVE, so calls during a running offer do nothing.
     */
    override fun startOffer() {
        Timber.d("moneybox startOffer")
        if (moneyboxProgressState != MoneyboxProgressState.INACTIVE)
            return
        offersSystemSettings.moneyboxOfferState = MoneyboxOfferState(0, true)
        offersSystemSettings.moneyboxOfferLastShownCoins = 0
        trackOfferStarted()
        offerLifecycleListener?.onOfferStarted()
        progressStateSubject.onNext(MoneyboxProgressState.STARTED)
        offersSystemSettings.moneyboxCompletedFullRewardPopupShownCount = 0
        offersSystemSettings.moneyboxCompletedFullMainPopupShownCount = 0
        offersSystemSettings.moneyboxOfferStatus = MoneyboxOfferStatus.IN_PROCESS
    }

    /**
     * Marks these coins as shown, the baseline for the next popup decision.
     */
    override fun updateState(coins: Int, needShowPopup: Boolean) {
        lastShownCoins = coins
        offersSystemSettings.moneyboxOfferState = MoneyboxOfferState(coins, needShowPopup)
    }
}
