/*
 * A deferred GDPR setting: execute passes the stored value to the SDK only when it is initialized,
 * and otherwise does nothing.
 */
package com.evrito.mopub.sdk.pending

import com.evrito.mopub.sdk.MopubSdk

internal class PendingGDPR(
    private val mopubSdk: MopubSdk,
    private val value: Boolean
) : PendingCommand {

    override val type: CommandType = CommandType.GDPR

    override fun execute() {
        if (mopubSdk.isInitialize()) {
            mopubSdk.enableGDPR(value)
        }
    }
}
