/*
 * Adds the Pangle adapter to the MoPub configuration builder and gives it the first id under the
 * app_id key. Both builder calls use the same adapter class name, so the settings map is keyed to
 * that adapter. An empty list adds nothing.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.PangleAdapterConfiguration
import timber.log.Timber

class PangleCustomAdapter : MopubCustomAdapter {
    override fun getNetId(): String = "pangle"

    override fun createAdapter(
        builder: SdkConfiguration.Builder,
        ids: List<String>
    ) {
        val appId = ids.firstOrNull()
        if (appId != null) {
            Timber.d("[MOPUB] init and add Pangle custom adapter")
            val map = HashMap<String, String?>()
            map["app_id"] = appId
            builder.withAdditionalNetwork(PangleAdapterConfiguration::class.java.name)
            builder.withMediatedNetworkConfiguration(
                PangleAdapterConfiguration::class.java.name,
                map)
        }
    }
}
