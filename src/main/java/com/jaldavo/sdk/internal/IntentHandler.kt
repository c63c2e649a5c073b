package com.jaldavo.sdk.internal

import android.content.Intent

/**
 * Interface for handling deep link result.
 */
interface IntentHandler {

    /**
     * Called when a deep link result is received.
     */
    suspend fun handleIntent(intent: Intent): Pair<NonInstantiableBase, DeeplinkActions>?
}
