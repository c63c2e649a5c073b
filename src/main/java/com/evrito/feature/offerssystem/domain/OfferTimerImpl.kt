/*
 * Counts down one offer from a start time kept in OfferTimerSettings, recomputing the remaining
 * seconds from that stored start and the clock on every read. startOffer stamps a start only when
 * no countdown is running, and startTimer then forwards countdown ticks into a BehaviorSubject
 * exposed by timerEventPublisher. Both expiry and stopOffer finish through endTimer, which clears
 * the stored start and emits 0; only expiry calls onTimerEnded.
 */
package com.evrito.feature.offerssystem.domain

import com.rentania.mpuzzle.android.game.fragments.Countdowns
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class OfferTimerImpl(val duration: Long, val settingsProvider: OfferTimerSettings) :
    OfferTimer {

    private val durationMillis get() = duration

    /**
     * Starts at -1, so subscribers see -1 before any start; a BehaviorSubject replays its latest
     * value to late subscribers.
     */
    private val timerSubject = BehaviorSubject.createDefault(-1L)
    private val disposables = CompositeDisposable()

    /**
     * Example: a duration of 3_600_000 ms with a start 1_000 s ago gives 3600 - 1000 = 2600; with
     * a start time of 0 the result is far below zero.
     */
    override val leftTime: Long
        get() = (timeUnitSeconds(durationMillis) - elapsedSeconds)

    override val isOfferStarted: Boolean
        get() {
            return settingsProvider.startTime > 0
        }

    override val isTimerInProcess: Boolean
        get() {
            return (leftTime > 0)
        }

    /**
     * A remaining time of exactly 0 counts as neither in process nor ended.
     */
    override val isTimeEnded: Boolean
        get() = (leftTime < 0)

    override fun startOffer(): Boolean {
        val start = !isTimerInProcess
        if (start) {
            settingsProvider.startTime = System.currentTimeMillis()
        }
        startTimer()
        return start
    }

    override fun startTimer() {
        val elapsedTime = leftTime
        if (elapsedTime <= 0) {
            endTimer(force = false)
            return
        }
        // Clears any earlier subscription, so repeated calls do not leave two countdowns feeding
        // the subject.
        stopTimer()
        disposables.add(
            Countdowns.hoursCountdown(elapsedTime)
                .subscribe {
                    timerSubject.onNext(it)
                    if (it <= 0) {
                        endTimer(false)
                    }
                }
        )
        // Pushes the current remaining seconds at once, after the subscription is in place.
        timerSubject.onNext(elapsedTime)
    }

    override fun stopOffer() {
        endTimer(true)
    }

    override fun stopTimer() {
        disposables.clear()
    }

    override fun timerEventPublisher(): Observable<Long> {
        return timerSubject
    }

    private val elapsedSeconds: Long
        get() = timeUnitSeconds(System.currentTimeMillis() - settingsProvider.startTime)

    private fun timeUnitSeconds(timeMillis: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(timeMillis)
    }

    private fun endTimer(force: Boolean) {
        // Stops the countdown first, so no further tick can arrive after the 0 below.
        stopTimer()
        settingsProvider.resetStartedTime()
        timerSubject.onNext(0L)
        if (!force) {
            settingsProvider.onTimerEnded()
        }
    }
}
