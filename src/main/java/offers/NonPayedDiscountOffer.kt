/*
 * Declares the contract of a timed discount offer: checks for whether it may be shown or is
 * running, calls to start, stop and record showing or buying, and observable purchase and timer
 * streams.
 */
package offers

import io.reactivex.Observable
import app.weldedex.codes.OfferListener

interface NonPayedDiscountOffer {
    val lastShownTime: Long
    val leftTime: Long
    val nonPayedDiscountOfferBoughtObservable: Observable<Boolean>
    val isAutoShowIntervalPassed: Boolean
    val isEnoughCompletedPuzzles: Boolean
    val isOfferInProcess: Boolean
    val isOfferStarted: Boolean
    val isTimeEnded: Boolean
    fun onOfferBought()
    fun onOfferShown()
    fun requestedNonPayedDiscountCompletedPuzzlesNumber(): Int
    fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?)
    fun startOffer()
    fun startTimer()
    fun stopOffer()
    fun stopTimer()
    fun timerEventsPublisher(): Observable<Long>
}
