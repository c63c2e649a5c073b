/*
 * Analytics calls the referral feature makes on launch from a link, on link sharing, and on coin
 * changes.
 */
package com.rentania.mpuzzle.android.referral

interface ReferralAnalytics {

    fun sendAppStartedFromReferralLink(link: String)

    fun sendEventReferralLinkShared(fromLocation: ReferralLocation)

    fun sendCoinsBalanceChangedEvent(
        action: String,
        amount: Int,
        packId: String?,
        total: Int
    )
}
