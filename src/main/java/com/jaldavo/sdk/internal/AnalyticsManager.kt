package com.jaldavo.sdk.internal

class AnalyticsManager {

    /**
     * Passes the current level to [onEnd].
     */
    suspend fun notifyCurrentLevel(onEnd: ItemListener<Int>) {
        // onEnd receives whatever getCurrentLevel returns; this class caches no level of its own.
        onEnd.call(getCurrentLevel())
    }

}
