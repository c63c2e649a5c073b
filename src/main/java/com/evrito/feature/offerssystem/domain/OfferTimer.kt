/*
 * Contract for an offer countdown: start or stop the offer or only its timer, read the remaining
 * time and state flags, and observe ticks as a stream.
 */
package com.evrito.feature.offerssystem.domain

import io.reactivex.Observable

interface OfferTimer {
    val leftTime: Long

    val isOfferStarted: Boolean

    val isTimerInProcess : Boolean

    val isTimeEnded : Boolean

    fun startOffer(): Boolean

    fun startTimer()

    fun stopOffer()

    fun stopTimer()

    fun timerEventPublisher(): Observable<Long>
}
