/*
 * Chains classification and handling. The type factory sorts the Intent, the handler factory picks
 * a handler, and the handler's config is paired with the type. If either step returns null, the
 * whole result is null, so callers get both parts or nothing.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.IntentHandlerConfig

class IntentNavigationHandlerImpl(
    private val intentTypeFactory: IntentTypeFactory,
    private val intentHandlerFactory: IntentHandlerFactory
) : IntentNavigationHandler {

    override suspend fun handleIntent(intent: Intent): Pair<IntentType, IntentHandlerConfig>? {
        val type = intentTypeFactory.getIntentType(intent) ?: return null
        val handler = intentHandlerFactory.getIntentHandler(type)
        val handlerConfig = handler.handle() ?: return null
        return type to handlerConfig
    }
}
