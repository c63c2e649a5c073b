/*
 * Registers InMobi with the MoPub SDK configuration builder, passing the first id as the account
 * id under the accountid key.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.InMobiAdapterConfiguration

import timber.log.Timber

class InmobiCustomAdapter : MopubCustomAdapter {
    override val netId: String
        get() = "inmobi"

    override fun createAdapter(mopubBuilder: SdkConfiguration.Builder, ids: List<String>) {
        // With no ids the builder is left untouched and InMobi is not added.
        val accountId = ids.getOrNull(0) ?: return
        val config = HashMap<String, String>()
        config["accountid"] = accountId

        Timber.d("[MOPUB] init and add InMobi custom adapter")
        mopubBuilder.withAdditionalNetwork(InMobiAdapterConfiguration::class.java.name)
        mopubBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration::class.java.name, config)
    }
}
