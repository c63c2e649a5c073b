/*
 * Contract that yields an IntentHandler for each given IntentType.
 */
package com.jaldavo.sdk.internal

interface IntentFactory {
    fun create(intentType: IntentType): IntentHandler
}
