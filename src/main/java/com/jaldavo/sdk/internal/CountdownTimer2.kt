/*
 * Counts down whole seconds from a start time held in TimerCallbacks and exposes the count as a
 * PlaybackController. The remaining time is recomputed from the wall clock on each query. play
 * subscribes to SecondTicker and pushes each tick into a BehaviorSubject, and pause clears that
 * subscription. stopInternal emits 0 and notifies the callbacks.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class CountdownTimer2(
    private val duration: Long,
    private val settingsProvider: TimerCallbacks
) : PlaybackController {
    /**
     * Starts at -1, so subscribers receive a value before any countdown has run.
     */
    private val remainingSubject = BehaviorSubject.createDefault(-1L)
    private val disposables = CompositeDisposable()
    override fun isPlaying(): Boolean {
        var started = false
        if (!isMuted) {
            // Reached only when no time remains, so the start is reset to now and play then counts
            // down the full duration again.
            settingsProvider.startTime = System.currentTimeMillis()
            started = true
        }
        play()
        return started
    }
    override val isEnded: Boolean get() = getPosition() < 0
    override val isSeekable: Boolean get() = settingsProvider.startTime > 0
    override val positionUpdates: Observable<Long> get() = remainingSubject
    override fun play() {
        val remaining = getPosition()
        if (remaining <= 0) {
            stopInternal(forced = false)
            return
        }
        pause()
        disposables.add(
            SecondTicker.ticks(remaining).subscribe { secondsLeft ->
                remainingSubject.onNext(secondsLeft)
                if (secondsLeft <= 0) stopInternal(forced = false)
            }
        )
        remainingSubject.onNext(remaining)
    }
    override fun pause() {
        disposables.clear()
    }
    override fun release() {
        stopInternal(forced = true)
    }
    override val isMuted: Boolean get() = getPosition() > 0
    // Remaining seconds: the duration (in milliseconds) minus the seconds elapsed since the start time
    override fun getPosition(): Long {
        // Example: a duration of 60000 ms and a start 15500 ms ago give 60 - 15 = 45 seconds.
        return TimeUnit.MILLISECONDS.toSeconds(getDuration()) - getElapsedSeconds()
    }
    private fun getDuration(): Long {
        return duration
    }
    private fun getElapsedSeconds(): Long {
        val elapsedMillis = System.currentTimeMillis() - settingsProvider.startTime
        return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
    }
    private fun stopInternal(forced: Boolean) {
        pause()
        // start() is called even on a forced release, and stop() only when the countdown has run
        // out.
        settingsProvider.start()
        remainingSubject.onNext(0L)
        if (!forced) {
            settingsProvider.stop()
        }
    }
}
