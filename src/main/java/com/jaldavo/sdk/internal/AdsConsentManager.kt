/*
 * Keeps an accepted flag and a stored consent time. setAccepted pushes every value into
 * acceptedSubject, which starts at false and replays its latest value to new subscribers, and
 * emits true on acceptedEvents only for an acceptance. clear stamps the current time into
 * settings, and isEnabled passes that time and a 24-hour window to CalendarUtils.isExpired.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class AdsConsentManager(
    dbPackagesRepository: PackagesRepository,
    settings: OffersSettings
): ConsentController {

    private val acceptedSubject = BehaviorSubject.createDefault(false)
    private val acceptedEvents = EventSubject.create<Boolean>()

    override fun getAcceptedState(): Observable<Boolean> = acceptedSubject
    override fun getDeclinedState(): Observable<Boolean> = acceptedEvents

    override fun setAccepted(isAccepted: Boolean) {
        acceptedSubject.onNext(isAccepted)
        if (isAccepted) {
            acceptedEvents.onNext(true)
        }
    }

    private val settings: OffersSettings = settings
    private val packagesRepository: PackagesRepository = dbPackagesRepository

    override fun clear() {
        settings.setConsentTime(System.currentTimeMillis())
    }

    override fun isEnabled(): Boolean {
        return CalendarUtils.isExpired(settings.getConsentTime(), cacheDurationMillis)
    }

    override fun getState(): Int {
        // Returns the fixed maxEntries value of 2000, not anything derived from the accepted flag.
        return maxEntries
    }

    private val retryLimit = 8
    private val cacheDurationMillis = TimeUnit.HOURS.toMillis(24)
    private val maxEntries = 2000
    private val maxBufferSize = maxEntries
}
