/*
 * Maps a subscriber-count state to a flow of ReplayAction values, and offers three built-in
 * strategies.
 */
package com.jaldavo.sdk.internal

interface SharingStarted {

    fun share(subscriptionCount: ReadableState<Int>): DataFlow<ReplayAction>

    companion object {
        // The defaults are 0 ms for the stop timeout and Long.MAX_VALUE for replay expiration.
        // Each call builds a new strategy, unlike Eagerly and Lazily, which are single shared
        // instances.
        fun whileSubscribed(
            stopTimeoutMillis: Long = 0,
            replayExpirationMillis: Long = Long.MAX_VALUE
        ): SharingStarted = WhileSubscribedSharingStrategy(stopTimeoutMillis, replayExpirationMillis)

        val Eagerly: SharingStarted = EagerSharingStrategy()

        val Lazily: SharingStarted = LazilySharingStarted()
    }
}
