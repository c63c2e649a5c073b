/*
 * Connects an activity to a consent repository: on construction it registers a callback that opens
 * the consent screen, ensureConsent prepares and then requests consent, and checkConsentStatus
 * requests without preparing.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class GdprConsentPresenter(
        private val activity: FragmentLikeActivity,
        private val gdprManager: Repository2,
        val navigation: NavigationListener,
) : GdprContract {
    init {
        gdprManager.addListener(object : Action2 {
            override fun perform() {
                navigation.showGdprConsent()
            }
        })
    }

    override suspend fun ensureConsent() {
        gdprManager.prepare(activity)
        gdprManager.requestConsent(activity)
    }

    override suspend fun checkConsentStatus() {
        gdprManager.requestConsent(activity)
    }
}
