/*
 * Declares the analytics reports for a charity event: its start, its finish with an outcome, and
 * each share.
 */
package com.rentania.domain

import app.analytics.EventOutcome
import app.rewards.SharePlatform

interface CharityEventAnalytics {
    fun sendEventStarted(eventName: String)
    fun sendEventFinished(eventName: String, reason: EventOutcome)
    fun sendEventShared(eventName: String, sharingType: SharePlatform)

}
