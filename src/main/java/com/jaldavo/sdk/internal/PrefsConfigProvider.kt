/*
 * Reads the event config from the store once and caches it; a null result is not cached, so later
 * calls read the store again.
 */
package com.jaldavo.sdk.internal

class PrefsConfigProvider(
    private val prefs: SyncStateStore
) : ConfigProvider4 {
    private var cachedConfig: EventSettings2? = null

    override fun getConfig(): EventSettings2? {
        if (cachedConfig == null) {
            cachedConfig = prefs.config ?: return null
            return cachedConfig
        }
        return cachedConfig
    }
}
