/*
 * Contract for turning a raw Android Intent into its classified type and the resulting handler
 * config, or null.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.IntentHandlerConfig

interface IntentNavigationHandler {
    suspend fun handleIntent(intent: Intent): Pair<IntentType, IntentHandlerConfig>?
}
