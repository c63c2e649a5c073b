/*
 * Suspending handler contract that takes no arguments and returns a navigation config or null.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

interface IntentHandler {
    suspend fun handle(): IntentHandlerConfig?
}
