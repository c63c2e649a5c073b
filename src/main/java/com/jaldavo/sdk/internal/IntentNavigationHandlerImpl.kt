/*
 * Resolves an intent to a type, builds a handler for that type and fetches its actions, returning
 * the type paired with the actions, or null if resolving or fetching yields null.
 */
package com.jaldavo.sdk.internal

import android.content.Intent

class IntentNavigationHandlerImpl(
    private val intentTypeFactory: IntentResolver,
    private val intentHandlerFactory: IntentFactory,
) : IntentHandler {

    override suspend fun handleIntent(intent: Intent): Pair<NonInstantiableBase, DeeplinkActions>? {
        val intentType = intentTypeFactory.resolve(intent) ?: return null
        val intentHandler = intentHandlerFactory.create(intentType)
        val actions = intentHandler.fetch() ?: return null

        return intentType to actions
    }
}
