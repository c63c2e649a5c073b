/*
 * Declares the contract for a timed in-app offer: checks on its rule steps, state and timer,
 * actions to start, stop and buy it, and streams for timer ticks and purchase events.
 */
package app.belvador

import io.reactivex.Observable
import app.weldedex.codes.OfferListener
import app.puzzle.model.CoinPack

interface BelvaDorManager {
    fun getCurrentOfferInApp(): String
    fun getValueRequestedPuzzlesNumberAfterPay(): Int

    fun isFirstStepRulesCompleted(): Boolean

    fun isSecondStepRulesCompleted(): Boolean

    fun isBelvaDorInProcess(): Boolean

    fun isTimeEnded(): Boolean

    fun getBelvaDorSettings(): CoinPack

    fun isOfferStarted(): Boolean

    fun isStandard(): Boolean
    fun tryToStandardState()

    fun isDiscount(): Boolean
    fun startBelvaDor()

    fun stopBelvaDor()

    fun canStartBelvaDor(): Boolean

    /**
     * The listener parameter is nullable, so passing null is allowed by this contract.
     */
    fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?)

    fun onOfferBought(belvaDorInApp: String)

    fun startTimer()

    fun stopTimer()

    fun timerEventsPublisher(): Observable<Long>
    fun getBelvaDorBoughtObservable(): Observable<Boolean>
}
