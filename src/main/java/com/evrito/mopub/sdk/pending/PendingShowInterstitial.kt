/*
 * A deferred interstitial display: execute asks the SDK to show it, passing useCloseTime = true,
 * only when the SDK is initialized.
 */
package com.evrito.mopub.sdk.pending

import com.evrito.mopub.sdk.MopubSdk

internal class PendingShowInterstitial(
    private val mopubSdk: MopubSdk
) : PendingCommand {

    override val type: CommandType = CommandType.INTERSTITIAL

    override fun execute() {
        if (mopubSdk.isInitialize()) {
            mopubSdk.showInterstitial(useCloseTime = true)
        }
    }
}
