/*
 * Tracks a moneybox offer's coin progress against the current level's thresholds and persists all
 * state through OffersSettings. calculateProgressState maps a coin count to a state: -1 is
 * inactive, below checkpoint started, below full partly completed, otherwise full. startOffer
 * activates an inactive offer. onPuzzleSolved and addCoins pass a new stored total to
 * onCoinsChanged, which decides the popup flag and emits state transitions on progressFlow.
 * checkIfExpired ends a full moneybox once its countdown passes the timeout. Level info comes from
 * saved settings at construction, moves to the next level after a purchase, and is refreshed from
 * config updates only while the offer is inactive.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import moneybox2.MoneyboxProgressState.COMPLETED_FULL
import moneybox2.MoneyboxProgressState.COMPLETED_PART
import moneybox2.MoneyboxProgressState.INACTIVE
import moneybox2.MoneyboxProgressState.STARTED
import moneybox2.MoneyboxProgressState
import app.events.EventSubject
import com.rentania.utils.analytics.EvritoAnalyticsManager
import moneybox2.MoneyboxLevelInfo

class MoneyboxOfferManager2(
    private val offersSystemSettings: OffersSettings,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: BehaviourManager,
) : MoneyboxOffer {

    private var lifecycleListener: OfferLifecycleListener? = null
    /**
     * Assigned by loadSavedLevel in init, before any getter reads it.
     */
    private lateinit var levelInfo: MoneyboxLevelInfo
    /**
     * Emits progress state transitions and is exposed as progressFlow.
     */
    private val progressSubject: EventSubject<MoneyboxProgressState> = EventSubject.create()

    override val level: MoneyboxLevelInfo
        get() = levelInfo

    /**
     * progressState reads the settings coin count, while currentState reads the coin count inside
     * moneyboxState; the two can differ.
     */
    override val progressState: MoneyboxProgressState
        get() = calculateProgressState(coins)

    override val currentState
        get() = calculateProgressState(storedCoins)

    override val levelReward: Int
        get() = level.multiplier

    override val progressFlow: EventStream<MoneyboxProgressState>  get() = progressSubject

    override val coins: Int
        get() = offersSystemSettings.coins

    override val storedCoins: Int
        get() = offersSystemSettings.moneyboxState.coins

    /**
     * Returns the stored popup flag as-is.
     */
    override val isLevelClaimed
        get() = offersSystemSettings.moneyboxState.needShowMainPopup

    override val solvedCount: Int
        get() = offersSystemSettings.solvedCount

    override val purchaseCount: Int
        get() = offersSystemSettings.purchaseCount

    /**
     * Read from the shared provider on every access, not cached.
     */
    val timeoutMillis: Long
        get() = MoneyboxOffer.timeoutProvider.getTimeoutMillis()

    override val isCompleted: Boolean
        get() = currentState in listOf(
            COMPLETED_PART,
            COMPLETED_FULL,
        )

    /**
     * With MAX_PURCHASE_COUNT 3, purchases are allowed at counts 0, 1 and 2.
     */
    override val isPurchaseAllowed: Boolean
        get() = purchaseCount < MAX_PURCHASE_COUNT

    init {
        Logger2.log("init MoneyboxOfferState ${offersSystemSettings.moneyboxState}")
        gameConfigsManager.gameConfigUpdatedPublisher.subscribe { refreshLevelFromConfig() }
        loadSavedLevel()
    }

    override fun startOffer() {
        Logger2.log("moneybox startOffer")
        // Only an inactive offer starts; any other state makes this a no-op. Stored and settings
        // coins reset to 0 before STARTED is emitted.
        if (currentState == INACTIVE) {
            offersSystemSettings.moneyboxState = MoneyboxStateChange(0, true)
            offersSystemSettings.coins = 0
            recordLevelCompletion()
            lifecycleListener?.onSuccess()
            progressSubject.onNext(STARTED)
            offersSystemSettings.levelCoins = 0
            offersSystemSettings.purchaseCount = 0
            offersSystemSettings.offerStatus = MoneyboxStatus.IN_PROCESS
        }
    }

    override fun endOffer() {
        offersSystemSettings.countdownStartMillis = 0L
        // A stored count of -1 is the value calculateProgressState reads as INACTIVE.
        offersSystemSettings.moneyboxState = MoneyboxStateChange(-1, true)
        progressSubject.onNext(INACTIVE)
        offersSystemSettings.offerActive = false
    }

    override fun checkIfExpired() {
        // Expiry applies only to a full moneybox, whose countdown began when full was reached.
        // restSeconds holds milliseconds. Example: timeout 3600000 with 3000000 elapsed leaves
        // 600000, so the offer stays live.
        if (calculateProgressState(storedCoins) == COMPLETED_FULL) {
            val timePassedTimeMillis = System.currentTimeMillis() - offersSystemSettings.countdownStartMillis
            val restSeconds = timeoutMillis - timePassedTimeMillis
            Logger2.log("checkIsLive : moneybox timer seconds rest : ${restSeconds / 1000}")
            if (restSeconds <= 0) {
                onOfferEnded()
            }
        }
    }

    /**
     * Writes both coin sources directly, bypassing the popup and transition logic of
     * onCoinsChanged.
     */
    override fun restoreState(coins: Int, needShowPopup: Boolean) {
        setCoinsInternal(coins)
        offersSystemSettings.moneyboxState = MoneyboxStateChange(coins, needShowPopup)
    }

    override fun onPuzzleSolved(moneyboxRewardCoins: Int) {
        // Returns from onPuzzleSolved before any change while the offer is inactive.
        val prevCoins = storedCoins.also {
            if (currentState == INACTIVE) return
        }
        var newCoins = prevCoins
        val countdownLevelStart = levelInfo.full

        // The total is capped at full. Example: full 5000, prev 4800 and reward 300 give 5000;
        // prev 1000 and reward 300 give 1300.
        if (newCoins + moneyboxRewardCoins >= countdownLevelStart) {
            newCoins = countdownLevelStart

            // The countdown start is set only once, so further solves at full don't extend the
            // timer.
            if (offersSystemSettings.countdownStartMillis == 0L) {
                offersSystemSettings.countdownStartMillis = System.currentTimeMillis()
            }
        } else {
            newCoins += moneyboxRewardCoins
        }
        Logger2.log("moneybox offer onPuzzleSolved : $prevCoins -> $newCoins")
        reportLevelProgress(prevCoins, newCoins)
        onCoinsChanged(newCoins)
    }

    override fun setCoins(value: Int) {
        offersSystemSettings.levelCoins = value
    }

    override fun setLifecycleListener(offerLifecycleListener: OfferLifecycleListener?) {
        lifecycleListener = offerLifecycleListener
    }

    override fun addCoins(coins: Int) {
        // Takes a new total rather than a delta; reaching full resets the countdown start on every
        // call, unlike onPuzzleSolved.
        if (coins >= level.full) {
            offersSystemSettings.countdownStartMillis = System.currentTimeMillis()
        }
        onCoinsChanged(coins)
    }

    override fun setPurchaseCount(value: Int) {
        offersSystemSettings.purchaseCount = value
    }

    private fun onCoinsChanged(totalAccumulatedCoins: Int) {
        val oldProgressState = calculateProgressState(coins)
        val newProgressState = calculateProgressState(totalAccumulatedCoins)

        // The popup shows on a state change, on full while at most 3 puzzles are solved, or on the
        // first coins after zero. Example: checkpoint 3000, old 2900 and new 3100 move STARTED to
        // COMPLETED_PART.
        val condition1 = oldProgressState != newProgressState
        val condition2 = newProgressState == COMPLETED_FULL && offersSystemSettings.solvedCount <= 3
        val condition3 = coins == 0 && totalAccumulatedCoins > 0
        val needShowPopup = condition1 || condition2 || condition3

        Logger2.log("moneybox onCoinsChanged prevProgressState : $oldProgressState  newProgressState $newProgressState needShowPopup $needShowPopup")

        offersSystemSettings.moneyboxState = MoneyboxStateChange(totalAccumulatedCoins, needShowPopup)
        // Transitions are emitted only when the state actually changes.
        if (oldProgressState != newProgressState) {
            progressSubject.onNext(newProgressState)
        }
    }

    override fun onOfferBought() {
        endOffer()
        offersSystemSettings.offerStatus = MoneyboxStatus.BOUGHT
        advanceToNextLevel()
    }

    private fun loadLevelConfigs() : List<MoneyboxLevelConfig>? {
        // Levels from behaviourManager take precedence, and the config list is the fallback.
        return behaviourManager.getMoneyboxLevels() ?: gameConfigsManager.moneyboxLevelsList
    }

    private fun advanceToNextLevel() {
        // If no config exists for the next level, levelInfo stays unchanged.
        loadLevelConfigs()
            ?.find { it.level == levelInfo.level + 1 }
            ?.let { MoneyboxLevelInfo(it.level, it.sku, it.checkpoint, it.full, it.multiplier) }
            ?.let {
                levelInfo = it
                offersSystemSettings.savedLevel = it
                Logger2.log("new moneyboxLevelNumber : ${levelInfo.level}")
            }
    }

    private fun loadSavedLevel() {
        // Without a saved level, a built-in level 1 definition is used.
        val levelInfoLoaded = offersSystemSettings.savedLevel
            ?: MoneyboxLevelInfo(1, "piggybankoffer", 3000, 5000, 20)
        levelInfo = levelInfoLoaded
        Logger2.log("loaded moneybox level : ${levelInfo.level}")
    }


    private fun onOfferEnded() {
        Logger2.log("Moneybox offer ended")
        endOffer()
        lifecycleListener?.onFailure()
    }

    private fun calculateProgressState(coins: Int): MoneyboxProgressState {
        val checkpoint = levelInfo.checkpoint
        val full = levelInfo.full

        return when {
            // Example with checkpoint 3000 and full 5000: 0..2999 is STARTED, 3000..4999 is
            // COMPLETED_PART, and 5000 or more is COMPLETED_FULL. Negatives other than -1 also
            // fall to COMPLETED_FULL.
            coins == -1 -> INACTIVE
            coins in 0..<checkpoint -> STARTED
            coins in checkpoint..<full -> COMPLETED_PART
            else -> COMPLETED_FULL
        }
    }

    private fun recordLevelCompletion() {
        // Runs at each offer start and reports the running count with the current level.
        val completedLevels = offersSystemSettings.completedLevels + 1
        offersSystemSettings.completedLevels = completedLevels
        offersSystemSettings.startTimeMillis = System.currentTimeMillis()
        evritoAnalyticsManager.trackMoneyBoxStarted(completedLevels, levelInfo.level)
    }

    private fun reportLevelProgress(prevCoins: Int, currentCoins: Int) {
        val checkpoint = levelInfo.checkpoint
        val full = levelInfo.full

        val milestone = when {
            // A milestone counts when it lies in prevCoins+1..currentCoins, and the checkpoint
            // wins if both are crossed at once. Example: 2900 to 3100 reports 3000, and the
            // duration is whole seconds since the offer started.
            prevCoins + 1 <= checkpoint && checkpoint <= currentCoins -> checkpoint
            prevCoins + 1 <= full && full <= currentCoins -> full
            else -> 0
        }

        if (milestone > 0) {
            val duration = (System.currentTimeMillis() - offersSystemSettings.startTimeMillis) / 1000
            evritoAnalyticsManager.trackMoneyBoxAccomplished(milestone, duration, levelInfo.level)
        }
    }

    /**
     * Writes only the settings coin count, with no popup or transition handling.
     */
    fun setCoinsInternal(value: Int) {
        offersSystemSettings.coins = value
    }

    private fun refreshLevelFromConfig() {
        loadLevelConfigs()
            ?.find { it.level == levelInfo.level }
            ?.let { MoneyboxLevelInfo(it.level, it.sku, it.checkpoint, it.full, it.multiplier) }
            ?.takeIf { currentState == INACTIVE }
            ?.takeIf {
                levelInfo.sku != it.sku
                        || levelInfo.checkpoint != it.checkpoint
                        || levelInfo.full != it.full
                        || levelInfo.multiplier != it.multiplier
            }
            ?.let {
                levelInfo = it
                offersSystemSettings.savedLevel = it
                Logger2.log("updated config moneybox level : $levelInfo")
            }
    }

    private companion object {
        const val MAX_PURCHASE_COUNT = 3
    }
}
