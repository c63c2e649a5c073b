/*
 * Turns AppLovin communicator revenue messages into a Flow of ImpressionData, each tagged with the
 * placement stored for its ad unit. Each collection registers its own subscriber on the
 * "max_revenue_events" topic. Each matching message is converted by toImpressionData, enriched
 * from the PlacementStore and offered to the flow. When collection ends, awaitClose unsubscribes
 * that same subscriber.
 */
package com.evrito.maxapplovin.api.mediation

import android.content.Context
import com.applovin.communicator.AppLovinCommunicator
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber
import com.evrito.maxapplovin.implementation.PlacementStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun applovinAdUnitImpressionProvider(context: Context, adPlacementStorage: PlacementStore): Flow<ImpressionData> =
    callbackFlow {
        val subscriber = object : AppLovinCommunicatorSubscriber {
            override fun getCommunicatorId(): String = "evrito"

            override fun onMessageReceived(message: AppLovinCommunicatorMessage) {
                // Messages on any other topic are ignored.
                if (message.topic == "max_revenue_events") {
                    // Attach the placement stored for the impression's ad unit
                    message.toImpressionData()
                        .let { it.copy(placement = adPlacementStorage[it.adUnitId]) }
                        .also { trySend(it) }
                }
            }
        }
        AppLovinCommunicator.getInstance(context)
            .subscribe(subscriber, "max_revenue_events")

        // callbackFlow requires awaitClose to keep the producer open; removing it makes the flow
        // fail when its block returns.
        awaitClose {
            AppLovinCommunicator.getInstance(context)
                .unsubscribe(subscriber, "max_revenue_events")
        }
    }

/**
 * Copies the message's data keys into ImpressionData, leaving placement null for the caller to
 * fill in.
 */
fun AppLovinCommunicatorMessage.toImpressionData(): ImpressionData = with(messageData) {
    ImpressionData(
        revenue = getDouble("revenue"),
        networkPlacementId = getString("id"),
        networkName = getString("network_name"),
        adUnitId = getString("max_ad_unit_id"),
        adFormat = getString("ad_format"),
        countryCode = getString("country_code"),
    )
}
