/*
 * Registers Mintegral with the MoPub builder when at least two ids exist, using the first as appId
 * and the second as appKey; further ids are ignored.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MintegralAdapterConfiguration

import timber.log.Timber

class MintegralCustomAdapter : MopubCustomAdapter {
    override val netId: String
        get() = "mintegral"

    override fun createAdapter(mopubBuilder: SdkConfiguration.Builder, ids: List<String>) {
        // With zero or one id the builder is left unchanged.
        if (ids.size > 1) {
            val config = HashMap<String, String>()
            config["appId"] = ids[0]
            config["appKey"] = ids[1]

            Timber.d("[MOPUB] init and add Mintegral custom adapter")
            mopubBuilder.withAdditionalNetwork(MintegralAdapterConfiguration::class.java.name)
            mopubBuilder.withMediatedNetworkConfiguration(MintegralAdapterConfiguration::class.java.name, config)
        }
    }
}
