/*
 * Adds the Smaato adapter to the MoPub configuration builder, using the first id as its
 * publisherId setting. The adapter is registered first, and then its mediated configuration map is
 * keyed by the same class name. With no ids, the builder is left unchanged and nothing is logged.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.SmaatoAdapterConfiguration
import timber.log.Timber

class SmaatoCustomAdapter : MopubCustomAdapter {
    override fun getNetId(): String = "smaato"

    override fun createAdapter(
        builder: SdkConfiguration.Builder,
        ids: List<String>
    ) {
        val appId = ids.firstOrNull()
        if (appId != null) {
            Timber.d("[MOPUB] init and add Smaato custom adapter with ID: $appId")
            val map: HashMap<String, String?> = HashMap()
            map["publisherId"] = appId

            builder.withAdditionalNetwork(SmaatoAdapterConfiguration::class.java.name)
            builder.withMediatedNetworkConfiguration(
                SmaatoAdapterConfiguration::class.java.name,
                map
            )
        }
    }
}
