/*
 * Defines the moneybox offer contract: level thresholds, progress states derived from coins, popup
 * counters, and calls to start, add coins, reset, buy and expire the offer. moneyboxProgressState
 * follows the stored coins, while prevMoneyboxProgressState follows lastShownCoins, which
 * updateState sets.
 */
package moneybox2

import io.reactivex.Observable
import app.weldedex.codes.OfferListener
import java.util.concurrent.TimeUnit

interface MoneyboxOffer {
    val level: MoneyboxLevelInfo
    val moneyboxProgressState: MoneyboxProgressState
    /**
     * progress state for the last shown coins value
     */
    val prevMoneyboxProgressState: MoneyboxProgressState
    val onOfferProgressStateChangedSubject: Observable<MoneyboxProgressState>
    val accumulatedCoins: Int
    val completedFullTimerValue: Long
    val coinsMultiplier: Int
    val isCanBuyMoneybox: Boolean

    var moneyboxCompletedFullRewardPopupShownCount: Int
    var moneyboxCompletedFullMainPopupShownCount: Int
    fun needShowFullRewardPopup(): Boolean
    fun needShowMainPoup(): Boolean

    fun addCoins(moneyboxRewardCoins: Int)
    fun startOffer()
    fun resetOffer()
    fun onMoneyboxOfferBought()
    fun checkIsLive()

    fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?)
    var lastShownCoins: Int
    fun updateState(coins: Int, needShowPopup: Boolean)

    fun setTestCoins(coins: Int)

    companion object {
        // Two days in milliseconds (172,800,000); checkIsLive ends a full offer once this has
        // passed.
        val MONEYBOX_COMPLETED_FULL_TIMER_VALUE: Long = TimeUnit.DAYS.toMillis(2)
    }
}
