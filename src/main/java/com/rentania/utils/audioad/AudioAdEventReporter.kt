/*
 * Reporting contract for audio ad impressions and failures; both failure arguments default to
 * null.
 */
package com.rentania.utils.audioad

import com.rentania.utils.ad.provider.AdFailReason

interface AudioAdEventReporter {

    fun sendImpression(data: ImpressionData2)

    fun sendAudioAdFailedEvent(network: String? = null, adFailType: AdFailReason? = null)
}
