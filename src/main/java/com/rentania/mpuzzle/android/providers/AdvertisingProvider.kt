/*
 * Contract for starting the advertising SDK, switching advertiser ID collection and watching
 * readiness.
 */
package com.rentania.mpuzzle.android.providers

import kotlinx.coroutines.flow.StateFlow

interface AdvertisingProvider {
    fun setAdvertiserIdCollectionEnabled(enabled: Boolean)
    fun initialize()
    fun isInitialized(): StateFlow<Boolean>
}
