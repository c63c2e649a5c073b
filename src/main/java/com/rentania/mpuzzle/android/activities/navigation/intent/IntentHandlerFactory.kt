/*
 * Contract that maps a classified IntentType to the IntentHandler that will act on it.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.IntentHandler

interface IntentHandlerFactory {
    fun getIntentHandler(intentType: IntentType): IntentHandler
}
