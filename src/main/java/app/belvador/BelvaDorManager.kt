package app.belvador

import io.reactivex.Observable
import app.weldedex.codes.OfferListener
import app.puzzle.model.CoinPack

/**
 * Big offer state and control; timer ticks arrive as Long values from timerEventsPublisher. The
 * listener setter accepts null.
 */
interface BelvaDorManager {
    val currentOfferInApp: String
    val valueRequestedPuzzlesNumberAfterPay: Int

    val isFirstStepRulesCompleted: Boolean

    val isSecondStepRulesCompleted: Boolean

    val isBelvaDorInProcess: Boolean

    val isTimeEnded: Boolean

    val belvaDorSettings: CoinPack

    val isOfferStarted: Boolean

    val isStandard: Boolean
    fun tryToStandardState()

    val isDiscount: Boolean
    fun startBelvaDor()

    fun stopBelvaDor()

    fun canStartBelvaDor(): Boolean

    fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?)

    /**
     * Takes the in-app id of the purchased offer, matching the form of currentOfferInApp.
     */
    fun onOfferBought(belvaDorInApp: String)

    fun startTimer()

    fun stopTimer()

    fun timerEventsPublisher(): Observable<Long>
    val belvaDorBoughtObservable: Observable<Boolean>
}
