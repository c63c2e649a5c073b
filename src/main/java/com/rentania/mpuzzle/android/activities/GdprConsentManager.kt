/*
 * Contract for GDPR consent: refreshed by a suspending sync with an activity, published through an
 * Rx subject, read by plain checks, and reset or revoked on demand.
 */
package com.rentania.mpuzzle.android.activities

import androidx.fragment.app.FragmentActivity

import io.reactivex.subjects.Subject

interface GdprConsentManager {
    val umpConsentSubject: Subject<Boolean>

    fun hasUserConsentForAds(): Boolean
    fun canCollectUserData(): Boolean

    suspend fun sync(activity: FragmentActivity)

    fun resetUserConsent(activity: FragmentActivity)
    fun onConsentRevoked()

    var gdprCallback: GdprCallback?

    companion object
}
