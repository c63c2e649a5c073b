/*
 * Implements the discount offer over an OfferTimerImpl whose start time is kept in OffersStorage
 * rather than in this object. Eligibility reads stored counters and the last shown time.
 * startOffer resets counters on a new start, notifies the listener and records the shown time.
 */
package offers

import io.reactivex.Observable
import app.weldedex.codes.OfferListener
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.offerssystem.domain.OfferTimer
import com.evrito.feature.offerssystem.domain.OfferTimerImpl
import com.evrito.feature.offerssystem.domain.OfferTimerSettings
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class NonPayedDiscountOfferController(
    val dbPackagesRepository: SocialPuzzleStore,
    val offersSystemSettings: OffersStorage,
): NonPayedDiscountOffer {

    /**
     * May be null, in which case the start and end notifications are skipped.
     */
    private var offerLifecycleListener: OfferListener? = null
    private val offerDuration = TimeUnit.HOURS.toMillis(24)
    private val timerDuration: Long
    private val minCompletedPuzzles = 1
    private val requestedPuzzlesNumber = 10

    private val nonPayedDiscountBoughtSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val offerTimer: OfferTimer
    override val lastShownTime: Long
        get() = offersSystemSettings.nonPayedDiscountLastShownTime
    override val leftTime: Long
        get() = offerTimer.leftTime
    override val nonPayedDiscountOfferBoughtObservable: Observable<Boolean>
        get() = nonPayedDiscountBoughtSubject
    /**
     * Uses the 24-hour duration as the interval. For example, if the offer was shown at time T,
     * this is false at exactly T plus 24 h and true 1 ms later.
     */
    override val isAutoShowIntervalPassed: Boolean
        get() = System.currentTimeMillis() - lastShownTime > getAutoShowInterval()
    /**
     * The stored count must reach 10. Because startOffer sets it to -1 on a new start, it must
     * then rise by 11 to pass.
     */
    override val isEnoughCompletedPuzzles: Boolean
        get() = offersSystemSettings.solvedPuzzlesAfterBraneDorIgnored >= requestedNonPayedDiscountCompletedPuzzlesNumber()
    override val isOfferInProcess: Boolean
        get() = offerTimer.isTimerInProcess
    override val isOfferStarted: Boolean
        get() = offerTimer.isOfferStarted
    override val isTimeEnded: Boolean
        get() = offerTimer.isTimeEnded

    init {
        timerDuration = offerDuration

        offerTimer = OfferTimerImpl(
            timerDuration,
            object : OfferTimerSettings {
                override var startTime: Long
                    get() = offersSystemSettings.nonPayedDiscountStartTime
                    set(time) {
                        offersSystemSettings.nonPayedDiscountStartTime = time
                    }

                override fun onTimerEnded() {
                    offerLifecycleListener?.onOfferEnded()
                }

                override fun resetStartedTime() {
                    offersSystemSettings.nonPayedDiscountStartTime = 0
                }
            })
    }

    private fun getAutoShowInterval(): Long = timerDuration

    override fun requestedNonPayedDiscountCompletedPuzzlesNumber(): Int = requestedPuzzlesNumber

    override fun onOfferBought() {
        // A PublishSubject does not replay, so subscribers added after this call miss the event.
        nonPayedDiscountBoughtSubject.onNext(true)
    }

    override fun onOfferShown() {
        offersSystemSettings.nonPayedDiscountLastShownTime = System.currentTimeMillis()
    }

    override fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?) {
        this.offerLifecycleListener = offerLifecycleListener
    }

    override fun startOffer() {
        val isNewOfferStarted = offerTimer.startOffer()

        // Counters are reset only when the timer reports a new start. A resumed offer keeps them
        // but still notifies the listener and records the shown time.
        if (isNewOfferStarted) {
            offersSystemSettings.belvaDorStandardCounter.resetAll()
            offersSystemSettings.belvaDorDiscountCounter.resetAll()
            offersSystemSettings.nonPayedOfferCounter.resetAll()

            offersSystemSettings.solvedPuzzlesAfterBraneDorIgnored = -1
        }

        offerLifecycleListener?.onOfferStarted()
        // Runs after the notification and also restarts the 24-hour auto-show interval.
        onOfferShown()
    }

    override fun startTimer() {
        offerTimer.startTimer()
    }

    override fun stopOffer() {
        offerTimer.stopOffer()
    }

    override fun stopTimer() {
        offerTimer.stopTimer()
    }

    override fun timerEventsPublisher(): Observable<Long> {
        return offerTimer.timerEventPublisher()
    }


}
