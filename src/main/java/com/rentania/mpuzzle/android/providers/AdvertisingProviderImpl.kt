/*
 * Wraps the Facebook SDK: initialize starts it and turns the readiness StateFlow true once the
 * SDK's completion callback runs, while advertiser ID collection is passed straight through.
 */
package com.rentania.mpuzzle.android.providers

import android.content.Context
import com.facebook.FacebookSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdvertisingProviderImpl(
    private val context: Context
) : AdvertisingProvider {

    private val mutableState = MutableStateFlow(false)
    private val state = mutableState.asStateFlow()

    /**
     * Synchronized so that concurrent calls on one instance run one after another.
     */
    @Synchronized
    override fun initialize() {
        // Collection is switched off before the first initialization; once the SDK reports itself
        // initialized this is skipped, so a value set afterwards is kept.
        if (!FacebookSdk.isInitialized()) {
            setAdvertiserIdCollectionEnabled(false)
        }
        FacebookSdk.sdkInitialize(context.applicationContext) {
            mutableState.value = true
        }
    }

    override fun isInitialized(): StateFlow<Boolean> = state

    override fun setAdvertiserIdCollectionEnabled(enabled: Boolean) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }
}
