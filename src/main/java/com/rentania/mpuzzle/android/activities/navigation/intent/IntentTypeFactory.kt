/*
 * Contract for classifying an Android Intent, returning null when it is unrecognised.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent

interface IntentTypeFactory {
    fun getIntentType(intent: Intent): IntentType?
}
