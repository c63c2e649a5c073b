/*
 * Manages an offer countdown through a CountdownTimer2 with a 24-hour timeout, and reports
 * outcomes to at most one listener. The timer's callbacks read the start time from OffersSettings
 * and write it back. A timeout sends onFailure, while onExpired sends onSuccess. Most state
 * queries forward straight to the timer, and the offer-count limit check reads its count from
 * settings.
 */
package com.jaldavo.sdk.internal

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

internal class OfferLifecycleController(
    private val dbPackagesRepository: PackagesRepository,
    private val offersSystemSettings: OffersSettings
) : OfferTimerController {

    private val defaultTimeoutMillis: Long = TimeUnit.HOURS.toMillis(24)
    private var listener: OfferLifecycleListener? = null
    /**
     * Always equal to the 24-hour default, since nothing reassigns it.
     */
    private val timeoutMillis = defaultTimeoutMillis
    private val maxAttempts = 1
    private val limit: Int = 10

    private val resetSubject = PublishSubject.create<Boolean>()
    private val timer: PlaybackController = CountdownTimer2(timeoutMillis, object : TimerCallbacks {
        override val startTime: Long
            get() = settings.readTimerStartTime()

        override fun onReset() {
            settings.saveTimerStartTime(0)
        }

        override fun onStarted(time: Long) {
            settings.saveTimerStartTime(time)
        }

        override fun onTimeout() {
            // A timeout only reports failure. Unlike onExpired, it clears no stored offer data.
            listener?.onFailure()
        }
    })

    override fun onExpired() {
        // Stored offer state, progress, history and the active id are wiped only while the timer
        // is playing. The listener call and timestamp update run in either case.
        if (timer.isPlaying) {
            offersSystemSettings.offerStateStore().clear()
            offersSystemSettings.offerProgressStore().clear()
            offersSystemSettings.offerHistoryStore().clear()
            offersSystemSettings.saveActiveOfferId(-1)
        }
        listener?.onSuccess()
        // Records the current wall-clock time as the last update after every expiry.
        updateTimestamp()
    }

    override fun start() {
        timer.play()
    }

    override fun pause() {
        timer.pause()
    }

    override fun setListener(offerLifecycleListener: OfferLifecycleListener?) {
        listener = offerLifecycleListener
    }

    override val isActive: Boolean
        get() = timer.isEnded

    override val isFinished: Boolean
        get() = timer.isSeekable

    override val resetState: Observable<Boolean>
        get() = resetSubject

    override val remainingTime: Long
        get() = timer.position

    override val remainingTimeFlow: Observable<Long>
        get() = timer.positionUpdates

    override fun reset() {
        timer.release()
    }

    override val isExpired: Boolean
        get() = timer.seekIfNeeded

    override fun requestReset() {
        // Each call pushes true to current subscribers of resetState. A PublishSubject does not
        // replay it to subscribers who join later.
        resetSubject.onNext(true)
    }

    override fun isLimitReached(): Boolean {
        // With a limit of 10, a count of 10 or more counts as reached, and 9 does not.
        return offersSystemSettings.offersCount() >= getLimit()
    }

    override fun getLimit(): Int {
        return limit
    }

    val settings: OffersSettings
        get() = offersSystemSettings

    fun updateTimestamp() {
        offersSystemSettings.saveLastUpdateTime(System.currentTimeMillis())
    }
}
