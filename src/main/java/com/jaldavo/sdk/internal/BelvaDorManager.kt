/*
 * Contract for a timed purchase offer: it takes an in-app string, is started and stopped, and is
 * observed for visibility and remaining time as RxJava streams. It also answers state queries such
 * as eligibility, purchase and progress.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable

interface BelvaDorManager {
    fun setBelvaDorInApp(belvaDorInApp: String)
    fun start()
    fun stop()
    /**
     * The parameter is nullable, so passing null can clear the listener.
     */
    fun setLifecycleListener(offerLifecycleListener: Callback3?)
    fun isActive(): Boolean
    fun isVisible(): Boolean
    fun observeVisible(): Observable<Boolean>
    fun observeRemainingTime(): Observable<Long>
    fun isExpired(): Boolean
    fun dismiss()
    fun getOfferState(): PurchaseOffer
    fun isPurchased(): Boolean
    fun isEligible(): Boolean
    fun getProgress(): Int
    fun getOfferId(): String
    fun reset()
    fun refresh()
    fun isCompleted(): Boolean
    fun isEnabled(): Boolean
}
