/*
 * Closed root of the intent kinds that the navigation code can classify.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

sealed class IntentType
