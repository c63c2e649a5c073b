/*
 * Forwards audio ad failures to the Evrito analytics manager and sends each impression to three
 * sinks: Inga analytics, Firebase and AppsFlyer ad revenue.
 */
package com.rentania.utils.audioad

import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.ad.provider.AdFailReason
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper

class AudioAdAnalyticsReporter(
    private val ingaAnalytics: IngaAnalytics,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : AudioAdEventReporter {

    override fun sendAudioAdFailedEvent(network: String?, failType: AdFailReason?) {
        evritoAnalyticsManager.sendAudioAdFailedEvent(network, failType)
    }

    override fun sendImpression(data: ImpressionData2) {
        // Revenue is always reported in USD here; the last two arguments are passed as null.
        ingaAnalytics.pushEvent(data.adUnitId, data.adType, data.networkName, "USD", data.revenue, null, null)

        // networkName fills both of the first two arguments.
        FirebaseAnalyticsHelper.sendAdImpressionEvent(data.networkName, data.networkName, data.adType, data.adUnitId, data.revenue, "USD")

        // Extra AppsFlyer parameters; country is added only when the impression has a country
        // code, so no null value goes into the map.
        val additionalParameters = buildMap<String, Any> {
            put("ad_unit", data.adUnitId)
            put("ad_type", data.adType)
            val countryCode = data.countryCode
            if (countryCode != null) {
                put("country", countryCode)
            }
        }
        // The revenue entry is tagged as custom mediation, with the network name as its source.
        val adRevenueData = AFAdRevenueData(
            data.networkName, MediationNetwork.CUSTOM_MEDIATION, "USD", data.revenue
        )
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParameters)
    }
}
