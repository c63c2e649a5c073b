/*
 * Passes the first id to MoPub as the IronSource applicationKey through the mediated network
 * configuration; with no ids nothing is registered.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.IronSourceAdapterConfiguration

class IronsourceCustomAdapter : MopubCustomAdapter {
    override val netId: String
        get() = "ironsource"

    override fun createAdapter(mopubBuilder: SdkConfiguration.Builder, ids: List<String>) {
        val appKey = ids.getOrNull(0) ?: return
        val config = mapOf("applicationKey" to appKey)

        mopubBuilder.withMediatedNetworkConfiguration(IronSourceAdapterConfiguration::class.java.name, config)
    }
}
