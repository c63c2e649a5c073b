/*
 * Wraps Amazon's AdRegistration as a publisher network: initialize registers the app ID with the
 * context, then sets the MRAID versions and the custom MRAID policy.
 */
package com.evrito.maxapplovin.implementation.network

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import publisher.PublisherNetwork

internal class AmazonPublisherNetwork(
    private val context: Context,
    private val appId: String
) : PublisherNetwork {

    init {
        logD { "create AmazonPublisher (network)" }
    }

    override suspend fun initialize() {
        logD { "initialize AmazonPublisher: app ID: $appId" }
        AdRegistration.getInstance(appId, context)

        // Runs on every initialize call, re-applying versions 1.0 to 3.0 and the policy.
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }

    companion object : Loggable.TagHolder("[MAX]|[SDK]")
}
