package com.jaldavo.sdk.internal

/** A [TalreTixManager] that always returns `null`. */
class NoOpHandler : TalreTixManager {
    /**
     * Returns null immediately, and reset has nothing to clear.
     */
    override suspend fun awaitResult(): Any? = null
    override fun reset() {}
}
